/*
 * Runs as a started, unbound service that listens to the NIM SDK's incoming-message and
 * custom-notification streams and turns them into EventBus events and updates to AppSession.
 * onStartCommand loads the sensitive-word list from the local database when the session has none,
 * then registers both observers; onDestroy unregisters them. Message batches are grouped by sender
 * and routed by the sender's account: order messages are parsed and stored on a background thread,
 * and the rest are forwarded as events or trigger an income refresh. Custom notifications are
 * parsed from JSON and dispatched by their msgType, some also updating AppSession or the user-info
 * cache.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.SensitiveWordFilter;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.db.entity.SensitiveWordEntity;
import com.elnedex.yuebaobao.db.gen.OrderMsgEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.eventbus.EventBaobaoAcceptOrder;
import com.elnedex.yuebaobao.eventbus.EventOrderMsg;
import com.elnedex.yuebaobao.eventbus.EventReceiveRedEnvelope;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespSensitiveWord;
import com.elnedex.yuebaobao.net.http.GsonUtil;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.ScoreAttachment;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.util.CollectionUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IMService extends Service {

    /**
     * Set in onStartCommand before the observers are registered, so messageObserver can use it
     * without a null check.
     */
    private UserInfoCache userInfoCache;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //检查并加载敏感词
        if (AppSession.configTags == null || AppSession.configTags.length == 0) {
            List<SensitiveWordEntity> sensitiveWordDao =
                    DaoManager.getSensitiveWordEntityDao().queryBuilder().list();
            // Only the first stored row is read, and its sensitive column is parsed as JSON. With
            // no rows, configTags stays as it was and the filter is not given any words.
            if (!sensitiveWordDao.isEmpty()) {
                RespSensitiveWord sensitiveWord =
                        GsonUtil.fromJson(sensitiveWordDao.get(0).getSensitive(),
                                RespSensitiveWord.class);
                AppSession.configTags = sensitiveWord.sensitiveWord.toArray(new String[]{});
                // The filter gets the same array that is cached in AppSession.
                SensitiveWordFilter.getInstance().setWords(AppSession.configTags);
            }
        }

        userInfoCache = UserInfoCache.getInstance();

        // Unregistering first means a repeated start command does not leave each observer
        // registered twice.
        registerObservers(false);
        registerObservers(true);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both observers, so the SDK stops calling into this instance after it is
        // destroyed.
        registerObservers(false);
    }

    /**
     * 注册/注销消息接收与自定义通知监听
     */
    private void registerObservers(boolean register) {
        // The flag applies to both observers together: true adds them and false removes them.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        service.observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * User info is synced from the whole batch before the batch is split by sender and routed.
     * Batches that CollectionUtils reports as empty are dropped.
     */
    private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (CollectionUtils.isEmpty(imMessages)) {
                return;
            }

            userInfoCache.syncUsersFromMessages(imMessages);
            handleMessages(imMessages);
        }
    };

    /**
     * Every non-null notification goes to handleCustomNotification, and null ones are ignored.
     */
    Observer<CustomNotification> customNotificationObserver =
            new Observer<CustomNotification>() {
                @Override
                public void onEvent(CustomNotification customNotification) {
                    if (customNotification != null) {
                        handleCustomNotification(customNotification);
                    }
                }
            };

    /**
     * Route codes used only inside handleMessages. The value -1 means no route.
     */
    private static final int ORDER = 0;
    private static final int BAOBAO = 1;
    private static final int SYSTEM = 2;

    /**
     * 处理接受到的消息
     */
    private void handleMessages(List<IMMessage> imMessages) {

        // The batch is split by sender. Messages from the first message's sender are routed
        // together here, and the rest are handled afterwards in the same way.
        IMMessage imMessage = imMessages.get(0);
        List<IMMessage> sameSender = new ArrayList<>();
        List<IMMessage> otherSenders = new ArrayList<>();
        // Example: for a batch from accounts A, B, A, C, sameSender gets both A messages and
        // otherSenders gets B and C. The recursive call at the end then handles B and passes C to
        // a further call, so each account is handled once, in order of first appearance.
        for (IMMessage m : imMessages) {
            if (TextUtils.equals(m.getFromAccount(), imMessage.getFromAccount())) {
                sameSender.add(m);
            } else {
                otherSenders.add(m);
            }
        }
        // From here imMessages holds only the first sender's messages, so every branch below and
        // the red-envelope check see only that subset.
        imMessages = sameSender;

        int i;
        // Maps the sender's account to a route code. Any account other than the three listed gets
        // -1 and takes no action in the next switch.
        switch (imMessage.getFromAccount()) {
            case "99999999":
                i = SYSTEM;
                break;
            case "66666666":
                i = BAOBAO;
                break;
            case "55555555":
                i = ORDER;
                break;
            default:
                i = -1;
                break;
        }

        switch (i) {
            case ORDER:
                //用户的订单消息
                saveOrderMessages(imMessage.getFromAccount(), imMessages);
                break;
            case BAOBAO:
                //baobao订单消息
                EventBaobaoAcceptOrder eventBaobaoAcceptOrder = new EventBaobaoAcceptOrder();
                // The whole same-sender group is handed over, not just the first message.
                eventBaobaoAcceptOrder.imMessages = imMessages;
                EventBus.getDefault().post(eventBaobaoAcceptOrder);
                break;
            case SYSTEM:
                //系统通知
                Map<String, Object> extension = imMessage.getRemoteExtension();
                // Only the first message's remote extension is checked, and only a Boolean true
                // triggers the refresh. A missing map, a missing key or a non-Boolean value is
                // ignored.
                Object isNeedUpdate = extension == null ? null : extension.get("isNeedUpdate");
                if (isNeedUpdate instanceof Boolean) {
                    boolean isNeedUpdateMe = (boolean) isNeedUpdate;
                    if (isNeedUpdateMe) {
                        refreshMeInCome();
                    }
                }
                break;
        }

        //判断是否为红包消息
        MsgAttachment attachment = imMessage.getAttachment();

        // This check runs for every route, unknown senders included. It looks only at the first
        // message's attachment and posts only when that sender's group has exactly one message.
        if (attachment != null
                && (attachment instanceof MoneyAttachment || attachment instanceof ScoreAttachment)
                && imMessages.size() == 1) {
            EventReceiveRedEnvelope eventReceiveRedEnvelope = new EventReceiveRedEnvelope();
            eventReceiveRedEnvelope.messages = imMessages;
            EventBus.getDefault().post(eventReceiveRedEnvelope);
        }

        // Each distinct sender in the batch adds one level of recursion.
        if (!otherSenders.isEmpty()) {
            handleMessages(otherSenders);
        }
    }

    /**
     * Builds OrderMsgEntity rows on a new thread, then delivers a single EventOrderMsg on the main
     * thread, where it is posted and may trigger an income refresh.
     */
    private void saveOrderMessages(final String msgAccount, final List<IMMessage> imMessages) {
        Observable.create(new Observable.OnSubscribe<EventOrderMsg>() {
            @Override
            public void call(Subscriber<? super EventOrderMsg> subscriber) {
                //保存数据库
                OrderMsgEntityDao orderMsgEntityDao = DaoManager.getOrderMsgEntityDao();
                List<OrderMsgEntity> needInsert = new ArrayList<>();
                boolean needUpdate = false;

                // Messages without a remote extension are skipped entirely. Messages whose data
                // entry is not a Map add no row but can still set needUpdate.
                for (int i = 0, size = imMessages.size(); i < size; i++) {
                    IMMessage last = imMessages.get(i);
                    Map<String, Object> extension = last.getRemoteExtension();
                    if (extension == null) {
                        continue;
                    }
                    Object data = extension.get("data");
                    if (data instanceof Map) {
                        OrderMsgEntity msgEntity =
                                GsonUtil.mapFromJson((Map) data, OrderMsgEntity.class);
                        // Values taken from the message itself replace whatever the data map
                        // produced for the id, account, user and time.
                        msgEntity.setMsgId(last.getUuid());
                        msgEntity.setMsgAccount(last.getFromAccount());
                        msgEntity.setUserId(AppSession.getUserId());
                        msgEntity.setMsgTime(last.getTime());
                        needInsert.add(msgEntity);
                    }

                    Object isNeedUpdate = extension.get("isNeedUpdate");
                    if (isNeedUpdate instanceof Boolean) {
                        // Each Boolean overwrites the previous one, so the last message that
                        // carries the flag decides. For example, true followed by false gives
                        // false.
                        needUpdate = (boolean) isNeedUpdate;
                    }
                }

                EventOrderMsg eventOrderMsg = new EventOrderMsg();
                eventOrderMsg.needInsert = needInsert;
                eventOrderMsg.msgAccount = msgAccount;
                eventOrderMsg.needUpdate = needUpdate;

                // The event is emitted before insertInTx runs, so the needInsert list reaches the
                // main thread separately from the database write.
                subscriber.onNext(eventOrderMsg);
                orderMsgEntityDao.insertInTx(needInsert);

                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EventOrderMsg>() {
                    @Override
                    public void call(EventOrderMsg eventOrderMsg) {
                        EventBus.getDefault().post(eventOrderMsg);

                        // The income refresh runs only when the collected flag is true, and only
                        // after the event has been posted.
                        if (eventOrderMsg.needUpdate) {
                            refreshMeInCome();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors from the background work end here with no further effect.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 处理自定义系统通知
     */
    private void handleCustomNotification(CustomNotification notification) {
        // Every custom notification takes this one path.
        handleSystemNotice(notification);
    }

    /**
     * 处理系统通知
     */
    private void handleSystemNotice(CustomNotification notification) {
        // Content that is empty, or parses to no msgType, is ignored.
        if (TextUtils.isEmpty(notification.getContent())) {
            return;
        }
        SystemNoticeMsgEntity msgEntity = GsonUtil.fromJson(notification.getContent(),
                SystemNoticeMsgEntity.class);

        if (TextUtils.isEmpty(msgEntity.msgType)) {
            return;
        }

        int i;
        // One fixed sender account selects branch 1, which posts an EventSystemNoticeMsg for every
        // msgType. Every other sender goes to branch 2, which acts only on msgTypes 7, 1001 and
        // 1002.
        switch (notification.getFromAccount()) {
            case "00000000":
                i = 1;
                break;
            default:
                i = 2;
                break;
        }

        switch (i) {
            case 1:
                EventSystemNoticeMsg msg = new EventSystemNoticeMsg();
                msg.msgType = msgEntity.msgType;
                msg.msgEntity = msgEntity;
                // msgType is compared as a string. Several branches set a marker field to 1 on the
                // entity that is posted.
                if (TextUtils.equals(msgEntity.msgType, "15")) {
                    //派单成功
                    msg.msgEntity.invitationSuccess = 1;

                } else if (TextUtils.equals(msgEntity.msgType, "16")) {
                    //派单充值
                    msg.msgEntity.invitationRechage = 1;
                } else if (TextUtils.equals(msgEntity.msgType, "19")) {
                    msg.msgEntity.msgDynamic = 1;
                } else if (TextUtils.equals(msgEntity.msgType, "18")) {
                    //18主页视频格式
                    msg.msgEntity.msgVideo = 1;
                } else if (TextUtils.equals(msgEntity.msgType, "20")) {
                    msg.msgEntity.msgOrder = 1;
                } else if (TextUtils.equals(msgEntity.msgType, "12")) {
                    //12: 成长升级
                    msg.msgEntity.curCostLevel = msgEntity.curCostLevel;
                } else if (TextUtils.equals(msgEntity.msgType, "25")) {
                    //25：提交任务
                    msg.msgEntity.taskId = msgEntity.taskId;
                    msg.msgEntity.subTaskId = msgEntity.subTaskId;
                } else if (TextUtils.equals(msgEntity.msgType, "26")) {
                    copyUserInfo(msgEntity, msg);
                } else if (TextUtils.equals(msgEntity.msgType, "27")) {
                    msg.msgEntity.productId = msgEntity.productId;
                } else if (TextUtils.equals(msgEntity.msgType, "28")) {
                    msg.msgEntity.msgQOrder = 1;
                } else if (TextUtils.equals(msgEntity.msgType, "29")) {
                    //29: 不做处理
                } else if (TextUtils.equals(msgEntity.msgType, "30")) {
                    //资料审核状态更新
                    syncModifyStatus(msg);
                }

                // Posted after the type-specific changes, so msgType 29 and any unlisted type are
                // still posted, with the entity unchanged.
                EventBus.getDefault().post(msg);
                break;
            default:
                if (TextUtils.equals(msgEntity.msgType, "7")) {
                    // msgType 7 updates the cached name and avatar for the sending account and
                    // posts nothing.
                    UserInfoCache.getInstance()
                            .updateUserInfo(notification.getFromAccount(), msgEntity.nickName,
                                    msgEntity.headImg);
                } else if (TextUtils.equals(msgEntity.msgType, "1001")) {
                    //补时
                    EventSystemNoticeMsg eventSystemNoticeMsg = new EventSystemNoticeMsg();
                    eventSystemNoticeMsg.msgType = msgEntity.msgType;
                    eventSystemNoticeMsg.msgEntity = msgEntity;
                    eventSystemNoticeMsg.msgEntity.supplementTime = msgEntity.supplementTime;
                    EventBus.getDefault().post(eventSystemNoticeMsg);
                } else if (TextUtils.equals(msgEntity.msgType, "1002")) {
                    //红包消息通知
                    EventSystemNoticeMsg eventSystemNoticeMsg = new EventSystemNoticeMsg();
                    eventSystemNoticeMsg.msgType = msgEntity.msgType;
                    eventSystemNoticeMsg.msgEntity = msgEntity;
                    eventSystemNoticeMsg.msgEntity.sendGiftHeadImg = msgEntity.sendGiftHeadImg;
                    eventSystemNoticeMsg.msgEntity.redPackageId = msgEntity.redPackageId;
                    EventBus.getDefault().post(eventSystemNoticeMsg);
                }
                break;
        }
    }

    /**
     * Checks the nickname, avatar and description separately. A non-empty status is written into
     * the logged-in user's record in AppSession, and an empty or missing status leaves that field
     * as it was.
     */
    private void syncModifyStatus(EventSystemNoticeMsg msg) {
        SystemNoticeMsgEntity msgEntity = msg.msgEntity;

        if (!TextUtils.isEmpty(msgEntity.modifyNickNameStatus)) {
            msg.msgEntity.modifyNickNameStatus = msgEntity.modifyNickNameStatus;
            msg.msgEntity.modifyNickName = msgEntity.modifyNickName;
            msg.msgEntity.oldNickName = msgEntity.oldNickName;

            AppSession.getLogin().modifyNickNameStatus = msgEntity.modifyNickNameStatus;
        }

        if (!TextUtils.isEmpty(msgEntity.modifyHeadImgStatus)) {
            msg.msgEntity.modifyHeadImgStatus = msgEntity.modifyHeadImgStatus;
            msg.msgEntity.modifyHeadImg = msgEntity.modifyHeadImg;
            msg.msgEntity.oldHeadImg = msgEntity.oldHeadImg;

            AppSession.getLogin().modifyHeadImgStatus = msgEntity.modifyHeadImgStatus;
        }

        if (!TextUtils.isEmpty(msgEntity.modifyDescrStatus)) {
            msg.msgEntity.modifyDescrStatus = msgEntity.modifyDescrStatus;
            msg.msgEntity.modifyDescr = msgEntity.modifyDescr;
            msg.msgEntity.oldDescr = msgEntity.oldDescr;

            AppSession.getLogin().modifyDescrStatus = msgEntity.modifyDescrStatus;
        }
    }

    private void copyUserInfo(SystemNoticeMsgEntity msgEntity, EventSystemNoticeMsg msg) {
        msg.msgEntity.toNickName = msgEntity.toNickName;
        msg.msgEntity.toAge = msgEntity.toAge;
        msg.msgEntity.toSex = msgEntity.toSex;
        msg.msgEntity.toHeadImg = msgEntity.toHeadImg;
        msg.msgEntity.fromUser = msgEntity.fromUser;
        msg.msgEntity.toUser = msgEntity.toUser;
        msg.msgEntity.otoOrderId = msgEntity.otoOrderId;
        msg.msgEntity.fromNickName = msgEntity.fromNickName;
        msg.msgEntity.fromAge = msgEntity.fromAge;
        msg.msgEntity.fromSex = msgEntity.fromSex;
        msg.msgEntity.fromHeadImg = msgEntity.fromHeadImg;
        msg.msgEntity.price15 = msgEntity.price15;
        msg.msgEntity.price30 = msgEntity.price30;
        msg.msgEntity.price60 = msgEntity.price60;
    }

    /**
     * 获取个人中心数据，刷新收入、钻石数量等
     */
    private void refreshMeInCome() {
        // Fetches on the io scheduler, writes the results into AppSession on the main thread and
        // then posts EventVoucher. Failures and errors do nothing, so AppSession keeps its old
        // values.
        UserApi.getMeInCome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespMeInCome>() {

                    @Override
                    public void onResult(RespMeInCome data) {
                        //赋值到单例
                        AppSession.setRecharge(data.recharge);
                        AppSession.setDiamond(data.diamond);
                        AppSession.setDiamondIncome(data.curDiamondIncome);
                        AppSession.setVoucherCount(data.voucherCount);
                        AppSession.setIncome(data.curIncome);
                        //更新是否已申请服务商
                        AppSession.setServiceFlag(data.isService);
                        // 更新实名认证状态

                        AppSession.setVerifiedState(data.isVeritified);

                        EventBus.getDefault().post(new EventVoucher());
                    }

                    @Override
                    public void onFailure(int status, String ret, Object data) {
                    }

                    @Override
                    public void showError(String ret) {

                    }
                });
    }
}
