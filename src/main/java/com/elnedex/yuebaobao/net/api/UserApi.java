/*
 * Wraps the user-related server endpoints as static calls that each return an RxJava 1 Observable.
 * Every public method creates a fresh request bean, copies its arguments into that bean's options,
 * gets a Retrofit instance from the inherited getCommonRetrofit(), builds a proxy of the nested
 * ApiService interface and calls the matching POST method with the bean as body. Data therefore
 * flows from caller arguments into the request bean, through Retrofit, and back as the response
 * type declared on ApiService. The class keeps no state of its own. Paged calls fix the page size,
 * 20 in most and 10 for invitations, except the order-centre list, whose caller sets it.
 * updateProfile is the only method that can return null instead of an Observable.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqAcceptOrderCenter;
import com.elnedex.yuebaobao.net.bean.req.ReqApplyServicer;
import com.elnedex.yuebaobao.net.bean.req.ReqAssistantHelp;
import com.elnedex.yuebaobao.net.bean.req.ReqAttention;
import com.elnedex.yuebaobao.net.bean.req.ReqAttestationSkillList;
import com.elnedex.yuebaobao.net.bean.req.ReqBindPhone;
import com.elnedex.yuebaobao.net.bean.req.ReqBindValidateCode;
import com.elnedex.yuebaobao.net.bean.req.ReqBlackList;
import com.elnedex.yuebaobao.net.bean.req.ReqBlackResult;
import com.elnedex.yuebaobao.net.bean.req.ReqCostLevelInfo;
import com.elnedex.yuebaobao.net.bean.req.ReqEachotherOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqExchangeDiamondIncome;
import com.elnedex.yuebaobao.net.bean.req.ReqExchangeIncome;
import com.elnedex.yuebaobao.net.bean.req.ReqExchangeVoucher;
import com.elnedex.yuebaobao.net.bean.req.ReqFeedBack;
import com.elnedex.yuebaobao.net.bean.req.ReqIDAuth;
import com.elnedex.yuebaobao.net.bean.req.ReqImLoginError;
import com.elnedex.yuebaobao.net.bean.req.ReqInComeList;
import com.elnedex.yuebaobao.net.bean.req.ReqIncomeDiamondHistory;
import com.elnedex.yuebaobao.net.bean.req.ReqIncomeDiamondList;
import com.elnedex.yuebaobao.net.bean.req.ReqIncomeHistory;
import com.elnedex.yuebaobao.net.bean.req.ReqInvitationInfo;
import com.elnedex.yuebaobao.net.bean.req.ReqMakeOrderRecordList;
import com.elnedex.yuebaobao.net.bean.req.ReqMeInCome;
import com.elnedex.yuebaobao.net.bean.req.ReqMePrice;
import com.elnedex.yuebaobao.net.bean.req.ReqMyContactList;
import com.elnedex.yuebaobao.net.bean.req.ReqOtherProfile;
import com.elnedex.yuebaobao.net.bean.req.ReqReceiveOrderList;
import com.elnedex.yuebaobao.net.bean.req.ReqReport;
import com.elnedex.yuebaobao.net.bean.req.ReqServiceApplyItem;
import com.elnedex.yuebaobao.net.bean.req.ReqUnitarAttestationItem;
import com.elnedex.yuebaobao.net.bean.req.ReqUpdateAlipayAccount;
import com.elnedex.yuebaobao.net.bean.req.ReqVoucherList;
import com.elnedex.yuebaobao.net.bean.req.ReqWithdrawHistory;
import com.elnedex.yuebaobao.net.bean.req.ReqUpdateProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicer;
import com.elnedex.yuebaobao.net.bean.resp.RespAssistantHelp;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.net.bean.resp.RespBindPhone;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespEachotherOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeDiamondIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespFeedBack;
import com.elnedex.yuebaobao.net.bean.resp.RespIDAuth;
import com.elnedex.yuebaobao.net.bean.resp.RespImLoginError;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondList;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespReport;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceApplyItem;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateAlipayAccount;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdatePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户信息、用户财产等相关
 */

public class UserApi extends BaseApi {

    // ==================================== user api ==========================================


