/*
 * Starts the app's screens from one static helper. Most open methods build an explicit Intent for
 * a target activity, put their arguments in as extras under fixed keys, and pass it to startIntent
 * or startActivity; both end in ActivityCompat.startActivity. Two static fields hold a one-shot
 * "from" value: setFromExtra arms it, and the next launch through one of the four start helpers
 * attaches it and clears it. Lists and entities that are not put into the intent are stored in
 * ObjectCache under named keys before the launch. Chat room entry also posts an EventChatRoomThumb
 * on the default EventBus and picks a role number before it launches.
 */
package com.elnedex.yuebaobao.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.eventbus.EventChatRoomThumb;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.nim.chatroom.activity.ApplyChatRoomActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.ApplyChatRoomExplainActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomInComeActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomSendOrdersActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.GiftListActivity;
import com.elnedex.yuebaobao.nim.chatroom.friends.FriendsChatRoomActivity;
import com.elnedex.yuebaobao.nim.session.SessionInitializer;
import com.elnedex.yuebaobao.ui.activity.ActivePresonActivity;
import com.elnedex.yuebaobao.ui.activity.CityListActivity;
import com.elnedex.yuebaobao.ui.activity.GuidePageActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.ReportActivity;
import com.elnedex.yuebaobao.ui.activity.TenTopListActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.AttestationSkillListActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.AttestationUploadActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.BindPhoneActivity;
import com.elnedex.yuebaobao.ui.activity.discover.QChatPushSettingActivity;
import com.elnedex.yuebaobao.ui.activity.discover.QuicklyChatAcitivty;
import com.elnedex.yuebaobao.ui.activity.discover.ScoreCenterActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicDetailActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicListActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicMessageActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicReportActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.MineDynamicListActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.PublishDynamicActivity;
import com.elnedex.yuebaobao.ui.activity.home.GrabRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.home.HomeSearchActivity;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.image.ImageListShowActivity;
import com.elnedex.yuebaobao.ui.activity.image.ImageShowActivity;
import com.elnedex.yuebaobao.ui.activity.image.VideoDisplayActivity;
import com.elnedex.yuebaobao.ui.activity.msg.HelperChatActivity;
import com.elnedex.yuebaobao.ui.activity.msg.MyContactListActivity;
import com.elnedex.yuebaobao.ui.activity.msg.OfficialNoticeActivity;
import com.elnedex.yuebaobao.ui.activity.msg.OrderMsgCenterActivity;
import com.elnedex.yuebaobao.ui.activity.msg.RobBaobaoNoticeActivity;
import com.elnedex.yuebaobao.ui.activity.msg.SystemNoticeActivity;
import com.elnedex.yuebaobao.ui.activity.order.AcceptOrderCenterActivity;
import com.elnedex.yuebaobao.ui.activity.order.AdvcateServiceListActivity;
import com.elnedex.yuebaobao.ui.activity.order.CancelOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.CancelOrderNewActivity;
import com.elnedex.yuebaobao.ui.activity.order.CommentDetailActivity;
import com.elnedex.yuebaobao.ui.activity.order.EvaluateAddActivity;
import com.elnedex.yuebaobao.ui.activity.order.EvaluateDetailActivity;
import com.elnedex.yuebaobao.ui.activity.order.EvaluateFinishActivity;
import com.elnedex.yuebaobao.ui.activity.order.LocationMapActivity;
import com.elnedex.yuebaobao.ui.activity.order.MakeOrderDetailActivity;
import com.elnedex.yuebaobao.ui.activity.order.MakeOrderRecordNewActivity;
import com.elnedex.yuebaobao.ui.activity.order.MeReceiveOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.PayOrderSuccessActivity;
import com.elnedex.yuebaobao.ui.activity.order.PayPersonOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.RefundCauseActivity;
import com.elnedex.yuebaobao.ui.activity.order.RefundExplainActivity;
import com.elnedex.yuebaobao.ui.activity.order.RepetitionDateSetActivity;
import com.elnedex.yuebaobao.ui.activity.order.RobberyOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.SelectBaobaoActivity;
import com.elnedex.yuebaobao.ui.activity.order.SendOrdersCenterActivity;
import com.elnedex.yuebaobao.ui.activity.order.ServiceOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.SponsorOrderDeailsActivity;
import com.elnedex.yuebaobao.ui.activity.order.VouchersOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderDetailActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderWaitingActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QEvaluateAddActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QEvaluateDetailActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QEvaluateFinishActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QMakeOrderDetailActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QServiceOrderActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QuicklyChatOrderListActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.ServiceQuicklyChatOrderListActivity;
import com.elnedex.yuebaobao.ui.activity.setting.ModificationPassWordActivity;
import com.elnedex.yuebaobao.ui.activity.setting.SettingActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillCategoryActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillDetailsListActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillSearchResultActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillShowActivity;
import com.elnedex.yuebaobao.ui.activity.user.BlackListActivity;
import com.elnedex.yuebaobao.ui.activity.user.FeedBackActivity;
import com.elnedex.yuebaobao.ui.activity.user.ForgetPasswordActivity;
import com.elnedex.yuebaobao.ui.activity.user.GuestServeListActivity;
import com.elnedex.yuebaobao.ui.activity.user.IDAuthActivity;
import com.elnedex.yuebaobao.ui.activity.user.IntegralListActivity;
import com.elnedex.yuebaobao.ui.activity.user.InvitationFriendActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginFirstActivity;
import com.elnedex.yuebaobao.ui.activity.user.MeRechargeListActivity;
import com.elnedex.yuebaobao.ui.activity.user.MeWalletActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineCashHistoryActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineHotListActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineIncomeActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineIncomeDiamonHistoryActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineVipLevelActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyBirthdayActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyInputActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyProfileActivity;
import com.elnedex.yuebaobao.ui.activity.user.MyDiamondActivity;
import com.elnedex.yuebaobao.ui.activity.user.MyOrderSettingActivity;
import com.elnedex.yuebaobao.ui.activity.user.OtherFanceOrAttentionActivity;
import com.elnedex.yuebaobao.ui.activity.user.OtherHotListActivity;
import com.elnedex.yuebaobao.ui.activity.user.SelectInterestActivity;
import com.elnedex.yuebaobao.ui.activity.user.SelectProfessionActivity;
import com.elnedex.yuebaobao.ui.activity.user.UnitaryExplainActivity;
import com.elnedex.yuebaobao.ui.activity.user.VipGradeActivity;
import com.elnedex.yuebaobao.ui.activity.user.VouchersActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithDrawDetailActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawRecordActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawSettingActivity;
import com.elnedex.yuebaobao.ui.activity.video.AllVideoListActivity;
import com.elnedex.yuebaobao.ui.activity.video.MineVideoListActivity;
import com.elnedex.yuebaobao.ui.activity.video.OtherVideoListActivity;
import com.elnedex.yuebaobao.ui.activity.video.PublishVideoDynamicActivity;
import com.elnedex.yuebaobao.ui.activity.video.VideoDetailActivity;
import com.elnedex.yuebaobao.ui.activity.video.VideoMessageListActivity;
import com.elnedex.yuebaobao.ui.activity.video.VideoShowLargeActivity;
import com.elnedex.yuebaobao.ui.activity.video.VideoShowLargeListActivity;
import com.elnedex.yuebaobao.ui.activity.web.HtmlWebViewActivity;
import com.elnedex.yuebaobao.ui.activity.web.RobBaobaoWebActivity;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：Activity序列管理
 */

