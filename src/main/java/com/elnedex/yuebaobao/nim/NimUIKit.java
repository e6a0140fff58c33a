/*
 * Holds the static configuration of the chat UI layer: the application context, current account,
 * user-info provider, image options and the pluggable listeners, filters and formatter that other
 * classes read through getters. init must run first; it stores the application context and sets up
 * session syncing, logging, screen density and emoji loading. The account and the pluggable pieces
 * are set separately through setters and stay null until then. startSession opens the peer-to-peer
 * chat screen and does nothing for other session types.
 */
package com.elnedex.yuebaobao.nim;

import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.elnedex.yuebaobao.nim.common.util.storage.LogConfig;
import com.elnedex.yuebaobao.nim.common.util.storage.LogType;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.nim.common.util.screen.DensityUtil;
import com.elnedex.yuebaobao.nim.session.MessageAvatarListener;
import com.elnedex.yuebaobao.nim.session.SessionConfig;
import com.elnedex.yuebaobao.nim.session.activity.P2PMessageActivity;
import com.elnedex.yuebaobao.nim.session.emoji.EmojiManager;
import com.elnedex.yuebaobao.nim.session.module.AVChatMessageFilter;
import com.elnedex.yuebaobao.nim.session.module.MessageFilter;
import com.elnedex.yuebaobao.nim.session.viewholder.MsgViewHolderBase;
import com.elnedex.yuebaobao.nim.session.viewholder.MsgViewHolderFactory;
import com.elnedex.yuebaobao.nim.team.SessionHelper;
import com.elnedex.yuebaobao.util.ImageLoader;

/**
 * 云信UI组件的管理类
 */
public final class NimUIKit {

    private static Context appContext;
    private static String account;
    private static UserInfoProvider userInfoProvider;


    /**
     * Null until setMessageFormatter runs; the getter returns it unchanged.
     */
    private static MessageInfoProvider messageFormatter;

    private static ImageOptions nimCache;

    /**
     * These listener and filter slots are plain statics: each setter replaces the previous value
     * and each getter returns null until set.
     */
    private static LocationSender locationProvider;
    private static MessageFilter messageFilter;
    private static AVChatMessageFilter avChatMessageFilter;
    private static MessageAvatarListener avatarListener;

    /**
     * UIKit初始化
     */
    public static void init(Context context,
                            UserInfoProvider provider) {
        // Keeping the application context rather than the caller's means an activity passed in is
        // not held beyond its lifetime.
        appContext = context.getApplicationContext();

        // 初始化UserInfoProvider
        userInfoProvider = provider;
        // Created on each init call; getNimCache returns null before init.
        nimCache = new ImageOptions(context, null);
        ImageLoader.getInstance().setCacheEnabled(true);

        // The sync flag is set before SessionHelper.init runs, so it is already in place during
        // initialisation.
        SessionHelper.setSyncEnabled(true);
        SessionHelper.init();

        // LogConfig must be initialised before LogUtils.init, which takes its logger from
        // LogConfig.
        LogConfig.init(context, null);
        DensityUtil.init(context);

        // 表情管理初始化
        EmojiManager.getInstance().load();

        LogUtils.init(LogConfig.getLogger(LogType.TYPE_LOG), 3);
    }

    /**
     * 启动聊天界面
     */
    public static void startSession(Context context, String num, String name, SessionTypeEnum type, SessionConfig config, IMMessage anchor) {
        // Only P2P sessions are handled; team and other types open nothing.
        if (type == SessionTypeEnum.P2P) {
            P2PMessageActivity.start(context, num,name, config, anchor);// 单聊
        }
    }

    /**
     * Null before init.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Null until setAccount runs. NimPreferences builds its file name from this value.
     */
    public static String getAccount() {
        return account;
    }

    public static UserInfoProvider getUserInfoProvider() {
        // Returns the provider given to init, which may itself be null.
        return userInfoProvider;
    }

    public static LocationSender getLocationProvider() {
        return locationProvider;
    }


    public static ImageOptions getNimCache() {
        return nimCache;
    }

    public static void setLocationProvider(LocationSender locationProvider) {
        NimUIKit.locationProvider = locationProvider;
    }

    /**
     * 注册消息的显示模板
     */
    public static void registerViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolderClass) {
        MsgViewHolderFactory.registerAttachmentViewHolder(attach, viewHolderClass);
    }

    /**
     * 注册消息默认的显示模板
     */
    public static void registerDefaultViewHolder(Class<? extends MsgViewHolderBase> viewHolderClass) {
        MsgViewHolderFactory.setTipViewHolder(viewHolderClass);
    }

    /**
     * Changing the account later makes NimPreferences read and write a different preferences
     * file.
     */
    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static MessageAvatarListener getAvatarListener() {
        return avatarListener;
    }

    public static void setAvatarListener(MessageAvatarListener avatarListener) {
        NimUIKit.avatarListener = avatarListener;
    }

    public static void setMessageFilter(MessageFilter listener) {
        messageFilter = listener;
    }

    public static MessageFilter getMessageFilter() {
        return messageFilter;
    }

    public static void setAVChatMessageFilter(AVChatMessageFilter listener) {
        avChatMessageFilter = listener;
    }

    public static AVChatMessageFilter getAVChatMessageFilter() {
        return avChatMessageFilter;
    }

    public static MessageInfoProvider getMessageFormatter() {
        return messageFormatter;
    }

    public static void setMessageFormatter(MessageInfoProvider messageFormatter) {
        NimUIKit.messageFormatter = messageFormatter;
    }
}
