/*
 * Posts either an appraisal or a report of an order, with orderStatus choosing the endpoint.
 * evaluateOrder fills one ReqEvalyateAdd with the fields both endpoints share, then the branch
 * sets the user field and picks the service method. Both endpoints answer with RespEvaluateAdd,
 * and a new proxy is created on the common Retrofit client for each call.
 */
package com.elnedex.yuebaobao.net.api;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.bean.req.ReqEvalyateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class EvaluateApi extends BaseApi {
    interface EvaluateService {
        //评价
        @POST("/api/order/appraiseOrder")
        Observable<RespEvaluateAdd> appraiseOrder(@Body ReqEvalyateAdd req);

        //举报
        @POST("/api/order/reportOrder")
        Observable<RespEvaluateAdd> reportOrder(@Body ReqEvalyateAdd req);
    }

    public static Observable<RespEvaluateAdd> evaluateOrder(
            String orderId,
            String reportContent,
            String isAnonymous,
            int stars,
            String serviceId,
            String toUserId,
            String orderStatus) {
        ReqEvalyateAdd req = new ReqEvalyateAdd();
        req.options.orderId = orderId;
        req.options.serviceId = serviceId;
        req.options.content = reportContent;
        req.options.isAnonymous = isAnonymous;
        req.options.score = stars;
        Observable<RespEvaluateAdd> call;
        // "1" appraises the order, anything else reports it
        if (TextUtils.equals(orderStatus, "1")) {
            // The same argument goes into toUserId here but into fromUserId on the report path.
            // With toUserId "u7", orderStatus "1" sends toUserId "u7" to appraiseOrder. Either "2"
            // or null fails TextUtils.equals and sends fromUserId "u7" to reportOrder.
            req.options.toUserId = toUserId;
            call = getCommonRetrofit().create(EvaluateService.class).appraiseOrder(req);
        } else {
            req.options.fromUserId = toUserId;
            call = getCommonRetrofit().create(EvaluateService.class).reportOrder(req);
        }
        return call;
    }
}
