/*
 * Holds process-wide session state in static fields: the logged-in user's RespLogin, a
 * device-based session id, and system configuration pushed in through setters, such as gift
 * packages, red-package amounts, chat-room items and emoji. saveLogin is the entry point after
 * login: it stores the response, passes the user id and token to SessionInfo, caches the user's
 * own info, records the sign-in and starts the IM login. Most user getters fall back to defaults
 * when no login is stored. isVerified, isService and the verified-state and service-flag accessors
 * instead dereference getLogin() directly, so they need a stored login.
 */
package com.elnedex.yuebaobao.app;

import android.content.Context;
import android.text.TextUtils;

import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.net.security.CertificateUtils;
import com.elnedex.yuebaobao.nim.NimLoginHelper;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppSession {
    /**
     * Null before saveLogin and after clearLogin; the user getters below substitute defaults in
     * that state.
     */
    private static RespLogin currentLogin = null;
    public static int pendingCount = -1;
    public static double balance = 0.00;
    public static double rate = 0.00;
    public static String[] configTags;
    public static String deviceId = "";
    public static String city = "";
    // The city the device is in, set by ReqLocationService once a fix arrives; null until then.
    public static String locateCity;
    private static String oneYuanUrl = "";
    private static String shareUserUrl = "";
    private static String shareSkillUrl = "";
    private static String weiboId = "";
    private static String inviteCode = "";
    private static RespWriteOrder writeOrder;
    private static RespSystemConfig.SysConfigEntity.NoticeEntity notice;
    private static RespSystemConfig.SysConfigEntity.AndroidUpgradeEntity upgrade;
    private static boolean guestMode = false;
    /**
     * Starts at 1 until setPageIndex replaces it.
     */
    private static int pageIndex = 1;
    /**
     * Starts at 1000 until setWithdrawMin replaces it.
     */
    private static int withdrawMin = 1000;
    private static String systemRedPackage;
    /**
     * This is a comma-separated list of nine default values, replaced as a whole by
     * setRedPackageConfig.
     */
    private static String redPackageConfig = "10,100,2100,6600,9900,18800,52000,131400,334400";
    private static ArrayList<RespSystemConfig.SysConfigEntity.ScorePackageConfigEntity> scorePackages;
    private static List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packageConfigs;
    /**
     * Built by getGiftInfoMap on its first call and not rebuilt in this class. A later
     * setPackageConfigs call therefore does not change it.
     */
    private static Map<String, RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftInfoMap;
    private static List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> chatRoomActiveItems;
    private static String assistant = "";
    private static boolean chatRoomAllowed = false;
    private static List<RespSystemConfig.SysConfigEntity.EmojiInfoConfigEntity> emojiList;

    /**
     * Computes the device id on an io scheduler thread and stores it as SessionInfo's session id
     * on the main thread; if the computation throws, the session id becomes "" instead. The method
     * returns at once, before the id is stored.
     */
    public static void syncClientInfo(final Context context) {
        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                // This local shadows the static deviceId field, which is not updated here.
                String deviceId = DeviceUtils.getDeviceUniqueId(context);
                subscriber.onNext(deviceId);
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                SessionInfo.setSessionId(s);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                SessionInfo.setSessionId("");
            }
        });
    }


    /**
     * Each of these getters returns a fixed default when no login is stored, e.g. getCostLevel
     * gives "0", getSex gives "1" and getAge gives 21.
     */
    public static String getUserId() {
        return currentLogin == null ? "" : currentLogin.userId;
    }

    public static String getCostLevel() {
        return currentLogin == null ? "0" : currentLogin.costLevel;
    }


    public static String getHeadImg() {
        return currentLogin == null ? "" : currentLogin.headImg;
    }

    public static String getSex() {
        return currentLogin == null ? "1" : currentLogin.sex;
    }

    public static int getAge() {
        return currentLogin == null ? 21 : currentLogin.age;
    }

    public static RespLogin getLogin() {
        return currentLogin;
    }

    public static String getNickName() {
        return currentLogin == null ? "" : currentLogin.nickName;
    }

    public static boolean isFullyVerified() {
        // Requires both flags, each of which must equal the string "2".
        return isVerified() && isService();
    }

    /**
     * 登录返回的用户的认证状态
     */
    public static boolean isVerified() {
        // TextUtils.equals is null-safe, so a login whose isVeritified is null gives false rather
        // than throwing.
        return TextUtils.equals(getLogin().isVeritified, "2");
    }

    /**
     * 登录返回的用户的认证状态
     */
    public static String getVerifiedState() {
        return getLogin().isVeritified;
    }

    public static String setVerifiedState(String verifiedState) {
        // Writes into the stored RespLogin in place and returns the argument unchanged.
        getLogin().isVeritified = verifiedState;
        return verifiedState;
    }

    public static boolean isService() {
        return TextUtils.equals(getLogin().isService, "2");
    }

    public static void setServiceFlag(String serviceFlag) {
        getLogin().isService = serviceFlag;
    }

    public static void saveLogin(RespLogin login) {
        // currentLogin is assigned before the calls that follow, so anything they read through
        // AppSession already sees the new login. login must be non-null, since its fields are read
        // at once. Its userId is what goes to SessionInfo.setDeviceId.
        currentLogin = login;
        SessionInfo.setDeviceId(login.userId);
        SessionInfo.setToken(login.token);
        //设置自己的用户信息
        UserInfoCache.getInstance().cacheSelfInfo();
        //记录登录
        MobclickAgent.onProfileSignIn(login.userId);
        //云信登录
        NimLoginHelper.login(login.userId, login.imPwd);
    }

    /**
     * 设置代金券
     */
    public static void setVoucherCount(int voucherCount) {
        // Like each setter down to setBandPhone, this does nothing when no login is stored, so a
        // value set before saveLogin is dropped.
        if(currentLogin != null){
            currentLogin.voucherCount = voucherCount;
        }
    }

    /**
     * 设置余额
     */
    public static void setRecharge( int recharge) {
        if(currentLogin != null){
            currentLogin.recharge = recharge;
        }
    }

    public static void setScore( int score) {
        if(currentLogin != null){
            currentLogin.score = score;
        }
    }

    public static void setDiamond(int diamond) {
        if(currentLogin != null){
            currentLogin.diamond = diamond;
        }
    }

    public static void setIncome(int income) {
        if(currentLogin != null){
            currentLogin.income = income;
        }
    }

    public static void setDiamondIncome(int diamondIncome) {
        if(currentLogin != null){
            currentLogin.diamondIncome = diamondIncome;
        }
    }

    public static void setBandPhone(String bandPhone) {
        if(currentLogin != null){
            currentLogin.isBandPhone = bandPhone;
        }
    }

    public static void initNetwork(Context context) {
        CertificateUtils.setContext(context);
        CertificateUtils.loadCertificate();
    }

    public static void clearLogin() {
        // Only the login is dropped; the SessionInfo values and the other static fields keep what
        // they hold.
        currentLogin = null;
    }

    public static void setUpgrade(RespSystemConfig.SysConfigEntity.AndroidUpgradeEntity upgrade) {
        AppSession.upgrade = upgrade;
    }

    public static RespSystemConfig.SysConfigEntity.AndroidUpgradeEntity getUpgrade() {
        return upgrade;
    }

    public static RespSystemConfig.SysConfigEntity.NoticeEntity getNotice() {
        return notice;
    }

    public static void setNotice(RespSystemConfig.SysConfigEntity.NoticeEntity notice) {
        AppSession.notice = notice;
    }

    public static void setInviteCode(String inviteCode) {
        AppSession.inviteCode = inviteCode;
    }

    public static void setWriteOrder(RespWriteOrder writeOrder) {
        AppSession.writeOrder = writeOrder;
    }

    public static RespWriteOrder getWriteOrder() {
        return writeOrder;
    }

    public static void setOneYuanUrl(String oneYuanUrl) {
        AppSession.oneYuanUrl = oneYuanUrl;
    }

    public static void setShareUserUrl(String shareUserUrl) {
        AppSession.shareUserUrl = shareUserUrl;
    }

    public static String getShareUserUrl() {
        // A null or empty stored url comes back as "".
        return TextUtils.isEmpty(shareUserUrl) ? "" : shareUserUrl;
    }

    public static void setWeiboId(String clearId) {
        AppSession.weiboId = clearId;
    }

    public static String getWeiboId() {
        return TextUtils.isEmpty(weiboId) ? "" : weiboId;
    }

    public static void setShareSkillUrl(String shareSkillUrl) {
        AppSession.shareSkillUrl = shareSkillUrl;
    }

    public static String getShareSkillUrl() {
        return TextUtils.isEmpty(shareSkillUrl) ? "" : shareSkillUrl;
    }

    /**
     * 设置是否非认证的游客模式
     */
    public static void setGuestMode(boolean guestMode) {
        AppSession.guestMode = guestMode;
    }

    /**
     * 得到是否非认证的游客模式
     */
    public static boolean isGuestMode() {
        return guestMode;
    }

    public static void setPageIndex(int pageIndex) {
        AppSession.pageIndex = pageIndex;
    }

    public static void setWithdrawMin(int withdrawMin) {
        AppSession.withdrawMin = withdrawMin;
    }

    public static void setSystemRedPackage(String systemRedPackage) {
        AppSession.systemRedPackage = systemRedPackage;
    }

    public static String getSystemRedPackage() {
        return systemRedPackage;
    }

    public static void setRedPackageConfig(String redPackageConfig) {
        AppSession.redPackageConfig = redPackageConfig;
    }

    public static String getRedPackageConfig() {
        return redPackageConfig;
    }

    public static void setScorePackages(ArrayList<RespSystemConfig.SysConfigEntity.ScorePackageConfigEntity> scorePackages) {
        AppSession.scorePackages = scorePackages;
    }

    public static void setPackageConfigs(List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packageConfigs) {
        AppSession.packageConfigs = packageConfigs;
    }

    public static List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> getPackageConfigs() {
        return packageConfigs;
    }

    /**
     * 得到所有礼物
     */
    public static  Map<String, RespSystemConfig.SysConfigEntity.GiftInfoEntity> getGiftInfoMap(boolean giveGift) {
        // The map is filled only on the first call, so that call's giveGift decides which packages
        // are included and later arguments have no effect. packageConfigs must already be set.
        // With giveGift false, a group named "积分礼物" with isEverywhere "0" is skipped, while the
        // same group with "1" is kept. A gift id that appears in several groups keeps the entry
        // seen last.
        if (giftInfoMap == null) {
            giftInfoMap = new HashMap<>();

            List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> giftInfoPackages = new ArrayList<>();

            Map<String, List<RespSystemConfig.SysConfigEntity.GiftInfoEntity>> gifts = new HashMap<>();

            for (RespSystemConfig.SysConfigEntity.PackageConfigEntity pack : AppSession.getPackageConfigs()) {
                //giveGift 为 false 时，跳过名称含“积分”且 isEverywhere 不为 1 的分组
                if ( giveGift|| TextUtils.equals(pack.isEverywhere, "1") || !(pack.typeName.contains("积分"))) {
                    giftInfoPackages.add(pack);
                    gifts.put(pack.typeName, pack.giftInfo);
                    if (!CollectionUtils.isEmpty(pack.giftInfo)) {
                        for (RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfoEntity : pack.giftInfo) {
                            giftInfoMap.put(giftInfoEntity.id, giftInfoEntity);
                        }
                    }
                }
            }
        }
        return giftInfoMap;
    }

    public static void resetGiftSelection() {
        // Clears isSelect on every gift in every package, skipping null packages and null gifts.
        // These are the same objects that the gift map holds, so its entries are reset too.
        for (RespSystemConfig.SysConfigEntity.PackageConfigEntity giftPackage : AppSession.getPackageConfigs()) {
            if (giftPackage != null) {
                for (RespSystemConfig.SysConfigEntity.GiftInfoEntity gift : giftPackage.giftInfo) {
                    if (gift != null) {
                        gift.isSelect = false;
                    }
                }
            }
        }
    }

    public static void setChatRoomActiveItems(List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> chatRoomActiveItems) {
        AppSession.chatRoomActiveItems = chatRoomActiveItems;
    }

    public static List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> getChatRoomActiveItems(String roomType) {
        // Returns null, not an empty list, when no items are stored. Otherwise it returns a new,
        // possibly empty list of matches in stored order, e.g. items with roomType "1", "2", "1"
        // queried with "1" give the first and third.
        List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> activeItemEntityList = null;
        if (!CollectionUtils.isEmpty(chatRoomActiveItems)) {
            activeItemEntityList = new ArrayList<>();
            for (RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity activeItemEntity : chatRoomActiveItems) {
                if (TextUtils.equals(activeItemEntity.roomType, roomType)) {
                    activeItemEntityList.add(activeItemEntity);
                }
            }
        }
        return activeItemEntityList;
    }

    public static void setAssistant(String assistant) {
        AppSession.assistant = assistant;
    }

    public static String getAssistant() {
        return assistant;
    }

    public static void setChatRoomAllowed(boolean chatRoomAllowed) {
        AppSession.chatRoomAllowed = chatRoomAllowed;
    }

    public static boolean isChatRoomAllowed() {
        return chatRoomAllowed;
    }

    public static void setEmojiList(List<RespSystemConfig.SysConfigEntity.EmojiInfoConfigEntity> emojiList) {
        AppSession.emojiList = emojiList;
    }

    public static List<RespSystemConfig.SysConfigEntity.EmojiInfoConfigEntity> getEmojiList() {
        return emojiList;
    }
}
