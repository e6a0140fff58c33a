/*
 * Wires the NIM SDK into the app's chat screens. init registers the custom attachment parser, the
 * view holders for each attachment class, the avatar listener, two message filters and a revoke
 * observer. openP2P starts a one-to-one session with a single SessionConfig that is built on first
 * use. That config's history button opens a popup menu that is created once and gets its item list
 * rebuilt on every show. The static fields are filled lazily without locking and then reused by
 * all later calls.
 */
package com.elnedex.yuebaobao.nim.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.common.ui.dialog.ConfirmDialog;
import com.elnedex.yuebaobao.nim.common.ui.popupmenu.PopupMenu;
import com.elnedex.yuebaobao.nim.common.ui.popupmenu.PopupMenuItem;
import com.elnedex.yuebaobao.nim.session.action.BaseAction;
import com.elnedex.yuebaobao.nim.session.attachment.AttachmentParser;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.CardAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.ScoreAttachment;
import com.elnedex.yuebaobao.nim.session.helper.RevokeHelper;
import com.elnedex.yuebaobao.nim.session.helper.UnreadHelper;
import com.elnedex.yuebaobao.nim.session.module.AVChatMessageFilter;
import com.elnedex.yuebaobao.nim.session.module.MessageFilter;
import com.elnedex.yuebaobao.nim.session.viewholder.AVChatViewHolder;
import com.elnedex.yuebaobao.nim.session.viewholder.CustomMsgViewHolder;
import com.elnedex.yuebaobao.nim.session.viewholder.NameCardViewHolder;
import com.elnedex.yuebaobao.nim.session.viewholder.NotificationViewHolder2;
import com.elnedex.yuebaobao.nim.session.viewholder.RedEnvelopeViewHolder;
import com.elnedex.yuebaobao.nim.session.viewholder.ScoreGiftViewHolder;
import com.elnedex.yuebaobao.nim.team.NimConfigHolder;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;

import java.util.ArrayList;
import java.util.List;

public class SessionInitializer {

    private static SessionConfig sessionConfig;
    /**
     * Created on the first history-button tap with that tap's context and kept afterwards;
     * popupItems is the same list object the menu was given, refilled in place before each show.
     */
    private static PopupMenu popupMenu;
    private static List<PopupMenuItem> popupItems;

    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new AttachmentParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();
        // 注册消息头像点击和长按事件
        registerAvatarListener();
        // 注册消息过滤器
        registerMessageFilter();
        // 注册AVChat消息过滤器
        registerAVChatFilter();

