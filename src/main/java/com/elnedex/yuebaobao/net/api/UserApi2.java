/*
 * Static helpers that turn call arguments into request beans and post them to the server's user,
 * score, sign-in, withdraw, search and app-init endpoints, handing back RxJava Observables. Each
 * public method builds a new Req object and fills its options fields. It then asks
 * getCommonRetrofit() for a UserService proxy and calls one @POST method with the bean as the
 * request body. Paged lists fix the page size at 20 rows and let the caller choose only rowStart.
 * No state is kept between calls, and a new service proxy is created on every call.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqActiveUserList;
import com.elnedex.yuebaobao.net.bean.req.ReqAppInit;
import com.elnedex.yuebaobao.net.bean.req.ReqCharmRank;
import com.elnedex.yuebaobao.net.bean.req.ReqCustomServiceList;
import com.elnedex.yuebaobao.net.bean.req.ReqDoSignIn;
import com.elnedex.yuebaobao.net.bean.req.ReqFriendListByUser;
import com.elnedex.yuebaobao.net.bean.req.ReqHomeSearchUserId;
import com.elnedex.yuebaobao.net.bean.req.ReqOtherHot;
import com.elnedex.yuebaobao.net.bean.req.ReqRecommendUserList;
import com.elnedex.yuebaobao.net.bean.req.ReqScoreCostList;
import com.elnedex.yuebaobao.net.bean.req.ReqScoreIncomeList;
import com.elnedex.yuebaobao.net.bean.req.ReqSendScoreGift;
import com.elnedex.yuebaobao.net.bean.req.ReqShare;
import com.elnedex.yuebaobao.net.bean.req.ReqSignInInfo;
import com.elnedex.yuebaobao.net.bean.req.ReqTaskReward;
import com.elnedex.yuebaobao.net.bean.req.ReqWithdraw;
import com.elnedex.yuebaobao.net.bean.req.ReqWithdrawConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;
import com.elnedex.yuebaobao.net.bean.resp.RespAppInit;
import com.elnedex.yuebaobao.net.bean.resp.RespCharmRank;
import com.elnedex.yuebaobao.net.bean.resp.RespCustomServiceList;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespFriendListByUser;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeSearchUserId;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreTask;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespTaskReward;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawConfig;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * des：用户
 */
public class UserApi2 extends BaseApi {

    /**
     * Only rowStart comes from the caller; rows is pinned to 20, so a caller cannot change the
     * page size through this method.
     */
    public static Observable<RespCharmRank> fetchCharmRank(int rowStart) {
        ReqCharmRank reqCharmRank = new ReqCharmRank();
        reqCharmRank.options.rows = 20;
        reqCharmRank.options.rowStart = rowStart;
        return getCommonRetrofit().create(UserService.class).postCharmRank(reqCharmRank);
    }

    /**
     * 获取积分消费流水列表
     */
    public static Observable<RespScoreCostList> fetchScoreCostList(int rowStart) {
        ReqScoreCostList reqScoreCostList = new ReqScoreCostList();
        reqScoreCostList.options.rows = 20;
        reqScoreCostList.options.rowStart = rowStart;
        return getCommonRetrofit().create(UserService.class).postScoreCostList(reqScoreCostList);
    }

    /**
     * Same paging as fetchScoreCostList (20 rows, caller-supplied rowStart), but the request type
     * and endpoint are the score income list.
     */
    public static Observable<RespScoreIncomeList> fetchScoreIncomeList(int rowStart) {
        ReqScoreIncomeList reqScoreIncomeList = new ReqScoreIncomeList();
        reqScoreIncomeList.options.rows = 20;
        reqScoreIncomeList.options.rowStart = rowStart;
        return getCommonRetrofit().create(UserService.class).postScoreIncomeList(reqScoreIncomeList);
    }

    /**
     * timestamp is a nullable Long and is forwarded as given; no default is filled in here.
     */
    public static Observable<RespActiveUserList> fetchActiveUserList(int sex, int rowStart, Long timestamp) {
        ReqActiveUserList reqActiveUserList = new ReqActiveUserList();
        reqActiveUserList.options.rows = 20;
        reqActiveUserList.options.rowStart = rowStart;
        // sex is copied as a raw int with no mapping or validation here, so its meaning is
        // whatever the server expects.
        reqActiveUserList.options.sex = sex;
        reqActiveUserList.options.timestamp = timestamp;
        return getCommonRetrofit().create(UserService.class).postActiveUserList(reqActiveUserList);
    }