    /**
     * 通过用户Id查询其他用户资料
     */
    public static Observable<RespOtherProfile> getOtherProfile(String userId) {
        // userId is the only option set, and it is assigned without any null or empty check.
        ReqOtherProfile reqOtherProfile = new ReqOtherProfile();
        reqOtherProfile.options.userId = userId;
        // A new service proxy is created from getCommonRetrofit() on every call, as in every method
        // of this class.
        return getCommonRetrofit().create(ApiService.class).otherProfile(reqOtherProfile);
    }

    /**
     * @param info headImg, nickName, sex, age, constellation, description, profession, interest, birthday
     * @return null when fewer than 9 values are given
     */
    public static Observable<RespUpdateProfile> updateProfile(String[] info) {
        // A null array also yields null, so callers must null-check the result before subscribing.
        // Entries after index 8 are ignored: a 10-element array sends only info[0] through
        // info[8].
        if (info == null || info.length < 9) return null;
        ReqUpdateProfile req = new ReqUpdateProfile();
        // Fields are read by position in the order given in the @param text. Every slot is a
        // String, so a caller that swaps two entries, such as sex and age, still compiles and
        // sends the values in the wrong fields.
        req.options.headImg = info[0];
        req.options.nickName = info[1];
        req.options.sex = info[2];
        req.options.age = info[3];
        req.options.constellation = info[4];
        req.options.description = info[5];
        req.options.profession = info[6];
        req.options.interest = info[7];
        req.options.birthday = info[8];
        return getCommonRetrofit().create(ApiService.class).updateProfile(req);
    }

    /**
     * 获取优惠券列表
     */
    public static Observable<RespVoucherList> getVoucherList() {
        ReqVoucherList req = new ReqVoucherList();
        // The voucher state is fixed at "1" and no parameter lets a caller request another state.
        req.options.voucherState = "1";
        return getCommonRetrofit().create(ApiService.class).voucherList(req);
    }

    /**
     * 兑换优惠券
     */
    public static Observable<RespRobberyOrder.VoucherListEntity> exchangeVoucher(String exchangeCode) {
        // The result is decoded as RespRobberyOrder.VoucherListEntity, a type nested in another
        // response class. Changes to that entity also change what this call parses.
        ReqExchangeVoucher req = new ReqExchangeVoucher();
        req.options.exchangeCode = exchangeCode;
        return getCommonRetrofit().create(ApiService.class).exchangeVoucher(req);
    }

    /**
     * 实名认证-提交资料
     */
    public static Observable<RespIDAuth> submitIdAuth(String name,
                                                   String sex,
                                                   String identityCode,
                                                   String identityPhoto,
                                                   String selfPhoto, String identityConPhoto) {
        // All six arguments are Strings copied into same-named options. The photo arguments are
        // sent only as strings; nothing here reads or uploads a file.
        ReqIDAuth req = new ReqIDAuth();
        req.options.name = name;
        req.options.sex = sex;
        req.options.identityCode = identityCode;
        req.options.identityPhoto = identityPhoto;
        req.options.selfPhoto = selfPhoto;
        req.options.identityConPhoto = identityConPhoto;
        return getCommonRetrofit().create(ApiService.class).idAuth(req);
    }

    /**
     * 更新支付宝账号
     */
    public static Observable<RespUpdateAlipayAccount> updateAlipayAccount(String alipayAccount) {
        ReqUpdateAlipayAccount req = new ReqUpdateAlipayAccount();
        // The argument is stored in drawcashAccount, not in a field named after Alipay, so that is
        // the name to look for in the request bean.
        req.options.drawcashAccount = alipayAccount;
        return getCommonRetrofit().create(ApiService.class).updateAlipayAccount(req);
    }