        // 撤回消息监听
        observeRevokeMessage();
    }

    /**
     * 启动单聊
     */
    public static void openP2P(Context context, String account, String displayName) {
        // Delegates with a null anchor.
        openP2P(context, account, displayName, null);
    }

    public static void openP2P(Context context, String account, String displayName, IMMessage anchor) {
        // The anchor goes to NimUIKit.startSession unchanged, together with the shared config from
        // buildSessionConfig.
        NimUIKit.startSession(context, account, displayName, SessionTypeEnum.P2P, buildSessionConfig(), anchor);
    }

    /**
     * Lazily builds one config and returns that same object on every later call, so its public
     * lists are shared by all P2P sessions and a change made for one shows in all.
     */
    private static SessionConfig buildSessionConfig() {
        if (null == sessionConfig) {
            sessionConfig = new SessionConfig() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Only calls the base method, whose body is empty, so activity results are not
                    // handled at this level.
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }
            };

            //更多列表
            ArrayList<BaseAction> actions = new ArrayList<>();
            // The actions list starts empty, so the panel is enabled but this code puts no
            // BaseAction entries in it.
            sessionConfig.actions = actions;

            //更多面板
            sessionConfig.panelEnabled = true;

            ArrayList<SessionConfig.ActionButton> buttons = new ArrayList<>();
            // Buttons are added history first, then add; the history button opens the popup menu
            // for the P2P session whose id arrives as account.
            SessionConfig.ActionButton historyBtn = new SessionConfig.ActionButton() {
                @Override
                public void onClick(Context context, View view, String account) {
                    showPopupMenu(context, view, account, SessionTypeEnum.P2P);
                }
            };
            historyBtn.iconRes = R.drawable.nim_ic_messge_history;
            // The add button shows its icon, but its click handler has an empty body.
            SessionConfig.ActionButton addBtn = new SessionConfig.ActionButton() {
                @Override
                public void onClick(Context context, View view, String account) {
                }
            };
            addBtn.iconRes = R.drawable.nim_ic_message_actionbar_p2p_add;
            buttons.add(historyBtn);
            buttons.add(addBtn);
            sessionConfig.buttons = buttons;
        }
        return sessionConfig;
    }

    private static void registerViewHolders() {
        // Maps each attachment class to the view holder class that renders it;
        // NotificationViewHolder2 goes in through registerDefaultViewHolder instead of a class
        // mapping.
        NimUIKit.registerViewHolder(AVChatAttachment.class, AVChatViewHolder.class);
        NimUIKit.registerViewHolder(MoneyAttachment.class, RedEnvelopeViewHolder.class);
        NimUIKit.registerViewHolder(CardAttachment.class, NameCardViewHolder.class);
        NimUIKit.registerViewHolder(ScoreAttachment.class, ScoreGiftViewHolder.class);
        NimUIKit.registerViewHolder(BaseAttachment.class, CustomMsgViewHolder.class);

        NimUIKit.registerDefaultViewHolder(NotificationViewHolder2.class);
    }

    private static void registerAvatarListener() {
        NimUIKit.setAvatarListener(new MessageAvatarListener() {
            @Override
            public void onAvatarClick(Context context, IMMessage message) {
                // A click opens the profile of the message's from-account, with no check on
                // whether that account is the logged-in user.
                ActivityRouter.openOtherProfile(context, message.getFromAccount());
            }

            @Override
            public void onAvatarLongClick(Context context, IMMessage message) {

            }
        });
    }

    private static void registerMessageFilter() {
        NimUIKit.setMessageFilter(new MessageFilter() {
            @Override
            public boolean shouldFilter(IMMessage message) {
                // Filters an incoming message whose attachment is still transferring or failed, or
                // any custom-type message with an attachment. For example, an incoming image with
                // status fail is filtered, an outgoing one with status fail is not, and an
                // outgoing custom message with an attachment is.
                return (message.getDirect() == MsgDirectionEnum.In && (message.getAttachStatus() == AttachStatusEnum
                        .transferring || message.getAttachStatus() == AttachStatusEnum.fail))
                        || (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null);
            }
        });
    }

    private static void registerAVChatFilter() {
        NimUIKit.setAVChatMessageFilter(new AVChatMessageFilter() {
            @Override
            public boolean shouldFilter(IMMessage message) {
                // True for any message carrying an AVChatAttachment, and for every message whose
                // session id equals NimConfigHolder's account, that is, a conversation with
                // oneself.
                return (message.getAttachment() != null && message.getAttachment() instanceof AVChatAttachment) ||
                        NimConfigHolder.getAccount().equals(message.getSessionId());
            }
        });
    }

    /**
     * 撤回消息监听
     */
    private static void observeRevokeMessage() {
        // The true flag registers the observer; nothing here unregisters it, so it stays active
        // after init.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new Observer<IMMessage>() {
            @Override
            public void onEvent(IMMessage message) {
                // A null event is dropped before any cache or receipt work.
                if (message == null) {
                    return;
                }

                // Runs before handleRevoke, so the message passed on already has the user info
                // attached.
                UserInfoCache.getInstance().attachUserInfo(message);
                RevokeHelper.getInstance().handleRevoke(message);
                //发送撤回消息的已读回执
                NIMClient.getService(MsgService.class).sendMessageReceipt(message.getSessionId(), message);
            }
        }, true);
    }

    private static void showPopupMenu(Context context, View view, String sessionId, SessionTypeEnum
            sessionTypeEnum) {
        // The listener is built once and reads session id and type from the clicked item, not from
        // this call's arguments, so one listener serves every later session.
        if (popupMenu == null) {
            popupItems = new ArrayList<>();
            PopupMenu.PopupItemClickListener popupListener = new PopupMenu.PopupItemClickListener() {
                @Override
                public void onItemClick(PopupMenuItem item) {
                    // Only type 2, the clear entry from buildMenuItems, has a branch; types 0 and
                    // 1 go to default with no action.
                    switch (item.getType()) {
                        case 2:
                            // Clearing waits for confirmation; cancel leaves history and the
                            // unread count as they were.
                            ConfirmDialog.create(item.getContext(), null, "确定要清空吗？", true, new ConfirmDialog
                                    .Callback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // Clears local history for the item's session and type, then
                                    // resets the unread count for the same session id.
                                    NIMClient.getService(MsgService.class).clearChattingHistory(item.getSessionId(),
                                            item.getSessionType());
                                    UnreadHelper.getInstance().clearUnread(item.getSessionId());
                                }
                            }).show();
                            break;
                        default:
                            break;
                    }
                }
            };

            popupMenu = new PopupMenu(context, popupItems, popupListener);
        }

        // The list the menu holds is refilled in place, so notifyDataSetChanged must follow the
        // refill for the menu to show the current session's items.
        popupItems.clear();
        popupItems.addAll(buildMenuItems(context, sessionId, sessionTypeEnum));
        popupMenu.notifyDataSetChanged();
        popupMenu.show(view);
    }

    /**
     * Builds three items in fixed order with types 0, 1 and 2. Labels are read through
     * NimConfigHolder's application context, and each item keeps the passed context, which the
     * clear dialog is created with.
     */
    private static List<PopupMenuItem> buildMenuItems(Context context, String sessionId, SessionTypeEnum sessionTypeEnum) {
        List<PopupMenuItem> popupMenuItems = new ArrayList<>();
        popupMenuItems.add(new PopupMenuItem(context, 0, sessionId, sessionTypeEnum,
                NimConfigHolder.getAppContext().getString(R.string.message_history_query)));
        popupMenuItems.add(new PopupMenuItem(context, 1, sessionId, sessionTypeEnum,
                NimConfigHolder.getAppContext().getString(R.string.message_search_title)));
        popupMenuItems.add(new PopupMenuItem(context, 2, sessionId, sessionTypeEnum,
                NimConfigHolder.getAppContext().getString(R.string.message_clear)));

        return popupMenuItems;
    }
}