public class ActivityRouter {


    /**
     * Value written as the "from" extra on the next launch while fromExtraPending is true. It is
     * only set through setFromExtra, and because it is static every caller shares it.
     */
    private static int fromExtraValue;

    /**
     * One-shot switch: true means the next qualifying launch gets a "from" extra, and the helper
     * that launches resets it to false. Nothing resets it if no launch follows, so it carries over
     * to whichever launch comes next, even one started from another screen.
     */
    private static boolean fromExtraPending;


    /**
     * Arms the "from" extra for the next launch when need is true, and disarms it when need is
     * false. Call it right before the open method it is meant for: setFromExtra(true, 3) followed
     * by openSetting puts from=3 on the SettingActivity intent and clears the flag. Passing false
     * leaves the stored number in place but unused.
     */
    public static void setFromExtra(boolean need, int from) {
        fromExtraPending = need;
        fromExtraValue = from;
    }

    /**
     * Plain launch of clazz with no extras except a pending "from" value. The flag is consumed
     * here because startIntentWithBundle is then called with a null bundle, and that helper skips
     * the extra when the bundle is null.
     */
    public static void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        // The check happens before startIntentWithBundle, so the extra lands on this launch even
        // though no options bundle is passed.
        if (fromExtraPending) {
            intent.putExtra("from", fromExtraValue);
            fromExtraPending = false;
        }
        startIntentWithBundle(context, intent, null);
    }

    /**
     * Launch with an options bundle; the callers here use it for enter and exit animations. The
     * "from" extra is only added when bundle is non-null. With a null bundle a pending flag is
     * left set and goes to a later launch.
     */
    public static void startActivityWithBundle(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (fromExtraPending && bundle != null) {
            intent.putExtra("from", fromExtraValue);
            fromExtraPending = false;
        }
        ActivityCompat.startActivity(context, intent, bundle);
    }

    /**
     * Common entry for the open methods that build their own intent. A pending "from" value
     * replaces any "from" extra the caller already put, because putExtra overwrites an existing
     * key. The flag is cleared before the launch.
     */
    public static void startIntent(Context context, Intent intent) {
        if (fromExtraPending) {
            intent.putExtra("from", fromExtraValue);
            fromExtraPending = false;
        }
        startIntentWithBundle(context, intent, null);
    }

    /**
     * Final step of startActivity and startIntent. ActivityCompat.startActivity passes the bundle
     * on as activity options. When reached from those two helpers the bundle is null and the flag
     * has already been consumed, so the check below only acts for direct callers that pass a
     * non-null bundle.
     */
    public static void startIntentWithBundle(Context context, Intent intent, Bundle bundle) {
        if (fromExtraPending && bundle != null) {
            intent.putExtra("from", fromExtraValue);
            fromExtraPending = false;
        }
        ActivityCompat.startActivity(context, intent, bundle);
    }

    /**
     * Hands the whole URL list to ImageListShowActivity inside the intent under "ImageList",
     * unlike the list screens further down that receive their data through ObjectCache.
     */
    public static void openImageList(Context context, ArrayList<String> imageList, boolean showImageSave) {
        Intent intent = new Intent(context, ImageListShowActivity.class);
        intent.putStringArrayListExtra("ImageList", imageList);
        intent.putExtra("showImageSave", showImageSave);
        startIntent(context, intent);
    }

    /**
     * Goes through startActivity, so a pending "from" value is attached to the MainActivity
     * launch.
     */
    public static void openMain(Context context) {
        startActivity(context, MainActivity.class);
    }

    /**
     * Sends checkedId as an int under "switch_tab". openMain sends no such extra.
     */
    public static void openMainTab(Context context, int checkedId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("switch_tab", checkedId);
        startIntent(context, intent);
    }

    /**
     * Launches an intent built elsewhere without changes, except that a pending "from" value is
     * added through startIntent.
     */
    public static void forwardIntent(Context context, Intent newIntent) {
        startIntent(context, newIntent);
    }

    /**
     * The id "99999" opens SkillCategoryActivity instead of a details list, and any other id goes
     * to openSkillDetailsList. TextUtils.equals accepts null, so a null serviceId takes the second
     * branch without an exception.
     */
    public static void openSkillDetails(Context context, String serviceId, String serviceNameEntity) {
        if (TextUtils.equals(serviceId, "99999")) {//更多技能
            startActivity(context, SkillCategoryActivity.class);
        } else {
            openSkillDetailsList(context, serviceId, serviceNameEntity);
        }
    }

    /**
     * The receiver reads the name under "serviceName", not under the parameter's name.
     */
    public static void openSkillDetailsList(Context context, String serviceId, String serviceNameEntity) {
        Intent intent = new Intent(context, SkillDetailsListActivity.class);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceNameEntity);
        startIntent(context, intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch succeed when context is not an Activity, such as an
     * application context. Android rejects a launch from a non-Activity context that lacks this
     * flag.
     */
    public static void openOtherProfile(Context context, String userId) {
        Intent intent = new Intent(context, OtherProfileNewActivity.class);
        intent.putExtra("userId", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, intent);
    }

    /**
     * Uses the same new-task flag as openOtherProfile. showPath goes under the upper-case key
     * "SHOW_PATH", while the two ids use camelCase keys.
     */
    public static void openSkillShow(Context context, String serviceId, String userId, String showPath) {
        Intent intent = new Intent(context, SkillShowActivity.class);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("userId", userId);
        intent.putExtra("SHOW_PATH", showPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, intent);
    }

    public static void openLoginFirst(Context context) {
        startIntent(context, new Intent(context, LoginFirstActivity.class));
    }

    public static void openGuidePage(Context context) {
        startIntent(context, new Intent(context, GuidePageActivity.class));
    }

    /**
     * position is sent as an int under "index". openOtherHotList uses the same key name with a
     * String value, so each receiver must read the type its own sender writes.
     */
    public static void openLoginAndRegister(Context context, int position) {
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        intent.putExtra("index", position);
        startIntent(context, intent);
    }

    public static void openModifyProfile(Context context) {
        startIntent(context, new Intent(context, ModifyProfileActivity.class));
    }

    public static void openSelectProfession(Context context, String profession) {
        Intent intent = new Intent(context, SelectProfessionActivity.class);
        intent.putExtra("profession", profession);
        startIntent(context, intent);
    }

    public static void openSelectInterest(Context context, String interestEntity) {
        Intent intent = new Intent(context, SelectInterestActivity.class);
        intent.putExtra("interest", interestEntity);
        startIntent(context, intent);
    }

    /**
     * The field kind goes under "type" and the text under "content". openModifyBirthday uses the
     * same "type" key.
     */
    public static void openModifyInput(Context context, UserInfoField userInfoField, String content) {
        Intent intent = new Intent(context, ModifyInputActivity.class);
        intent.putExtra("type", userInfoField);
        intent.putExtra("content", content);
        startIntent(context, intent);
    }

    public static void openModifyBirthday(Context context, UserInfoField userInfoField, int userAge, String userConstellation) {
        Intent intent = new Intent(context, ModifyBirthdayActivity.class);
        intent.putExtra("type", userInfoField);
        // userAge is sent as a String, not an int: the concatenation turns 25 into "25", so it
        // must be read back with getStringExtra.
        intent.putExtra("userAge", userAge + "");
        intent.putExtra("userConstellation", userConstellation);
        startIntent(context, intent);
    }

    public static void openSetting(Context context) {
        startActivity(context, SettingActivity.class);
    }

    public static void openWriteOrder(Context context) {
        startActivity(context, WriteOrderActivity.class);
    }

    /**
     * Both values are plain String extras. They are not checked for null or empty before the
     * launch.
     */
    public static void openRobberyOrder(Context context, String userId, String skill) {
        Intent intent = new Intent(context, RobberyOrderActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("skill", skill);
        startIntent(context, intent);
    }

    public static void openForgetPassword(Context context) {
        startActivity(context, ForgetPasswordActivity.class);
    }

    public static void openVouchers(Context context) {
        startActivity(context, VouchersActivity.class);
    }

    public static void openMeWallet(Context context) {
        startActivity(context, MeWalletActivity.class);
    }

    public static void openIdAuth(Context context) {
        startActivity(context, IDAuthActivity.class);
    }

    public static void openWithdraw(Context context) {
        startActivity(context, WithdrawActivity.class);
    }

    public static void openWithdrawSetting(Context context) {
        startIntent(context, new Intent(context, WithdrawSettingActivity.class));
    }

    public static void openMakeOrderRecord(Context context) {
        startActivity(context, MakeOrderRecordNewActivity.class);
    }

    /**
     * Carries a whole order summary as separate extras rather than one object, so each value must
     * be read back under its own key and type. Age and the three money amounts are ints,
     * serviceStartTime is a long, and count and unit are Strings.
     */
    public static void openPayPersonOrder(Context context, String orderId, String userId, String userNickName, int userAge, String userHead, String userSex, String serviceName, long serviceStartTime, String serviceCount, String serviceUnit, int servicePrice, int serviceVoucherPrice, int serviceTotalMoney, String location, int isExitRedPacket) {
        Intent intent = new Intent(context, PayPersonOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("userId", userId);
        intent.putExtra("userHead", userHead);
        intent.putExtra("userNickName", userNickName);
        intent.putExtra("userAge", userAge);
        intent.putExtra("userSex", userSex);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceStartTime", serviceStartTime);
        intent.putExtra("serviceCount", serviceCount);
        intent.putExtra("serviceUnit", serviceUnit);
        intent.putExtra("servicePrice", servicePrice);
        intent.putExtra("serviceVoucherPrice", serviceVoucherPrice);
        intent.putExtra("serviceTotalMoney", serviceTotalMoney);
        // The receiver must read this value under the exact key "loaction".
        intent.putExtra("loaction", location);
        // isExitRedPacket uses the same "from" key as the router's one-shot value. If setFromExtra
        // was armed, startIntent overwrites it with fromExtraValue.
        intent.putExtra("from", isExitRedPacket);
        startIntent(context, intent);
    }

    public static void openMakeOrderDetail(Context context, String orderId) {
        Intent intent = new Intent(context, MakeOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startIntent(context, intent);
    }

    /**
     * Sends otoOrderId next to orderId, so QMakeOrderDetailActivity gets both ids.
     * openMakeOrderDetail sends only orderId.
     */
    public static void openQMakeOrderDetail(Context context, String orderId, String otoOrderId) {
        Intent intent = new Intent(context, QMakeOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("otoOrderId", otoOrderId);
        startIntent(context, intent);
    }

    public static void openSponsorOrderDetails(Context context, String orderId) {
        Intent intent = new Intent(context, SponsorOrderDeailsActivity.class);
        intent.putExtra("orderId", orderId);
        startIntent(context, intent);
    }

    /**
     * orderCancelType is passed through as a String. openCancelOrderNew sends the same two keys
     * plus serviceId to a different activity.
     */
    public static void openCancelOrder(Context context, String orderId, String orderCancelType) {
        Intent intent = new Intent(context, CancelOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderCancelType", orderCancelType);
        startIntent(context, intent);
    }

    /**
     * 取消我发的单，从这进去
     */
    public static void openCancelOrderNew(Context context, String orderId, String serviceId, String orderCancelType) {
        // The extras mirror openCancelOrder, with serviceId added under "serviceId".
        Intent intent = new Intent(context, CancelOrderNewActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderCancelType", orderCancelType);
        intent.putExtra("serviceId", serviceId);
        startIntent(context, intent);
    }

    /**
     * The evaluate methods come in plain and Q-prefixed pairs that send identical "orderId" and
     * "evaluate_type" extras to different activities. If a key changes here, the matching receiver
     * must change with it.
     */
    public static void openEvaluateAdd(Context context, String orderId, String evaluateType) {
        Intent intent = new Intent(context, EvaluateAddActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("evaluate_type", evaluateType);
        startIntent(context, intent);
    }

    public static void openQEvaluateAdd(Context context, String orderId, String evaluateType) {
        Intent intent = new Intent(context, QEvaluateAddActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("evaluate_type", evaluateType);
        startIntent(context, intent);
    }

    public static void openEvaluateDetail(Context context, String orderId, String evaluateType) {
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("evaluate_type", evaluateType);
        startIntent(context, intent);
    }

    public static void openQEvaluateDetail(Context context, String orderId, String evaluateType) {
        Intent intent = new Intent(context, QEvaluateDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("evaluate_type", evaluateType);
        startIntent(context, intent);
    }


    /**
     * orderType goes under the key "orderType3". openQServiceOrder below uses the same two keys
     * for QServiceOrderActivity.
     */
    public static void openServiceOrder(Context context, String orderId, String orderType) {
        Intent serviceOrderIntent = new Intent(context, ServiceOrderActivity.class);
        serviceOrderIntent.putExtra("orderId", orderId);
        serviceOrderIntent.putExtra("orderType3", orderType);
        startIntent(context, serviceOrderIntent);
    }


    public static void openQServiceOrder(Context context, String orderId, String orderType) {
        Intent serviceOrderIntent = new Intent(context, QServiceOrderActivity.class);
        serviceOrderIntent.putExtra("orderId", orderId);
        serviceOrderIntent.putExtra("orderType3", orderType);
        startIntent(context, serviceOrderIntent);
    }

    public static void openAttestationSkillList(Context context) {
        startIntent(context, new Intent(context, AttestationSkillListActivity.class));
    }

    /**
     * serviceName travels as "SKILL_NAME" and attestationIsPass as "ATTESTATION_STATE", both as
     * Strings next to "skill".
     */
    public static void openAttestationUpload(Context context, String skill, String attestationIsPass, String serviceName) {
        Intent intent = new Intent(context, AttestationUploadActivity.class);
        intent.putExtra("skill", skill);
        intent.putExtra("SKILL_NAME", serviceName);
        intent.putExtra("ATTESTATION_STATE", attestationIsPass);
        startIntent(context, intent);
    }

    /**
     * Writes the partner's nickname and icon to UserInfoCache before SessionInitializer.openP2P
     * opens the chat with message. Unlike openHelperChatWithSend, it writes them even when they
     * are null or empty.
     */
    public static void openSessionWithMessage(Context context, String otherAccount, String nickName, String icon,String message) {
        UserInfoCache.getInstance().updateUserInfo(otherAccount,nickName, icon);
        SessionInitializer.openP2P(context, otherAccount, message);
    }

    public static void openHelperChatWithSend(Context context, String otherAccount, String nickName, String icon) {
        // The cache is updated only when account, nickname and icon are all non-empty. If any one
        // is empty, nothing is written and the helper chat still opens.
        if (!TextUtils.isEmpty(otherAccount) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(icon)) {
            UserInfoCache.getInstance().updateUserInfo(otherAccount,nickName, icon);
        }
        HelperChatActivity.start(context, otherAccount, nickName);
    }


    /**
     * Sends the point of interest as a String under "offline_poi".
     */
    public static void openLocationMap(Context context, String poi) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("offline_poi", poi);
        startIntent(context, intent);
    }

    public static void openCityList(Context context, String city) {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra("city", city);
        startIntent(context, intent);
    }

    public static void openMeRechargeList(Context context) {
        startIntent(context, new Intent(context, MeRechargeListActivity.class));
    }

    public static void openMyOrderSetting(Context context) {
        startIntent(context, new Intent(context, MyOrderSettingActivity.class));
    }

    public static void openMeReceiveOrder(Context context) {
        startIntent(context, new Intent(context, MeReceiveOrderActivity.class));
    }

    public static void openMineHotList(Context context) {
        startIntent(context, new Intent(context, MineHotListActivity.class));
    }

    public static void openWithdrawRecord(Context context) {
        startIntent(context, new Intent(context, WithdrawRecordActivity.class));
    }

    public static void openFeedBack(Context context) {
        startIntent(context, new Intent(context, FeedBackActivity.class));
    }

    public static void openBlackList(Context context) {
        startIntent(context, new Intent(context, BlackListActivity.class));
    }

    public static void openModificationPassword(Context context) {
        startIntent(context, new Intent(context, ModificationPassWordActivity.class));
    }

    public static void openPayOrderSuccess(Context context, String orderId, int serviceTotalMoney) {
        Intent intent = new Intent(context, PayOrderSuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("serviceTotalMoney", serviceTotalMoney);
        startIntent(context, intent);
    }

    /**
     * sendNum is sent as an int under "send_num", next to orderId.
     */
    public static void openWriteOrderWaiting(Context context, String orderId, int sendNum) {
        Intent intent = new Intent(context, WriteOrderWaitingActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("send_num", sendNum);
        startIntent(context, intent);
    }

    public static void openAcceptOrderCenter(Context context) {
        startActivity(context, AcceptOrderCenterActivity.class);
    }

    public static void openWriteOrderDetail(Context context, String orderId) {
        Intent intent = new Intent(context, WriteOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startIntent(context, intent);
    }

    /**
     * context is the last parameter here, unlike in the other open methods. The id and nickname go
     * under "SHARE_USER_ID" and "SHARE_USER_NAME"; openDynamicReport also uses the name key.
     */
    public static void openReport(String userId, String userNickName, Context context) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("SHARE_USER_ID", userId);
        intent.putExtra("SHARE_USER_NAME", userNickName);
        ActivityRouter.startIntent(context, intent);
    }

    public static void openSelectBaobao(Context context) {
        startActivity(context, SelectBaobaoActivity.class);
    }

    /**
     * Both web helpers send "HTML_URL" and "HTML_TITLE" to HtmlWebViewActivity. This one leaves
     * "HTML_METHOD" unset, while openHtmlWebViewWithMethod adds it.
     */
    public static void openHtmlWebView(Context context,String webUrl,String title) {
        Intent intent = new Intent(context, HtmlWebViewActivity.class);
        intent.putExtra("HTML_URL", webUrl);
        intent.putExtra("HTML_TITLE", title);
        ActivityRouter.startIntent(context, intent);
    }

    public static void openHtmlWebViewWithMethod(Context context, String webUrl, String title, String method) {
        Intent intent = new Intent(context, HtmlWebViewActivity.class);
        intent.putExtra("HTML_URL", webUrl);
        intent.putExtra("HTML_TITLE", title);
        intent.putExtra("HTML_METHOD", method);
        ActivityRouter.startIntent(context, intent);
    }

    /**
     * Sends only the URL, under the same "HTML_URL" key the HtmlWebViewActivity launches use, but
     * to RobBaobaoWebActivity.
     */
    public static void openRobBaobaoWeb(Context context, String webUrl) {
        Intent intent = new Intent(context, RobBaobaoWebActivity.class);
        intent.putExtra("HTML_URL", webUrl);
        ActivityRouter.startIntent(context, intent);
    }

    public static void openMyContactList(Context context) {
        startActivity(context, MyContactListActivity.class);
    }

    /**
     * The video location goes as a String under "videoUri".
     */
    public static void openVideoDisplay(Context context, String videoUri) {
        Intent intent = new Intent(context, VideoDisplayActivity.class);
        intent.putExtra("videoUri", videoUri);
        startIntent(context, intent);
    }

    public static void openOrderMsgCenter(Context context) {
        startIntent(context, new Intent(context, OrderMsgCenterActivity.class));
    }

    public static void openOfficialNotice(Context context) {
        startIntent(context, new Intent(context, OfficialNoticeActivity.class));
    }

    public static void openSystemNotice(Context context) {
        startIntent(context, new Intent(context, SystemNoticeActivity.class));
    }

    /**
     * The voucher list goes into ObjectCache under "vouchersList" and is not put into the intent.
     * skill and vouchersIsCount travel as normal extras.
     */
    public static void openVouchersOrder(Context context, ArrayList<RespRobberyOrder.VoucherListEntity> vouchersList, String skill, int vouchersIsCount) {
        Intent intent = new Intent(context, VouchersOrderActivity.class);
        ObjectCache.put("vouchersList", vouchersList);
        Bundle bundle = new Bundle();
        intent.putExtra("skill", skill);
        intent.putExtra("vouchersIsCount", vouchersIsCount);
        intent.putExtras(bundle);
        startIntent(context, intent);
    }

    public static void openVipGrade(Context context) {
        startActivity(context, VipGradeActivity.class);
    }


    /**
     * The entity travels inside the intent as a Serializable under "unit_explain". putSerializable
     * only compiles because ServiceListBean is Serializable.
     */
    public static void openUnitaryExplain(Context context, RespUnitarAttestationItem.ServiceListBean explainEntity) {
        Intent intent = new Intent(context, UnitaryExplainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("unit_explain", explainEntity);
        intent.putExtras(bundle);
        startIntent(context, intent);
    }

    public static void openRobBaobaoNotice(Context context) {
        startActivity(context, RobBaobaoNoticeActivity.class);
    }

    /**
     * The receiver must use the exact key "refunc_case".
     */
    public static void openRefundCause(Context context, String refundCause) {
        Intent intent = new Intent(context, RefundCauseActivity.class);
        intent.putExtra("refunc_case", refundCause);
        startIntent(context, intent);
    }

    public static void openRefundExplain(Context context, String refund_explain) {
        Intent intent = new Intent(context, RefundExplainActivity.class);
        intent.putExtra("refund_explain", refund_explain);
        startIntent(context, intent);
    }

    public static void openBindPhone(Context context) {
        startIntent(context, new Intent(context, BindPhoneActivity.class));
    }

    /**
     * The repeat date string goes under "weekday".
     */
    public static void openRepetitionDateSet(Context context, String repetitionDate) {
        Intent intent = new Intent(context, RepetitionDateSetActivity.class);
        intent.putExtra("weekday", repetitionDate);
        startIntent(context, intent);
    }

    /**
     * The service list is handed to AdvcateServiceListActivity through the ObjectCache key
     * "advcate_service", with no extras.
     */
    public static void openAdvcateServiceList(Context context, ArrayList<RespMePrice.ServiceListBean> meHelpServiceList) {
        Intent intent = new Intent(context, AdvcateServiceListActivity.class);
        ObjectCache.put("advcate_service", meHelpServiceList);
        startIntent(context, intent);
    }


    public static void openInvitationFriend(Context context) {
        startActivity(context, InvitationFriendActivity.class);
    }

    /**
     * Alias that passes straight through to openChatRoomChecked.
     */
    public static void openChatRoom(Context context, RespChatRoomList.ChatRoomListEntity entity) {
        openChatRoomChecked(context, entity);
    }

    /**
     * Posts EventChatRoomThumb with show and closeChatRoom both false, computes the role with
     * getChatRoomRole, and then either shows a toast or launches FriendsChatRoomActivity with the
     * role as "chatroom_role_type".
     */
    public static void openChatRoomChecked(Context context, RespChatRoomList.ChatRoomListEntity entity) {
        EventChatRoomThumb eventChatRoomThumb = new EventChatRoomThumb();
        eventChatRoomThumb.show = false;
        eventChatRoomThumb.closeChatRoom = false;
        // The event is posted before the role check, so subscribers get it even when the launch
        // below is refused.
        EventBus.getDefault().post(eventChatRoomThumb);

        int chatRoomRoleType = getChatRoomRole(entity);

        // -1 means no role could be chosen. The toast asks the user to close the chat room that is
        // already open first, and nothing is cached or launched.
        if (chatRoomRoleType == -1) {
            ToastUtils.show("请先关闭已开启的聊天室！");
        } else {
            Intent intent = new Intent(context, FriendsChatRoomActivity.class);
            intent.putExtra("chatroom_role_type", chatRoomRoleType);
            if (entity != null) {
                // The room entity is stored under "ROOM_INFO" only when it is non-null. For a null
                // entity the activity gets only the role number.
                ObjectCache.put("ROOM_INFO", entity);
            }
            startIntent(context, intent);
        }
    }

    /**
     * Maps the entity and the current login to a role number. A non-null entity whose roomId
     * equals AppSession.getLogin().roomId gives 1 while AppApplication.friendsHelper is null, and
     * -1 otherwise. A non-null entity for any other room gives 2. A null entity gives
     * friendsHelper.mode, or -1 when friendsHelper is null. For example, the user's own room with
     * a helper present gives -1, and the caller shows the toast.
     */
    private static int getChatRoomRole(RespChatRoomList.ChatRoomListEntity entity) {
        int roleType = -1;
        if (entity != null) {
            // TextUtils.equals also treats two null room ids as equal, so an entity with no roomId
            // counts as the user's own room when the login has none either.
            if (TextUtils.equals(entity.roomId, AppSession.getLogin().roomId)) {//我自己的聊天室
                if (AppApplication.friendsHelper == null)
                    roleType = 1;
            } else {//参观其他人聊天室
                roleType = 2;
            }
        } else {
            // mode is returned unchanged. A mode of -1 would likewise make the caller show the
            // toast.
            if (AppApplication.friendsHelper != null) {//帮主信息不为空
                roleType = AppApplication.friendsHelper.mode;
            }
        }
        return roleType;
    }

    /**
     * The messages go through ObjectCache under "giftList". The role goes as the int
     * "CHAT_ROOM_TYPE", the same key openChatRoomIncome uses.
     */
    public static void openGiftList(Context context, ArrayList<ChatRoomMessage> giftList, int chatRoomRoleType) {
        Intent intent = new Intent(context, GiftListActivity.class);
        intent.putExtra("CHAT_ROOM_TYPE", chatRoomRoleType);
        ObjectCache.put("giftList", giftList);
        startIntent(context, intent);
    }

    public static void openTenTopList(Context context) {
        startIntent(context, new Intent(context, TenTopListActivity.class));
    }

    /**
     * Builds the intent with setClass, which works the same as the two-argument constructor used
     * elsewhere.
     */
    public static void openPublishVideoDynamic(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PublishVideoDynamicActivity.class);
        startIntent(context, intent);
    }

    /**
     * The video list goes through ObjectCache under "videoEntity". position, isMyVideo and
     * userNickName travel as intent extras next to it.
     */
    public static void openVideoShowLargeList(Context context, ArrayList<VideoListEntity> videoEntity, int position, int isMyVideo, String userNickName) {
        Intent intent = new Intent(context, VideoShowLargeListActivity.class);
        ObjectCache.put("videoEntity",videoEntity);
        intent.putExtra("position",position);
        intent.putExtra("isMyVideo",isMyVideo);
        intent.putExtra("userNickName",userNickName);
        startIntent(context, intent);
    }

    /**
     * @param videoId 视频id
     */
    public static void openVideoShowLarge(Context context, String videoId) {
        Intent intent = new Intent(context, VideoShowLargeActivity.class);
        intent.putExtra("videoId", videoId);
        startIntent(context, intent);
    }


    /**
     * Slides the new screen in from the right. Because the animation bundle is non-null,
     * startIntentWithBundle also attaches and clears a pending "from" value on this launch.
     */
    public static void openOtherVideoList(Context context, String userId) {
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left);
        Intent intent = new Intent(context, OtherVideoListActivity.class);
        intent.putExtra("userId", userId);
        startIntentWithBundle(context, intent, compat.toBundle());
    }

    public static void openMineVideoList(Context context) {
        startActivity(context,MineVideoListActivity.class);
    }

    public static void openApplyChatRoom(Context context) {
        startActivity(context, ApplyChatRoomActivity.class);
    }

    public static void openApplyChatRoomExplain(Context context) {
        startActivity(context, ApplyChatRoomExplainActivity.class);
    }

    /**
     * The room id is sent as a String under "roomId".
     */
    public static void openChatRoomSendOrders(Context context, String roomId) {
        Intent intent = new Intent(context, ChatRoomSendOrdersActivity.class);
        intent.putExtra("roomId", roomId);
        startIntent(context, intent);
    }

    public static void openSendOrdersCenter(Context context) {
        startActivity(context, SendOrdersCenterActivity.class);
    }

    /**
     * Sends the room id and the role number as the int "CHAT_ROOM_TYPE", which matches the role
     * value openGiftList passes.
     */
    public static void openChatRoomIncome(Context context, String roomId, int chatRoomType) {
        Intent intent = new Intent(context, ChatRoomInComeActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("CHAT_ROOM_TYPE", chatRoomType);
        startIntent(context, intent);
    }

    public static void openMineVipLevel(Context context) {
        startActivity(context, MineVipLevelActivity.class);
    }

    /**
     * Uses the platform fade animations. The non-null options bundle lets startActivityWithBundle
     * attach and clear a pending "from" value; openHomeSearch works the same way.
     */
    public static void openGrabRedEnvelope(Context context) {
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out);
        startActivityWithBundle(context, GrabRedEnvelopeActivity.class, compat.toBundle());
    }

    public static void openDynamicList(Context context) {
        startActivity(context, DynamicListActivity.class);
    }

    public static void openPublishDynamic(Context context) {
        startActivity(context, PublishDynamicActivity.class);
    }

    /**
     * Posts EventChatRoomThumb with showType 1 and both booleans false, then always opens quick
     * chat. Unlike openChatRoomChecked, there is no role check.
     */
    public static void openQuicklyChat(Context context) {
        EventChatRoomThumb event = new EventChatRoomThumb();
        event.showType = 1;
        event.show = false;
        event.closeChatRoom = false;
        EventBus.getDefault().post(event);
        startIntent(context, new Intent(context, QuicklyChatAcitivty.class));
    }

    /**
     * Keys are the lower-case "dynamicid" and "replyid". openVideoDetail reuses "replyid" but
     * sends its own id as "videoId".
     */
    public static void openDynamicDetail(Context context, String dynamicId,String replyId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicid",dynamicId);
        intent.putExtra("replyid",replyId);
        startIntent(context,intent);
    }

    /**
     * The id goes under the lower-case key "orderappraiseid".
     */
    public static void openCommentDetail(Context context,String orderAppraiseId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("orderappraiseid",orderAppraiseId);
        startIntent(context,intent);
    }

    /**
     * Filters go under SEARCH_SKILL_SERVICE_* keys. currentPriceType is sent as
     * "SEARCH_SKILL_SERVICE_LEVEL" and serviceSex as an int, while price, id and name are Strings.
     */
    public static void openSkillSearchResult(Context context,String skillService,int serviceSex,int currentPriceType,String currentPrice,String serviceName) {
        Intent intent = new Intent(context, SkillSearchResultActivity.class);
        intent.putExtra("SEARCH_SKILL_SERVICE_ID",skillService);
        intent.putExtra("SEARCH_SKILL_SERVICE_SEX",serviceSex);
        intent.putExtra("SEARCH_SKILL_SERVICE_LEVEL",currentPriceType);
        intent.putExtra("SEARCH_SKILL_SERVICE_PRICE",currentPrice);
        intent.putExtra("SEARCH_SKILL_SERVICE_NAME",serviceName);
        startIntent(context,intent);
    }

    /**
     * The comment list goes through ObjectCache under "DYNAMIC_MESSAGE", and the last-visit time
     * goes as the long "dynamic_message_time". openVideoMessageList writes the same cache key and
     * extra name with a different element type.
     */
    public static void openDynamicMessage(Context context, ArrayList<RespDynamicList.LatestCommentListBean> latestCommentList,long timeLastVisit) {
        Intent intent = new Intent(context, DynamicMessageActivity.class);
        ObjectCache.put("DYNAMIC_MESSAGE",latestCommentList);
        intent.putExtra("dynamic_message_time",timeLastVisit);
        startIntent(context, intent);
    }

    public static void openMineDynamicList(Context context) {
        startActivity(context, MineDynamicListActivity.class);
    }

    /**
     * Shares "SHARE_USER_NAME" with openReport; the dynamic's id goes as "SHARE_DYNAMIC_ID".
     */
    public static void openDynamicReport(Context context, String shareDynamicId, String shareUserName) {
        Intent intent = new Intent(context,DynamicReportActivity.class);
        intent.putExtra("SHARE_DYNAMIC_ID", shareDynamicId);
        intent.putExtra("SHARE_USER_NAME", shareUserName);
        startIntent(context, intent);
    }

    /**
     * The red packet and score packet lists go into ObjectCache under two separate keys, and
     * nothing is added to the intent.
     */
    public static void openOtherProfileRedEnvelope(Context context, ArrayList<RespOtherProfile.RedPackageEntity> redPackage, ArrayList<RespOtherProfile.ScorePackageEntity> scorePackage) {
        Intent intent = new Intent(context, OtherProfileRedEnvelopeActivity.class);
        ObjectCache.put("otherprofilered_redenvelope", redPackage);
        ObjectCache.put("otherprofilered_score", scorePackage);
        startIntent(context, intent);
    }

    public static void openVideoMessageList(Context context, ArrayList<RespVideoList.LatestCommentListBean> latestCommentList, long timeLastVisit) {
        Intent intent = new Intent(context,VideoMessageListActivity.class);
        ObjectCache.put("DYNAMIC_MESSAGE", latestCommentList);
        intent.putExtra("dynamic_message_time", timeLastVisit);
        startIntent(context, intent);
    }

    public static void openMyDiamond(Context context) {
        startActivity(context,MyDiamondActivity.class);
    }

    public static void openIntegralList(Context context) {
        startActivity(context,IntegralListActivity.class);
    }

    public static void openActivePerson(Context context) {
        startActivity(context,ActivePresonActivity.class);
    }

    /**
     * putParcelableArrayListExtra only compiles for Parcelable elements, so this list travels
     * inside the intent rather than through ObjectCache. openQEvaluateFinish uses the same
     * "evaluate_add_finsh" and "orderId" keys.
     */
    public static void openEvaluateFinish(Context context, ArrayList<RespEvaluateAdd.ServiceUserListBean> serviceUserList, String orderId) {
        Intent intent = new Intent(context, EvaluateFinishActivity.class);
        intent.putParcelableArrayListExtra("evaluate_add_finsh", serviceUserList);
        intent.putExtra("orderId",orderId);
        startIntent(context, intent);
    }

    public static void openQEvaluateFinish(Context context, ArrayList<RespEvaluateAdd.ServiceUserListBean> serviceUserList, String orderId) {
        Intent intent = new Intent(context, QEvaluateFinishActivity.class);
        intent.putParcelableArrayListExtra("evaluate_add_finsh", serviceUserList);
        intent.putExtra("orderId",orderId);
        startIntent(context, intent);
    }

    public static void openVideoDetail(Context context, String videoId,String replyId) {
        Intent intent = new Intent(context,VideoDetailActivity.class);
        intent.putExtra("videoId",videoId);
        intent.putExtra("replyid",replyId);
        startIntent(context, intent);
    }

    public static void openMineIncome(Context context) {
        startActivity(context,MineIncomeActivity.class);
    }

    public static void openMineCashHistory(Context context) {
        startActivity(context,MineCashHistoryActivity.class);
    }

    public static void openMineIncomeDiamonHistory(Context context) {
        startActivity(context,MineIncomeDiamonHistoryActivity.class);
    }

    /**
     * A single withdraw record is handed over through the ObjectCache key "withdraw_entity".
     */
    public static void openWithDrawDetail(Context context, RespWithdrawHistory.DrawcashListBean entity) {
        Intent intent = new Intent(context, WithDrawDetailActivity.class);
        ObjectCache.put("withdraw_entity", entity);
        startIntent(context,intent);
    }

    /**
     * position is sent as an int under "position"; openScoreCenter uses the same key and type.
     */
    public static void openMineRedEnvelope(Context context, int position) {
        Intent intent = new Intent(context, MineRedEnvelopeActivity.class);
        intent.putExtra("position", position);
        startIntent(context, intent);
    }

    public static void openAllVideoList(Context context) {
        startActivity(context,AllVideoListActivity.class);
    }

    public static void openOtherFanceOrAttention(Context context, String userId) {
        Intent intent = new Intent(context, OtherFanceOrAttentionActivity.class);
        intent.putExtra("userId",userId);
        startIntent(context,intent);
    }

    /**
     * Same fade animation and options path as openGrabRedEnvelope.
     */
    public static void openHomeSearch(Context context) {
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out);
        startActivityWithBundle(context, HomeSearchActivity.class, compat.toBundle());
    }

    public static void openScoreCenter(Context context,int position) {
        Intent intent = new Intent(context, ScoreCenterActivity.class);
        intent.putExtra("position", position);
        startIntent(context, intent);
    }

    /**
     * A single image URL goes under "IMAGE", with showImageOption and showImageTitle as separate
     * extras. openImageList sends a list under "ImageList" instead.
     */
    public static void openImageShow(Context context, String imageUrl, boolean showImageOption, String showImageTitle) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("IMAGE", imageUrl);
        intent.putExtra("showImageOption", showImageOption);
        intent.putExtra("showImageTitle", showImageTitle);
        startIntent(context, intent);
    }


    public static void openServiceQuicklyChatOrderList(Context context) {
        startActivity(context, ServiceQuicklyChatOrderListActivity.class);
    }

    public static void openQuicklyChatOrderList(Context context) {
        startActivity(context, QuicklyChatOrderListActivity.class);
    }

    /**
     * The push switch value is sent as a String under "qchat_push_switch", not as a boolean.
     */
    public static void openQChatPushSetting(Context context,String mQChatPushSwitch) {
        Intent intent = new Intent(context, QChatPushSettingActivity.class);
        intent.putExtra("qchat_push_switch", mQChatPushSwitch);
        startIntent(context, intent);
    }

    /**
     * from is a String sent under "index". It does not use the int "from" key that the router's
     * one-shot value writes.
     */
    public static void openOtherHotList(Context context,String userId,String from) {
        Intent intent = new Intent(context, OtherHotListActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("index",from);
        startIntent(context, intent);
    }

    /**
     * Plain launch through startActivity, so a pending "from" value is attached here as well.
     */
    public static void openGuestServeList(Context context) {
        startActivity(context,GuestServeListActivity.class);
    }
}
