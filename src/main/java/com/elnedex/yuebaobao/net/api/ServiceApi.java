/*
 * Builds requests for the home page, skill categories, servicer lists and profiles, cities,
 * sensitive words, ranking boards and search setup, and returns Retrofit Observables. Each static
 * helper creates one request bean, fills its options where the call takes arguments, and posts it
 * through a new ServiceRequests proxy from getCommonRetrofit(). Paged lists fix the page size at
 * twenty and take rowStart from the caller. getSkillDetailsList alone chooses among several routes
 * at run time, and no state is held between calls.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqAllSkillCategory;
import com.elnedex.yuebaobao.net.bean.req.ReqAppSearchInit;
import com.elnedex.yuebaobao.net.bean.req.ReqCityList;
import com.elnedex.yuebaobao.net.bean.req.ReqCostRankList;
import com.elnedex.yuebaobao.net.bean.req.ReqCpRankList;
import com.elnedex.yuebaobao.net.bean.req.ReqHomeTab;
import com.elnedex.yuebaobao.net.bean.req.ReqInComeRankList;
import com.elnedex.yuebaobao.net.bean.req.ReqScoreRankList;
import com.elnedex.yuebaobao.net.bean.req.ReqSensitive;
import com.elnedex.yuebaobao.net.bean.req.ReqSkillDetailsList;
import com.elnedex.yuebaobao.net.bean.req.ReqSkillShow;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.net.bean.resp.RespAppSearchInit;
import com.elnedex.yuebaobao.net.bean.resp.RespCityList;
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.net.bean.resp.RespCpRankList;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;
import com.elnedex.yuebaobao.net.bean.resp.RespSensitiveWord;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Static helpers for the service endpoints. Each one fills a fresh request bean's options and
 * returns an Observable for the matching POST route.
 */
public class ServiceApi extends BaseApi {

    /**
     * Public route table, so classes outside this one can also create it. Three servicer-list
     * routes share ReqSkillDetailsList and RespSkillDetailsList, which lets getSkillDetailsList
     * switch routes without changing the body type.
     */
    public interface ServiceRequests {

        @POST("/api/firstPage/pageListEx")
        Observable<RespHomeTab> postHomeTab(@Body ReqHomeTab requestBody);

        @POST("/api/firstPage/allServices")
        Observable<RespAllSkillCategory> postAllSkillCategory(@Body ReqAllSkillCategory requestBody);

        @POST("/api/servicer/recommendServicerList")
        Observable<RespSkillDetailsList> postRecommendServicerList(@Body ReqSkillDetailsList requestBody);

        @POST("/api/servicer/newServicerList")
        Observable<RespSkillDetailsList> postNewServicerList(@Body ReqSkillDetailsList requestBody);

        @POST("/api/servicer/ordersServicerList")
        Observable<RespSkillDetailsList> postOrdersServicerList(@Body ReqSkillDetailsList requestBody);

        @POST("/api/servicer/servicerInfo")
        Observable<RespSkillShow> postServicerInfo(@Body ReqSkillShow requestBody);

        @POST("/api/config/cityList")
        Observable<RespCityList> postCityList(@Body ReqCityList requestBody);

        @POST("/api/user/sensitiveWord")
        Observable<RespSensitiveWord> postSensitiveWord(@Body ReqSensitive requestBody);

        @POST("/api/user/costRankListEx")
        Observable<RespCostRankList> postCostRankList(@Body ReqCostRankList requestBody);

        @POST("/api/user/incomeRankList")
        Observable<RespInComeRankList> postIncomeRankList(@Body ReqInComeRankList requestBody);

        @POST("/api/score/scoreRankList")
        Observable<RespScoreRankList> postScoreRankList(@Body ReqScoreRankList requestBody);

        @POST("/api/userExtend/cpRankList")
        Observable<RespCpRankList> postCpRankList(@Body ReqCpRankList requestBody);

        /**
         * Written without a leading slash, so Retrofit resolves it relative to the base URL's path
         * instead of from the host root like the other routes here.
         */
        @POST("api/app/appSearchInit")
        Observable<RespAppSearchInit> postAppSearchInit(@Body ReqAppSearchInit requestBody);

    }

    /**
     * 获取首页tab
     */
    public static Observable<RespHomeTab> getHomeTab(String city, String lat, String lng) {
        // Home tabs are keyed by city and coordinates, which are set through setters rather than
        // fields.
        ReqHomeTab req = new ReqHomeTab();
        req.options.setCity(city);
        req.options.setLat(lat);
        req.options.setLng(lng);
        // A new service proxy is created from getCommonRetrofit() on every call. The request body
        // is complete before the call is built.
        return getCommonRetrofit().create(ServiceRequests.class).postHomeTab(req);
    }