    /**
     * Built the same way as fetchActiveUserList but posts a ReqRecommendUserList. The response is
     * still decoded as RespActiveUserList, so both lists can be handled by the same code.
     */
    public static Observable<RespActiveUserList> fetchRecommendUserList(int sex, int rowStart, Long timestamp) {
        ReqRecommendUserList reqRecommendUserList = new ReqRecommendUserList();
        reqRecommendUserList.options.rows = 20;
        reqRecommendUserList.options.rowStart = rowStart;
        reqRecommendUserList.options.sex = sex;
        reqRecommendUserList.options.timestamp = timestamp;
        return getCommonRetrofit().create(UserService.class).postRecommendUserList(reqRecommendUserList);
    }

    /**
     * The request carries no caller-supplied fields; the bean is posted with whatever its
     * constructor sets.
     */
    public static Observable<RespDoSignIn> doSignIn() {
        ReqDoSignIn reqDoSignIn = new ReqDoSignIn();
        return getCommonRetrofit().create(UserService.class).postDoSignIn(reqDoSignIn);
    }

    /**
     * The sign-in info endpoint's reply is decoded as RespScoreTask rather than a sign-in specific
     * type.
     */
    public static Observable<RespScoreTask> fetchSignInInfo() {
        ReqSignInInfo reqSignInInfo = new ReqSignInInfo();
        return getCommonRetrofit().create(UserService.class).postSignInInfo(reqSignInInfo);
    }


    /**
     * taskId is passed through unchanged; null or empty ids reach the server as given.
     */
    public static Observable<RespTaskReward> fetchTaskReward(String taskId) {
        ReqTaskReward reqTaskReward = new ReqTaskReward();
        reqTaskReward.options.taskId = taskId;
        return getCommonRetrofit().create(UserService.class).postTaskReward(reqTaskReward);
    }

    /**
     * score goes out as an int with no range check here.
     */
    public static Observable<RespSendScoreGift> sendScoreGift(int score, String giftType, String toUserId, String name, String giftId) {
        // giftType is stored in the field named type, and the request is posted to the
        // scorRedPackageEx endpoint.
        ReqSendScoreGift r = new ReqSendScoreGift();
        r.options.score = score;
        r.options.type = giftType;
        r.options.toUserId = toUserId;
        r.options.name = name;
        r.options.giftId = giftId;
        return getCommonRetrofit().create(UserService.class).postScoreRedPacket(r);
    }


    /**
     * Sends an empty config request; the reply presumably feeds the values later passed to
     * submitWithdraw.
     */
    public static Observable<RespWithdrawConfig> fetchWithdrawConfig() {
        ReqWithdrawConfig reqWithdrawConfig = new ReqWithdrawConfig();
        return getCommonRetrofit().create(UserService.class).postWithdrawConfig(reqWithdrawConfig);
    }

    /**
     * All four ints are copied as given, with no check here that cash, charge and the withdraw
     * amounts agree with each other.
     */
    public static Observable<RespWithdraw> submitWithdraw(int withdrawCash, int withdrawDiamond, int cash, int charge) {
        ReqWithdraw reqWithdraw = new ReqWithdraw();
        reqWithdraw.options.withdrawCash = withdrawCash;
        reqWithdraw.options.withdrawDiamond = withdrawDiamond;
        reqWithdraw.options.cash = cash;
        reqWithdraw.options.charge = charge;
        return getCommonRetrofit().create(UserService.class).postWithdrawCash(reqWithdraw);
    }

    /**
     * The caller's userId goes into the identityId field and is posted to the general appSearch
     * endpoint.
     */
    public static Observable<RespHomeSearchUserId> searchUserById(final String userId) {
        ReqHomeSearchUserId r = new ReqHomeSearchUserId();
        r.options.identityId = userId;
        return getCommonRetrofit().create(UserService.class).postSearchUserById(r);
    }

    /**
     * type is sent as attentionType, so it picks which relation list of otherUserId the server
     * returns.
     */
    public static Observable<RespFriendListByUser> fetchFriendListByUser(String otherUserId, String type) {
        ReqFriendListByUser r = new ReqFriendListByUser();
        r.options.otherUserId = otherUserId;
        r.options.attentionType = type;
        return getCommonRetrofit().create(UserService.class).postFriendListByUser(r);
    }

    /**
     * Posts a fresh, unfilled ReqShare.
     */
    public static Observable<RespShare> share() {
        return getCommonRetrofit().create(UserService.class).postShare(new ReqShare());
    }

    interface UserService {

        @POST("/api/userExtend/myCharmRankList")
        Observable<RespCharmRank> postCharmRank(@Body ReqCharmRank reqBase);

