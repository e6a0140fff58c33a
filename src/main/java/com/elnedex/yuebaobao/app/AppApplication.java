/*
 * Boots the app process: attachBaseContext installs MultiDex and configures the Sophix hot-fix
 * manager, and only then does onCreate store the context and run initServices. initServices sets
 * up analytics, the image loader, network certificates and the NIM client, using the login and
 * options built here. Only in the process whose name equals the package name does it go on to the
 * map SDK, IMService, the database, NIM UI handlers, a message filter and the incoming-call
 * observer. The userInfoProvider, notifierCustomization and messageTextProvider fields share
 * buildNotifyText to turn a message into summary text. The public static presenter, counter and
 * text fields are declared here but not assigned in this class.
 */
package com.elnedex.yuebaobao.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.common.SensitiveWordFilter;
import com.elnedex.yuebaobao.userinfo.UserInfoBean;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.MessageInfoProvider;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.avchat.AVChatManager2;
import com.elnedex.yuebaobao.nim.avchat.activity.AVChatActivity;
import com.elnedex.yuebaobao.nim.chatroom.friends.base.BaseChatRoomPresenter;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.nim.session.EmptyLocationCallback;
import com.elnedex.yuebaobao.nim.session.SessionInitializer;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.nim.session.viewholder.MsgThumbViewHolder;
import com.elnedex.yuebaobao.nim.team.LoginPrefs;
import com.elnedex.yuebaobao.nim.team.NimConfigHolder;
import com.elnedex.yuebaobao.nim.team.NotificationConfig;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.presenter.ChatPresenter;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomAudience1;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomLive1;
import com.elnedex.yuebaobao.service.IMService;
import com.elnedex.yuebaobao.ui.activity.SplashActivity;
import com.elnedex.yuebaobao.util.DeviceUtils;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppApplication extends Application {
    /**
     * Assigned in onCreate, so code that runs from attachBaseContext still sees null here.
     */
    public static Context appContext;
    public static PresenterChatRoomLive1 chatRoomLivePresenter;
    public static PresenterChatRoomAudience1 chatRoomAudiencePresenter;
    public static ChatPresenter chatPresenter;
    private static boolean initialized = false;
    public static int unreadCount = -1;

    public static BaseChatRoomPresenter friendsHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initServices, so anything started from initServices can already read
        // appContext.
        appContext = this;
        initServices(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate and before initSophix, so classes kept in
        // secondary dex files can be loaded by everything after it.
        MultiDex.install(this);
        // Configures the Sophix singleton before onCreate; initServices later calls
        // queryAndLoadNewPatch on that same configured instance.
        initSophix();
    }

    /**
     * 初始化阿里热修复
     */
    private void initSophix() {
        SophixManager.getInstance().setContext(this)
                .setAppVersion("1.0.3")
                .setAesKey(null)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        // 状态码为 18 或 13 时清空本地补丁
                        if (code != 1 && code != 12) {
                            if (code == 18) {
                                SophixManager.getInstance().cleanPatches();
                            } else if (code == 13) {
                                SophixManager.getInstance().cleanPatches();
                            }
                        }
                    }
                }).initialize();
    }

    /******************************** 服务初始化 ********************************/
    private void initServices(Context context) {
        // Sits outside the isMainProcess check, so every process of the app queries for a patch.
        SophixManager.getInstance().queryAndLoadNewPatch();

        // Analytics debug output is turned off, and so is automatic activity duration tracking.
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);

        // 初始化ImageLoader
        initImageLoader();

        initReserved();

        // 网络相关配置初始化
        AppSession.syncClientInfo(this.getApplicationContext());
        AppSession.initNetwork(this.getApplicationContext());
        DeviceUtils.getChannel(this.getApplicationContext());

        // 注册小米通道
        NIMPushClient.registerMiPush(context, "androidmi", "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");

        // The context is given to NimConfigHolder before NIMClient.init. observeIncomingCall later
        // reads it back from there to launch the call screen.
        NimConfigHolder.setAppContext(this);

        // SDK初始化（启动后台服务）
        NIMClient.init(this, buildLoginInfo(), buildSdkOptions());

        // 仅在主进程中执行
        if (isMainProcess()) {
            // 初始化百度地图
            initBaiduMap();

            // 启动Service
            startService(new Intent(this, IMService.class));

            // 初始化数据库
            initDatabase();

            // 注册云信自定义处理器
            registerNimHandlers();

            // 注册消息过滤器
            registerMessageFilter();

            // 设置免打扰配置
            NIMClient.toggleNotification(NotificationConfig.isNotificationEnabled());

            // 监听音视频来电
            observeCalls();
        }

        // Enabled last, after all other setup, and in every process.
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * 构建云信 SDK 配置
     */
    private SDKOptions buildSdkOptions() {
        // Starts from the stored notification config if there is one, otherwise from a new default
        // config. Entrance, small icon, sound and LED fields are then overwritten on every start.
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = NotificationConfig.getStatusConfig(); //加载配置项
        if (config == null) {
            config = new StatusBarNotificationConfig();
        }

        // 点击通知栏跳转到该Activity
        config.notificationEntrance = SplashActivity.class;
        // 通知栏小图标
        config.notificationSmallIconId = R.mipmap.ic_yuenvsheng;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.example.chatapp/raw/msg_ring";

        // 呼吸灯
        config.ledARGB = Color.GREEN;
        // The LED stays on 1000 ms and off 1500 ms, a 2500 ms cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        // The same config object goes into the options, into NimConfigHolder and back into
        // storage.
        options.statusBarNotificationConfig = config;
        NimConfigHolder.setNotificationConfig(config);

        // Saving after the overrides means the next start loads a config that already carries
        // these fields, while any other stored fields are kept as they were.
        NotificationConfig.saveStatusConfig(config);

        // 配置sdk储存目录: 保存日志、图片、视频等文件
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        // 配置数据库加密秘钥
        options.databaseEncryptKey = "YOUR_DATABASE_KEY";
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = MsgThumbViewHolder.getImageMaxEdge();
        // 用户信息提供者
        options.userInfoProvider = userInfoProvider;
        // Both refer to the anonymous field instances declared below. Field initializers run
        // before onCreate, so they already exist when this is called.
        options.messageNotifierCustomization = notifierCustomization;
        //是否开启已读回执

        options.sessionReadAck = true;
        return options;
    }


    private void initReserved() {
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    /********************************** Image Loader *************************************/
    private void initImageLoader() {
        // The image loader's own cache directory for this context becomes the disk cache root.
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(this);
        // LIFO ordering serves the most recently queued image first. The disk cache is capped at
        // 50 * 1024 * 1024 = 52,428,800 bytes and 1000 files, and the memory cache holds weak
        // references.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())  // 内存缓存
                .memoryCacheSize(15)    // 内存缓存的最大值
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir)) // 自定义磁盘路径
                .diskCacheSize(50 * 1024 * 1024) // 磁盘cache的容积
                .diskCacheFileCount(1000) // 磁盘文件最大个数
                .build();
        // Initialises the global ImageLoader singleton with this configuration.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }


    /**
     * Finds this process's name by matching its pid against the running app processes. If no match
     * with a non-empty name turns up, it sleeps 100 ms and scans again, and it keeps doing so
     * until one is found, blocking the caller meanwhile. An interrupt during the sleep is printed
     * and the loop continues.
     */
    public static final String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        while (true) {
            String processName = null;
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isMainProcess() {
        // Only the process named exactly after the package passes; a process declared with another
        // name fails, and so skips the main-only setup.
        return getPackageName().equals(getProcessName(this));
    }

    //自定义用户信息

    private UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public UserInfoProvider.UserInfo getUserInfo(String account) {
            // Reads only from UserInfoCache. On a miss it asks the cache to loadUsers but still
            // returns null for this call, so callers must cope with null.
            UserInfoBean info = UserInfoCache.getInstance().getUserInfo(account);
            if (info == null) {
                UserInfoCache.getInstance().loadUsers();
            }
            return info;
        }

        @Override
        public int getDefaultIconResId() {
            // Same icon as the notification small icon set in buildSdkOptions.
            return R.mipmap.ic_yuenvsheng;
        }

        @Override
        public Bitmap getTeamIcon(String teamId) {
            return null;
        }

        @Override
        public Bitmap getAvatarForMessageNotifier(String account) {
            /**
             * 注意：这里最好从缓存里拿，如果读取本地头像可能导致UI进程阻塞，导致通知栏提醒延时弹出。
             */
            UserInfoProvider.UserInfo user = getUserInfo(account);
            // Goes through this provider's own getUserInfo, so a cache miss here also triggers
            // loadUsers and yields no avatar.
            return (user != null) ? ImageOptions.getCachedBitmap(user.getAvatar()) : null;
        }

        @Override
        public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
            // The same fixed name is returned for every account, session and session type.
            return "IN社交";
        }
    };

    //消息通知提醒
    private MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String account, IMMessage message) {
            // Prefixes the summary with nickName from the remote extension, and returns null when
            // there is no extension. A map lacking the nickName key still gets a prefix, e.g.
            // "null: 发来一张图片".
            String message_str = buildNotifyText(message);
            Map<String, Object> map = message.getRemoteExtension();
            if (map != null) {
                String nickName = (String) map.get("nickName");
                return nickName + ": " + message_str;
            }
            return null;
        }

        @Override
        public String makeTicker(String account, IMMessage message) {
            // Uses the nickName alone, e.g. nickName "abc" gives "abc有新消息". The result is null
            // when the message has no remote extension.
            Map<String, Object> map = message.getRemoteExtension();
            if (map != null) {
                String nickName = (String) map.get("nickName");
                return nickName + "有新消息";
            }
            return null;
        }
    };

    /**
     * Installed through NimUIKit.setMessageFormatter in registerNimHandlers.
     */
    private MessageInfoProvider messageTextProvider = new MessageInfoProvider() {
        @Override
        public String getMessageContent(IMMessage msg) {
            // This uses the same "nickName: summary" form as makeNotifyContent, e.g. "nick:
            // 发来一个位置". A message with no remote extension gives the summary alone.
            String notify_message = buildNotifyText(msg);
            Map<String, Object> ext = msg.getRemoteExtension();
            if (ext == null) {
                return notify_message;
            }
            String nickName = (String) ext.get("nickName");
            return nickName + ": " + notify_message;
        }

        @Override
        public Map<String, Object> getMessageExtension(IMMessage msg) {
            // Returns null for every message, so no extension is ever supplied.
            return null;
        }

    };

    /**
     * Returns credentials only when both the stored account and token are non-empty, and records
     * the account in NimConfigHolder in that case. Otherwise NIMClient.init receives null.
     */
    private LoginInfo buildLoginInfo() {
        String account = LoginPrefs.getAccount();
        String token = LoginPrefs.getToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NimConfigHolder.setAccount(account);
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void registerNimHandlers() {
        // Runs after NIMClient.init, with the same userInfoProvider instance that was given to the
        // SDK options.
        NimUIKit.init(this, userInfoProvider);
        NimUIKit.setLocationProvider(new EmptyLocationCallback());
        SessionInitializer.init();
        NimUIKit.setMessageFormatter(messageTextProvider);
    }

    private void registerMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Filtering applies only while shouldIgnoreMessages() is true and the message has
                // an attachment. Every AVChat attachment is then ignored, and everything that
                // matches no rule returns false.
                if (NotificationConfig.shouldIgnoreMessages() && message.getAttachment() != null) {
                    if (message.getAttachment() instanceof UpdateTeamAttachment) {
                        UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                        // One ICON entry is enough to ignore a team update: fields {NAME, ICON}
                        // return true when the loop reaches ICON.
                        for (Map.Entry<TeamFieldEnum, Object> field: attachment.getUpdatedFields().entrySet()) {
                            if (field.getKey() == TeamFieldEnum.ICON) {
                                return true;
                            }
                        }
                    } else if (message.getAttachment() instanceof AVChatAttachment) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void observeCalls() {
        // Always passes true, so the observer is only ever registered here.
        observeIncomingCall(true);
    }

    private void observeIncomingCall(boolean observe) {
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                if (data != null) {
                    // The call's extra must be JSON with both nickName and headImg. If either is
                    // missing, getString throws, the exception is printed and the cache is left
                    // unchanged.
                    String extra = data.getExtra();
                    try {
                        JSONObject jsonObject = new JSONObject(extra);
                        String nickName = jsonObject.getString("nickName");
                        String headImg = jsonObject.getString("headImg");
                        UserInfoCache.getInstance().updateUserInfo(data.getAccount(), nickName, headImg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached whether or not the JSON step succeeded, so the call is marked in
                // progress and the screen launched either way, using the context stored in
                // NimConfigHolder.
                AVChatManager2.getInstance().setInCall(true);
                AVChatActivity.launch(NimConfigHolder.getAppContext(), data, 0);
            }
        }, observe);
    }

    /**
     * Maps a message type to a one-line summary. Text goes through the sensitive-word filter, tip
     * and notification messages return their raw content, and the other types get fixed phrases.
     */
    private String buildNotifyText(IMMessage msg) {
        String notify_message = "";
        switch (msg.getMsgType()) {

            case text:
                //敏感词过滤
                String text = SensitiveWordFilter.getInstance().replaceWords(msg.getContent(), 2, "*");
                if (TextUtils.isEmpty(text)) {
                    notify_message = msg.getContent();
                } else {
                    notify_message = text;
                }
                break;
            case image:
                notify_message = "发来一张图片";
                break;
            case video:
                notify_message = "发来一个视频";
                break;
            case audio:
                notify_message = "发来一条语音";
                break;
            case location:
                notify_message = "发来一个位置";
                break;
            case file:
                notify_message = "发来一个文件";
                break;
            case tip:
                notify_message = msg.getContent();
                break;
            case notification:
                notify_message = msg.getContent();
                break;
            case avchat:
                // The cast expects every avchat message to carry an AVChatAttachment.
                AVChatAttachment attachment = (AVChatAttachment) msg.getAttachment();
                // A call counts as missed only when its state is Missed and the sender is not the
                // current account, e.g. a missed video call from someone else gives "未接视频电话". A
                // missed call placed by this user gets the duration form instead.
                if (attachment.getState() == AVChatRecordState.Missed && !msg.getFromAccount().equals(NimUIKit.getAccount())) {
                    StringBuilder sb = new StringBuilder("未接");
                    if (attachment.getType() == AVChatType.VIDEO) {
                        sb.append("视频电话");
                    } else {
                        sb.append("音频电话");
                    }
                    notify_message = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    if (attachment.getType() == AVChatType.VIDEO) {
                        sb.append("视频电话");
                    } else {
                        sb.append("音频电话");
                    }
                    // The formatted duration is appended straight after the call type, with no
                    // separator.
                    sb.append(DateUtils.formatDuration(attachment.getDuration()));
                    notify_message = sb.toString();
                }
                break;
            case custom:
                // Only a MoneyAttachment gets its own phrase; any other custom attachment uses the
                // same generic text as the default branch.
                if (msg.getAttachment() instanceof MoneyAttachment) {
                    notify_message = "发来一个礼物";
                } else {
                    notify_message = "发来一条新消息";
                }
                break;

            default:
                notify_message = "发来一条新消息";
                break;
        }
        return notify_message;
    }

    /********************************** DB Modules *************************************/
    private void initDatabase() {
        // The DaoManager instance is not stored in any field here; only its constructor runs.
        new DaoManager(this);
    }

    public static String pendingText = "";
}