    /**
     * 获取全部技能
     */
    public static Observable<RespAllSkillCategory> getAllSkillCategory(String cityName) {

        ReqAllSkillCategory req = new ReqAllSkillCategory();
        // The city name alone scopes the returned categories.
        req.options.city = cityName;
        return getCommonRetrofit().create(ServiceRequests.class).postAllSkillCategory(req);
    }

    /**
     * 获取技能详情列表
     *
     * @param type 1 推荐列表 2 新人列表 3 接单列表，其他值按推荐列表
     */
    public static Observable<RespSkillDetailsList> getSkillDetailsList(String skillCategory, int rowStart, String type, long id, String city, String listType) {

        ReqSkillDetailsList req = new ReqSkillDetailsList();
        // The skill category argument is sent as serviceId, and rows is fixed at twenty per page.
        req.options.serviceId = skillCategory;
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        Observable<RespSkillDetailsList> as = null;
        // A switch on a String throws NullPointerException when type is null, before any request
        // is built. For example, "3" sets listType and posts to ordersServicerList with no city.
        // "2" sets city and posts to newServicerList, and "9" falls to the recommended route with
        // neither city nor listType set.
        switch (type) {
            case "1":
                req.options.city = city;
                as = getCommonRetrofit().create(ServiceRequests.class).postRecommendServicerList(req);
                break;
            case "2":
                req.options.city = city;
                as = getCommonRetrofit().create(ServiceRequests.class).postNewServicerList(req);
                break;
            case "3":
                req.options.listType = listType;
                as = getCommonRetrofit().create(ServiceRequests.class).postOrdersServicerList(req);
                break;
            default:
                as = getCommonRetrofit().create(ServiceRequests.class).postRecommendServicerList(req);
                break;
        }
        return as;
    }

    /**
     * 获取技能展示
     */
    public static Observable<RespSkillShow> getSkillShow(String serviceId, String userId, int rowStart) {
        // Fetches one user's profile for a service, paged twenty rows at a time from rowStart.
        ReqSkillShow req = new ReqSkillShow();
        req.options.serviceId = serviceId;
        req.options.userId = userId;
        req.options.rows = 20;
        req.options.rowStart = rowStart;

        return getCommonRetrofit().create(ServiceRequests.class).postServicerInfo(req);
    }


    /**
     * 城市列表
     */
    public static Observable<RespCityList> getCityList() {
        // Routes with no arguments post a newly built bean with nothing set by this class; the
        // sensitive-word, ranking and search-init calls below do the same.
        ReqCityList req = new ReqCityList();
        return getCommonRetrofit().create(ServiceRequests.class).postCityList(req);
    }

    /**
     * 敏感词汇列表
     */
    public static Observable<RespSensitiveWord> getSensitiveWords() {
        ReqSensitive req = new ReqSensitive();
        return getCommonRetrofit().create(ServiceRequests.class).postSensitiveWord(req);
    }


    /**
     * 消费排行榜
     */
    public static Observable<RespCostRankList> getCostRankList() {
        // Cost and income rankings post under /api/user, while score and cp rankings use
        // /api/score and /api/userExtend.
        ReqCostRankList req = new ReqCostRankList();
        return getCommonRetrofit().create(ServiceRequests.class).postCostRankList(req);
    }

    /**
     * 收益排行榜
     */
    public static Observable<RespInComeRankList> getIncomeRankList() {
        ReqInComeRankList req = new ReqInComeRankList();
        return getCommonRetrofit().create(ServiceRequests.class).postIncomeRankList(req);
    }

    /**
     * Score ranking takes no arguments and posts an unfilled ReqScoreRankList.
     */
    public static Observable<RespScoreRankList> getScoreRankList() {
        ReqScoreRankList req = new ReqScoreRankList();
        return getCommonRetrofit().create(ServiceRequests.class).postScoreRankList(req);
    }

    /**
     * 获取cp排行榜
     */
    public static Observable<RespCpRankList> getCpRankList() {
        ReqCpRankList req = new ReqCpRankList();
        return getCommonRetrofit().create(ServiceRequests.class).postCpRankList(req);
    }

    /**
     * Search initialisation takes no arguments, and its route is the only relative path in this
     * interface.
     */
    public static Observable<RespAppSearchInit> getAppSearchInit() {
        ReqAppSearchInit req = new ReqAppSearchInit();
        return getCommonRetrofit().create(ServiceRequests.class).postAppSearchInit(req);
    }

}
