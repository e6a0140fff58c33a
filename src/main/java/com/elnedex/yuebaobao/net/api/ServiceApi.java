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

import reactive.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Static helpers for the service endpoints. Each one fills a fresh request bean's options and
 * returns an ApiCall for the matching POST route.
 */
public class ServiceApi extends BaseApi {

    /**
     * These are Retrofit paths. A path with a leading slash resolves from the host root of the
     * base URL, not from any path the base URL carries.
     */
    public interface ServiceRequests {

        @POST("/api/firstPage/pageListEx")
        ApiCall<RespHomeTab> postHomeTab(@Body ReqHomeTab requestBody);

        @POST("/api/firstPage/allServices")
        ApiCall<RespAllSkillCategory> postAllSkillCategory(@Body ReqAllSkillCategory requestBody);

        @POST("/api/servicer/recommendServicerList")
        ApiCall<RespSkillDetailsList> postRecommendServicerList(@Body ReqSkillDetailsList requestBody);

        @POST("/api/servicer/newServicerList")
        ApiCall<RespSkillDetailsList> postNewServicerList(@Body ReqSkillDetailsList requestBody);

        @POST("/api/servicer/ordersServicerList")
        ApiCall<RespSkillDetailsList> postOrdersServicerList(@Body ReqSkillDetailsList requestBody);

        @POST("/api/servicer/servicerInfo")
        ApiCall<RespSkillShow> postServicerInfo(@Body ReqSkillShow requestBody);

        @POST("/api/config/cityList")
        ApiCall<RespCityList> postCityList(@Body ReqCityList requestBody);

        @POST("/api/user/sensitiveWord")
        ApiCall<RespSensitiveWord> postSensitiveWord(@Body ReqSensitive requestBody);

        @POST("/api/user/costRankListEx")
        ApiCall<RespCostRankList> postCostRankList(@Body ReqCostRankList requestBody);

        @POST("/api/user/incomeRankList")
        ApiCall<RespInComeRankList> postIncomeRankList(@Body ReqInComeRankList requestBody);

        @POST("/api/score/scoreRankList")
        ApiCall<RespScoreRankList> postScoreRankList(@Body ReqScoreRankList requestBody);

        @POST("/api/userExtend/cpRankList")
        ApiCall<RespCpRankList> postCpRankList(@Body ReqCpRankList requestBody);

        @POST("api/app/appSearchInit")
        ApiCall<RespAppSearchInit> postAppSearchInit(@Body ReqAppSearchInit requestBody);

    }

    /**
     * 获取首页tab
     */
    public static ApiCall<RespHomeTab> getHomeTab(String city, String lat, String lng) {
        ReqHomeTab req = new ReqHomeTab();
        // The bean's options object is written straight after construction, so ReqHomeTab must
        // create it itself.
        req.options.setCity(city);
        req.options.setLat(lat);
        req.options.setLng(lng);
        // A new service proxy is created from getRetrofit() on every call. The request body is
        // complete before the call is built.
        return getRetrofit().create(ServiceRequests.class).postHomeTab(req);
    }

    /**
     * 获取全部技能
     */
    public static ApiCall<RespAllSkillCategory> getAllSkillCategory(String cityName) {

        ReqAllSkillCategory req = new ReqAllSkillCategory();
        req.options.city = cityName;
        return getRetrofit().create(ServiceRequests.class).postAllSkillCategory(req);
    }

    /**
     * 获取技能详情列表
     *
     * @param type 1 推荐列表 2 新人列表 3 接单列表，其他值按推荐列表
     */
    public static ApiCall<RespSkillDetailsList> getSkillDetailsList(String skillCategory, int rowStart, String type, long id, String city, String listType) {

        ReqSkillDetailsList req = new ReqSkillDetailsList();
        req.options.serviceId = skillCategory;
        // The page size is fixed at 20 rows. Callers page by changing only rowStart.
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        ApiCall<RespSkillDetailsList> as = null;
        // A switch on a String throws NullPointerException when type is null, so callers must
        // always pass a non-null type.
        switch (type) {
            case "1":
                // Only types "1" and "2" send city. Type "3" sends listType instead, and the
                // default branch sends neither field.
                req.options.city = city;
                as = getRetrofit().create(ServiceRequests.class).postRecommendServicerList(req);
                break;
            case "2":
                req.options.city = city;
                as = getRetrofit().create(ServiceRequests.class).postNewServicerList(req);
                break;
            case "3":
                req.options.listType = listType;
                as = getRetrofit().create(ServiceRequests.class).postOrdersServicerList(req);
                break;
            default:
                as = getRetrofit().create(ServiceRequests.class).postRecommendServicerList(req);
                break;
        }
        return as;
    }

    /**
     * 获取技能展示
     */
    public static ApiCall<RespSkillShow> getSkillShow(String serviceId, String userId, int rowStart) {
        ReqSkillShow req = new ReqSkillShow();
        req.options.serviceId = serviceId;
        req.options.userId = userId;
        // This uses the same fixed page size of 20 as the skill list.
        req.options.rows = 20;
        req.options.rowStart = rowStart;

        return getRetrofit().create(ServiceRequests.class).postServicerInfo(req);
    }


    /**
     * 城市列表
     */
    public static ApiCall<RespCityList> getCityList() {
        // The request carries only the bean's default fields. Nothing from the caller goes into
        // it.
        ReqCityList req = new ReqCityList();
        return getRetrofit().create(ServiceRequests.class).postCityList(req);
    }

    /**
     * 敏感词汇列表
     */
    public static ApiCall<RespSensitiveWord> getSensitiveWords() {
        ReqSensitive req = new ReqSensitive();
        return getRetrofit().create(ServiceRequests.class).postSensitiveWord(req);
    }


    /**
     * 消费排行榜
     */
    public static ApiCall<RespCostRankList> getCostRankList() {
        ReqCostRankList req = new ReqCostRankList();
        return getRetrofit().create(ServiceRequests.class).postCostRankList(req);
    }

    /**
     * 收益排行榜
     */
    public static ApiCall<RespInComeRankList> getIncomeRankList() {
        ReqInComeRankList req = new ReqInComeRankList();
        return getRetrofit().create(ServiceRequests.class).postIncomeRankList(req);
    }

    /**
     * Like the other rank lists, this sends an otherwise empty request bean.
     */
    public static ApiCall<RespScoreRankList> getScoreRankList() {
        ReqScoreRankList req = new ReqScoreRankList();
        return getRetrofit().create(ServiceRequests.class).postScoreRankList(req);
    }

    /**
     * 获取cp排行榜
     */
    public static ApiCall<RespCpRankList> getCpRankList() {
        ReqCpRankList req = new ReqCpRankList();
        return getRetrofit().create(ServiceRequests.class).postCpRankList(req);
    }

    public static ApiCall<RespAppSearchInit> getAppSearchInit() {
        ReqAppSearchInit req = new ReqAppSearchInit();
        return getRetrofit().create(ServiceRequests.class).postAppSearchInit(req);
    }

}