        @POST("/api/score/scoreCostList")
        Observable<RespScoreCostList> postScoreCostList(@Body ReqScoreCostList reqBase);

        @POST("/api/score/scoreIncomeList")
        Observable<RespScoreIncomeList> postScoreIncomeList(@Body ReqScoreIncomeList reqBase);

        @POST("/api/userExtend/activeUserList")
        Observable<RespActiveUserList> postActiveUserList(@Body ReqActiveUserList reqBase);

        @POST("/api/userExtend/recommendUserList")
        Observable<RespActiveUserList> postRecommendUserList(@Body ReqRecommendUserList reqBase);

        @POST("/api/signIn/doSignIn")
        Observable<RespDoSignIn> postDoSignIn(@Body ReqDoSignIn reqBase);

        @POST("/api/signIn/signInInfoEx")
        Observable<RespScoreTask> postSignInInfo(@Body ReqSignInInfo reqBase);

        @POST("/api/signIn/taskReward")
        Observable<RespTaskReward> postTaskReward(@Body ReqTaskReward reqBase);

        @POST("/api/score/scorRedPackageEx")
        Observable<RespSendScoreGift> postScoreRedPacket(@Body ReqSendScoreGift reqBase);

        @POST("/api/userExtend/withdrawConfig")
        Observable<RespWithdrawConfig> postWithdrawConfig(@Body ReqWithdrawConfig reqWithdrawConfig);

        @POST("/api/userExtend/withdrawCashN")
        Observable<RespWithdraw> postWithdrawCash(@Body ReqWithdraw reqWithdraw);

        @POST("/api/app/appSearch")
        Observable<RespHomeSearchUserId> postSearchUserById(@Body ReqHomeSearchUserId r);

        @POST("/api/userExtend/friendListByUser")
        Observable<RespFriendListByUser> postFriendListByUser(@Body ReqFriendListByUser r);

        /**
         * These three endpoints share ReqOtherHot and RespInComeList; fetchOtherIncomeList chooses
         * between them by tab index.
         */
        @POST("/api/userExtend/otherIncomeList")
        Observable<RespInComeList> postOtherIncomeList(@Body ReqOtherHot r);

        @POST("/api/userExtend/otherIncomeDiamondList")
        Observable<RespInComeList> postOtherIncomeDiamondList(@Body ReqOtherHot r);

        @POST("/api/userExtend/otherCharmRankList")
        Observable<RespInComeList> postOtherCharmRankList(@Body ReqOtherHot r);

        @POST("/api/userExtend/share")
        Observable<RespShare> postShare(@Body ReqShare reqShare);

        @POST("/api/app/appInit")
        Observable<RespAppInit> postAppInit(@Body ReqAppInit reqAppInit);

        /**
         * Unlike the other paths this one has no leading slash, so Retrofit resolves it relative
         * to the base URL's path rather than from the host root.
         */
        @POST("api/userExtend/customServiceList")
        Observable<RespCustomServiceList> postCustomServiceList(@Body ReqCustomServiceList reqCustomServiceList);
    }

    /**
     * Sends an empty ReqAppInit and returns the server's init payload.
     */
    public static Observable<RespAppInit> appInit() {
        return getCommonRetrofit().create(UserService.class).postAppInit(new ReqAppInit());
    }

    /**
     * One request bean serves all three tabs; only the endpoint changes with tabIndex.
     */
    public static Observable<RespInComeList> fetchOtherIncomeList(String otherUserId, int rowStart, int tabIndex) {
        ReqOtherHot req = new ReqOtherHot();
        req.options.otherUserId = otherUserId;
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        // tabIndex 0 posts to otherIncomeList, 1 to otherIncomeDiamondList, and any other value
        // falls through to otherCharmRankList. For example, 2, 5 or -1 all fetch the charm rank
        // list.
        if (tabIndex == 0) {
            return getCommonRetrofit().create(UserService.class).postOtherIncomeList(req);
        } else if (tabIndex == 1) {
            return getCommonRetrofit().create(UserService.class).postOtherIncomeDiamondList(req);
        } else
            return getCommonRetrofit().create(UserService.class).postOtherCharmRankList(req);
    }

    /**
     * Sends an empty ReqCustomServiceList to the relative customServiceList path.
     */
    public static Observable<RespCustomServiceList> fetchCustomServiceList() {
        ReqCustomServiceList req = new ReqCustomServiceList();
        return getCommonRetrofit().create(UserService.class).postCustomServiceList(req);
    }
}