    /**
     * 勾搭记录
     */
    public static Observable<RespMakeOrderRecordList> getMakeOrderRecordList(int rowStart) {
        ReqMakeOrderRecordList req = new ReqMakeOrderRecordList();
        // The page size is fixed at 20 and only rowStart comes from the caller, so this method
        // cannot request larger or smaller pages.
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ApiService.class).makeOrderRecordList(req);
    }

    /**
     * 申请技能
     */
    public static Observable<RespAttestationSkillList> getAttestationSkillList() {
        ReqAttestationSkillList req = new ReqAttestationSkillList();
        // No caller input is involved; the body is whatever a freshly constructed
        // ReqAttestationSkillList holds.
        return getCommonRetrofit().create(ApiService.class).attestationSkillList(req);
    }

    /**
     * 查找什么服务能力
     */
    public static Observable<RespServiceApplyItem> getServiceApplyItem(String serviceId) {
        ReqServiceApplyItem req = new ReqServiceApplyItem();
        // serviceId is the only option set, with no check on null or empty values.
        req.options.serviceId = serviceId;
        return getCommonRetrofit().create(ApiService.class).serviceApplyItem(req);
    }

    /**
     * 提交认证
     */
    public static Observable<RespApplyServicer> applyServicer(String serviceId,
                                                           String serviceImage,
                                                           String serviceVedio,
                                                           String serviceAudio,
                                                           String serviceAudioTime,
                                                           String serviceDescription,
                                                           String isFirstApply,
                                                           String sms,
                                                           String phone) {
        // All nine arguments are Strings assigned to same-named options, including
        // serviceAudioTime and isFirstApply. The caller must therefore format numbers and flags as
        // text. The sms and phone values travel in the same body as the service media and
        // description.
        ReqApplyServicer req = new ReqApplyServicer();
        req.options.serviceId = serviceId;
        req.options.serviceImage = serviceImage;
        req.options.serviceVedio = serviceVedio;
        req.options.serviceAudio = serviceAudio;
        req.options.serviceAudioTime = serviceAudioTime;
        req.options.serviceDescription = serviceDescription;
        req.options.isFirstApply = isFirstApply;
        req.options.sms = sms;
        req.options.phone = phone;
        return getCommonRetrofit().create(ApiService.class).applyServicer(req);
    }

    public static Observable<RespEachotherOrder> getEachotherOrder(String otherUserId, String orderId) {
        ReqEachotherOrder req = new ReqEachotherOrder();
        // The parameter names differ from the field names: otherUserId goes into chatUserId and
        // orderId goes into serviceId. Check both sides before renaming either.
        req.options.chatUserId = otherUserId;
        req.options.serviceId = orderId;
        return getCommonRetrofit().create(ApiService.class).eachotherOrder(req);
    }

    public static Observable<RespMePrice> getMePrice() {
        // Sends a ReqMePrice with default options. updatePrice reuses the same bean type on a
        // different endpoint, so a field added to ReqMePrice shows up in both bodies.
        return getCommonRetrofit().create(ApiService.class).mePrice(new ReqMePrice());
    }

    public static Observable<RespUpdatePrice> updatePrice(List<ReqMePrice.serviceSettingList> data, String start, String end, int serviceDays) {
        ReqMePrice price = new ReqMePrice();
        // The caller's list is assigned by reference, not copied. Changes the caller makes to it
        // before the body is serialized end up in the request.
        price.options.serviceSettingList = data;
        price.options.serviceStartTime = start;
        price.options.serviceEndTime = end;
        // serviceDays is the only int. The start and end times are passed as strings in whatever
        // format the caller produced.
        price.options.serviceDays = serviceDays;
        return getCommonRetrofit().create(ApiService.class).updatePrice(price);
    }

    /**
     * 抢单记录
     */
    public static Observable<RespMakeOrderRecordList> getReceiveOrderList(int rowStart) {
        ReqReceiveOrderList req = new ReqReceiveOrderList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        // The result is decoded into RespMakeOrderRecordList, the same type getMakeOrderRecordList
        // uses, so both lists share one response model while hitting different endpoints.
        return getCommonRetrofit().create(ApiService.class).receiveOrderList(req);
    }

    /**
     * 用户收益列表
     */
    public static Observable<RespInComeList> getIncomeList(int rowStart) {
        // Uses the same fixed page of 20 as the other record lists; the caller supplies only
        // rowStart.
        ReqInComeList req = new ReqInComeList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ApiService.class).incomeList(req);
    }

    /**
     * 用户收益明细
     *
     * @param incomeType 收益兑换类型
     */
    public static Observable<RespIncomeHistory> getIncomeHistory(int incomeType, int rowStart) {
        // The argument order is (incomeType, rowStart), the reverse of getIncomeDiamondHistory's
        // (rowStart, incomeType). Both are ints, so a swapped call compiles and sends the wrong
        // values: getIncomeHistory(0, 40) means type 0 starting at 40, not the reverse.
        ReqIncomeHistory req = new ReqIncomeHistory();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        req.options.incomeType = incomeType;
        return getCommonRetrofit().create(ApiService.class).incomeHistory(req);
    }

    /**
     * 提现历史
     *
     * @param rowStart 起始行
     */
    public static Observable<RespWithdrawHistory> getWithdrawHistory(int rowStart, int withdrawType) {
        // The order is (rowStart, withdrawType). This matches getIncomeDiamondHistory but not
        // getIncomeHistory, and both values are ints, so argument order is checked only by the
        // reader.
        ReqWithdrawHistory req = new ReqWithdrawHistory();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        req.options.withdrawType = withdrawType;
        return getCommonRetrofit().create(ApiService.class).withdrawHistory(req);
    }

    /**
     * 意见反馈
     */
    public static Observable<RespFeedBack> feedBack(String content) {
        ReqFeedBack req = new ReqFeedBack();
        // The feedback text is forwarded as given, with no length or emptiness check here.
        req.options.content = content;
        return getCommonRetrofit().create(ApiService.class).feedBack(req);
    }

    /**
     * 黑名单列表
     */
    public static Observable<RespBlackList> getBlackList(int rowStart) {
        // The page size is held in a local here instead of being written inline, but the value
        // matches the 20 used by the other record lists.
        int rows = 20;
        ReqBlackList req = new ReqBlackList();
        req.options.rows = rows;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ApiService.class).blackList(req);
    }

    /**
     * 设置黑名单或者取消黑名单
     *
     * @param toUserId   被设置的用户
     * @param blackState 被设置的状态
     */
    public static Observable<RespBlackResult> setBlackState(String toUserId, int blackState) {
        ReqBlackResult req = new ReqBlackResult();
        req.options.toUserId = toUserId;
        // Per the Javadoc, one endpoint both sets and clears a block, and blackState alone selects
        // which. The int is forwarded without any range check.
        req.options.blackState = blackState;
        return getCommonRetrofit().create(ApiService.class).blackResult(req);
    }

    /**
     * 关注用户
     */
    public static Observable<RespAttention> attentionUser(String toUserId) {
        // Uses the same request and response types as cancelAttentionUser; only the endpoint
        // differs. A change to ReqAttention or RespAttention affects both follow and unfollow.
        ReqAttention req = new ReqAttention();
        req.options.toUserId = toUserId;
        return getCommonRetrofit().create(ApiService.class).attentionUser(req);
    }

    /**
     * 取消关注用户
     */
    public static Observable<RespAttention> cancelAttentionUser(String toUserId) {
        ReqAttention req = new ReqAttention();
        req.options.toUserId = toUserId;
        return getCommonRetrofit().create(ApiService.class).cancelAttentionUser(req);
    }

    /**
     * 举报用户
     */
    public static Observable<RespReport> reportUser(String toUserId, String reportItem, String reportContent, String reportImg) {
        ReqReport req = new ReqReport();
        req.options.toUserId = toUserId;
        req.options.reportItem = reportItem;
        req.options.reportContent = reportContent;
        // The reportImg argument is stored in reportImage, while reportItem and reportContent keep
        // their names.
        req.options.reportImage = reportImg;
        return getCommonRetrofit().create(ApiService.class).reportUser(req);
    }

    /**
     * 抢单-订单中心-订单列表
     */
    public static Observable<RespAcceptOrderCenter> getAcceptOrderCenter(int rows, int rowStart) {
        // Unlike the other paged calls, the caller chooses the page size as well as rowStart.
        // Nothing here bounds rows, so zero or a negative value is sent as given.
        ReqAcceptOrderCenter req = new ReqAcceptOrderCenter();
        req.options.rows = rows;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ApiService.class).acceptOrderCenter(req);
    }

    /**
     * 我关注的/粉丝/黑名单
     */
    public static Observable<RespMyContactList> getMyContactList(String attentionType) {
        ReqMyContactList req = new ReqMyContactList();
        // Only attentionType is set. No rows or rowStart options are filled, unlike the paged
        // lists in this class.
        req.options.attentionType = attentionType;
        return getCommonRetrofit().create(ApiService.class).myContactList(req);
    }

    /**
     * 查询1元认证的事项
     */
    public static Observable<RespUnitarAttestationItem> getUnitarAttestationItem() {
        ReqUnitarAttestationItem req = new ReqUnitarAttestationItem();
        // Sends a default-constructed request with no caller input.
        return getCommonRetrofit().create(ApiService.class).unitarAttestationItem(req);
    }


    /**
     * 验证码
     */
    public static Observable<RespBindValidateCode> getBindValidateCode(String phone) {
        ReqBindValidateCode req = new ReqBindValidateCode();
        // The phone number is the only option set. The same Retrofit call path as every other
        // method produces the Observable.
        req.options.phone = phone;
        return getCommonRetrofit().create(ApiService.class).bindValidateCode(req);
    }

    /**
     * 获取当前收益
     */
    public static Observable<RespMeInCome> getMeInCome() {
        ReqMeInCome req = new ReqMeInCome();
        return getCommonRetrofit().create(ApiService.class).meInCome(req);
    }

    /**
     * 绑定手机号码
     */
    public static Observable<RespBindPhone> bindPhone(String phone, String validateCode) {
        ReqBindPhone req = new ReqBindPhone();
        req.options.phone = phone;
        // validateCode is stored in the sms field, the same option name applyServicer fills from
        // its own sms argument.
        req.options.sms = validateCode;
        return getCommonRetrofit().create(ApiService.class).bindPhone(req);
    }

    /**
     * 登陆失败上报
     */
    public static Observable<RespImLoginError> reportImLoginError(String reason) {
        ReqImLoginError req = new ReqImLoginError();
        // The reason is a free-form string forwarded without change.
        req.options.reason = reason;
        return getCommonRetrofit().create(ApiService.class).imLoginError(req);
    }

    //邀请赚钱 - 邀请用户列表
    public static Observable<RespInvitationInfo> getInvitationInfo(int rowStart) {
        // The page size here is 10, not 20 as in the other paged calls. Callers that compute the
        // next rowStart from a page size must use 10 for this list.
        final int rows = 10;
        ReqInvitationInfo req = new ReqInvitationInfo();
        req.options.rows = rows;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ApiService.class).invitationInfo(req);
    }

    //帮助
    public static Observable<RespAssistantHelp> getAssistantHelp() {
        ReqAssistantHelp req = new ReqAssistantHelp();
        // Sends a default-constructed request with no caller input.
        return getCommonRetrofit().create(ApiService.class).assistantHelp(req);
    }

    /**
     * 收益提升等级说明
     */
    public static Observable<RespCostLevelInfo> getCostLevelInfo() {
        ReqCostLevelInfo req = new ReqCostLevelInfo();
        // Sends a default-constructed request with no caller input.
        return getCommonRetrofit().create(ApiService.class).costLevelInfo(req);
    }

    /**
     * 用户收益兑换
     * exchangeIncome
     */
    public static Observable<RespExchangeIncome> exchangeIncome(int exchangeIncome) {
        ReqExchangeIncome req = new ReqExchangeIncome();
        // The amount is an int, so this call can only carry whole-number amounts.
        req.options.exchangeIncome = exchangeIncome;
        return getCommonRetrofit().create(ApiService.class).exchangeIncome(req);
    }

    /**
     * 用户钻石列表
     */
    public static Observable<RespIncomeDiamondList> getIncomeDiamondList(int rowStart) {
        ReqIncomeDiamondList req = new ReqIncomeDiamondList();
        // Uses the same fixed page of 20 as the income list; only rowStart varies.
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ApiService.class).incomeDiamondList(req);
    }

    /**
     * 兑换钻石
     */
    public static Observable<RespExchangeDiamondIncome> exchangeDiamondIncome(int exchangeIncome) {
        ReqExchangeDiamondIncome req = new ReqExchangeDiamondIncome();
        // Uses the same option name, exchangeIncome, as ReqExchangeIncome, but a separate bean and
        // endpoint for the diamond exchange.
        req.options.exchangeIncome = exchangeIncome;
        return getCommonRetrofit().create(ApiService.class).exchangeDiamondIncome(req);
    }

    /*
     * 钻石明细
     *
     * @param incomeType 收益兑换类型
     */
    public static Observable<RespIncomeDiamondHistory> getIncomeDiamondHistory(int rowStart, int incomeType) {
        ReqIncomeDiamondHistory req = new ReqIncomeDiamondHistory();
        // The page size is fixed at 20, and the parameters arrive as (rowStart, incomeType).
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        req.options.incomeType = incomeType;
        return getCommonRetrofit().create(ApiService.class).incomeDiamondHistory(req);
    }

    /**
     * Retrofit builds each call from these annotations. Every method is a POST whose whole request
     * object is handed to the converter configured on getCommonRetrofit() as the body.
     */
    interface ApiService {

        // ================================ user ===========================================

        @POST("/api/user/profileInfoEx")
        Observable<RespOtherProfile> otherProfile(@Body ReqOtherProfile body);

        /**
         * These Observable return types work only if the Retrofit instance from
         * getCommonRetrofit() has an RxJava 1 call adapter registered. Without one, Retrofit
         * rejects the method when it is first invoked.
         */
        @POST("/api/userExtend/updateSelfInfoN")
        Observable<RespUpdateProfile> updateProfile(@Body ReqUpdateProfile req);

        /**
         * A path with a leading slash is resolved by Retrofit against the host root of the base
         * URL, so any path segment on the base URL is dropped.
         */
        @POST("/api/user/voucherInfo")
        Observable<RespVoucherList> voucherList(@Body ReqVoucherList req);

        /**
         * Retrofit picks the response converter from this declared type, so it must stay in step
         * with the exchangeVoucher wrapper's return type.
         */
        @POST("/api/user/exchangeVoucher")
        Observable<RespRobberyOrder.VoucherListEntity> exchangeVoucher(@Body ReqExchangeVoucher req);

        @POST("/api/userExtend/identityVeritifiedExNew")
        Observable<RespIDAuth> idAuth(@Body ReqIDAuth r);

        @POST("/api/userExtend/updateDrawCashAccountEx")
        Observable<RespUpdateAlipayAccount> updateAlipayAccount(@Body ReqUpdateAlipayAccount req);

        @POST("/api/user/userSendOrderList")
        Observable<RespMakeOrderRecordList> makeOrderRecordList(@Body ReqMakeOrderRecordList req);

        @POST("/api/servicer/applyAllServiceState")
        Observable<RespAttestationSkillList> attestationSkillList(@Body ReqAttestationSkillList req);

        @POST("/api/servicer/serviceApplyItem")
        Observable<RespServiceApplyItem> serviceApplyItem(@Body ReqServiceApplyItem req);

        @POST("/api/servicer/applyServicer")
        Observable<RespApplyServicer> applyServicer(@Body ReqApplyServicer req);

        @POST("/api/user/eachotherOrder")
        Observable<RespEachotherOrder> eachotherOrder(@Body ReqEachotherOrder req);

        /**
         * mePrice and updatePrice both accept ReqMePrice as their body but post to different
         * paths.
         */
        @POST("/api/user/selfServicePrice")
        Observable<RespMePrice> mePrice(@Body ReqMePrice req);

        @POST("/api/user/UpdateServiceSettingEx")
        Observable<RespUpdatePrice> updatePrice(@Body ReqMePrice req);

        /**
         * Shares RespMakeOrderRecordList with makeOrderRecordList, so both endpoints must return
         * bodies that fit that one model.
         */
        @POST("/api/user/userReceiveOrderList")
        Observable<RespMakeOrderRecordList> receiveOrderList(@Body ReqReceiveOrderList req);

        @POST("/api/user/incomeList")
        Observable<RespInComeList> incomeList(@Body ReqInComeList req);

        @POST("/api/user/incomeHistoryEx")
        Observable<RespIncomeHistory> incomeHistory(@Body ReqIncomeHistory req);

        @POST("/api/user/withdrawCashHistoryEx")
        Observable<RespWithdrawHistory> withdrawHistory(@Body ReqWithdrawHistory req);

        @POST("/api/user/feedbackInfo")
        Observable<RespFeedBack> feedBack(@Body ReqFeedBack req);

        @POST("/api/user/blackList")
        Observable<RespBlackList> blackList(@Body ReqBlackList req);

        @POST("/api/user/blackOther")
        Observable<RespBlackResult> blackResult(@Body ReqBlackResult req);

        /**
         * attentionUser and cancelAttentionUser share both body and response types; the path is
         * the only thing that separates follow from unfollow.
         */
        @POST("/api/user/attentionUser")
        Observable<RespAttention> attentionUser(@Body ReqAttention req);

        @POST("/api/user/noAttentionUser")
        Observable<RespAttention> cancelAttentionUser(@Body ReqAttention req);

        @POST("api/user/reportUser")
        Observable<RespReport> reportUser(@Body ReqReport req);

        /**
         * The body carries caller-chosen rows as well as rowStart, set by getAcceptOrderCenter.
         */
        @POST("/api/user/robOrderList")
        Observable<RespAcceptOrderCenter> acceptOrderCenter(@Body ReqAcceptOrderCenter req);

        @POST("/api/userExtend/friendListEx")
        Observable<RespMyContactList> myContactList(@Body ReqMyContactList req);

        @POST("/api/oneYuan/getOneYuanItem")
        Observable<RespUnitarAttestationItem> unitarAttestationItem(@Body ReqUnitarAttestationItem req);

        /**
         * The body holds only the phone number set by getBindValidateCode.
         */
        @POST("/api/servicer/servicerSmsCase")
        Observable<RespBindValidateCode> bindValidateCode(@Body ReqBindValidateCode req);

        @POST("/api/user/currentIncome")
        Observable<RespMeInCome> meInCome(@Body ReqMeInCome req);

        @POST("/api/userExtend/bindUserPhoneEx")
        Observable<RespBindPhone> bindPhone(@Body ReqBindPhone req);

        @POST("/api/user/imLoginError")
        Observable<RespImLoginError> imLoginError(@Body ReqImLoginError req);

        /**
         * The page size of this list comes from getInvitationInfo, which sends 10 rows per
         * request.
         */
        @POST("/api/invite/inviteUserList")
        Observable<RespInvitationInfo> invitationInfo(@Body ReqInvitationInfo req);

        @POST("/api/user/assistantHelp")
        Observable<RespAssistantHelp> assistantHelp(@Body ReqAssistantHelp req);

        @POST("/api/user/costLevelInfo")
        Observable<RespCostLevelInfo> costLevelInfo(@Body ReqCostLevelInfo req);

        @POST("/api/user/exchangeIncome")
        Observable<RespExchangeIncome> exchangeIncome(@Body ReqExchangeIncome req);

        /**
         * The three diamond endpoints sit under /api/userExtend, while their income counterparts
         * sit under /api/user.
         */
        @POST("/api/userExtend/incomeDiamondList")
        Observable<RespIncomeDiamondList> incomeDiamondList(@Body ReqIncomeDiamondList req);

        /**
         * Both exchange endpoints take an int amount in an option named exchangeIncome, but their
         * bodies are separate bean types.
         */
        @POST("/api/userExtend/exchangeDiamondIncome")
        Observable<RespExchangeDiamondIncome> exchangeDiamondIncome(@Body ReqExchangeDiamondIncome req);

        /**
         * The declared body type fixes which bean this endpoint accepts. Passing a
         * ReqIncomeHistory here would not compile, even though it carries the same rows, rowStart
         * and incomeType options.
         */
        @POST("/api/userExtend/incomeDiamondHistory")
        Observable<RespIncomeDiamondHistory> incomeDiamondHistory(@Body ReqIncomeDiamondHistory req);
    }

}
