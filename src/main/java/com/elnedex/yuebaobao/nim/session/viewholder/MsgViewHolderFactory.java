/*
 * Maps each message to the view-holder class that draws it. Text messages use TextViewHolder,
 * except those in one fixed session whose remote extension has isAssist set to "1". Tip messages
 * use the registered tip holder. Every other message is matched by its attachment class against a
 * static registry, walking up the attachment's type hierarchy. Anything still unmatched falls back
 * to UnknownViewHolder.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息项展示ViewHolder工厂。
 */
public class MsgViewHolderFactory {
    // view holders
    private static HashMap<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> attachmentViewHolders = new HashMap<>();

    /**
     * This stays null until setTipViewHolder is called, and until then tip messages render with
     * UnknownViewHolder.
     */
    private static Class<? extends MsgViewHolderBase> tipViewHolder = null;


    static {
        // 注册预定义的attach
        registerAttachmentViewHolder(ImageAttachment.class, PictureViewHolder.class);
        registerAttachmentViewHolder(AudioAttachment.class, AudioMsgViewHolder.class);
        registerAttachmentViewHolder(VideoAttachment.class, VideoViewHolder.class);
        registerAttachmentViewHolder(LocationAttachment.class, LocationViewHolder.class);
        registerAttachmentViewHolder(NotificationAttachment.class, NotificationViewHolder.class);
    }

    // 添加自定义消息ViewHolder
    public static void registerAttachmentViewHolder(Class<? extends MsgAttachment> attach,
                                                    Class<? extends MsgViewHolderBase> viewHolder) {
        // The map holds one entry per attachment class, so registering a class that is already
        // present replaces its view holder.
        attachmentViewHolders.put(attach, viewHolder);
    }

    // 添加自定义tip消息ViewHolder
    public static void setTipViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipViewHolder = viewHolder;
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message) {
        /**
         * 设置并获取item消息的viewHolder
         */
        Class<? extends MsgViewHolderBase> viewHolderClass = null;

        if (message.getMsgType() == MsgTypeEnum.text) {
            // Only a text message with exactly this session id, whose remote extension maps
            // isAssist to "1", gets MsgViewHolderHelper. The cast expects that value to be a
            // String.
            if (TextUtils.equals(message.getSessionId(), "33333333")) {
                Map<String, Object> remoteExtension = message.getRemoteExtension();
                if (remoteExtension != null) {
                    String isHelper = (String) remoteExtension.get("isAssist");
                    if (TextUtils.equals(isHelper, "1")) {
                        return MsgViewHolderHelper.class;
                    }
                }
            }

            viewHolderClass = TextViewHolder.class;
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            if (tipViewHolder == null) {
                //当tipViewHolder为空时，显示unknownViewHolder
                viewHolderClass = UnknownViewHolder.class;
            } else {
                viewHolderClass = tipViewHolder;
            }

        } else {
            if (message.getAttachment() != null) {
                Class<? extends MsgAttachment> clazz = message.getAttachment().getClass();
                // The exact class is tried first, then each parent in turn through
                // getSuperAttachmentClass. For example, an unregistered subclass of
                // ImageAttachment still resolves to PictureViewHolder. The loop stops at the first
                // match or when no parent is a MsgAttachment.
                while (viewHolderClass == null && clazz != null) {
                    viewHolderClass = attachmentViewHolders.get(clazz);

                    if (viewHolderClass == null) {
                        clazz = getSuperAttachmentClass(clazz);
                    }
                }
            }

            // This covers a message with no attachment and a hierarchy that has no registered
            // class.
            if (viewHolderClass == null) {
                viewHolderClass = UnknownViewHolder.class;
            }
        }

        return viewHolderClass;
    }

    /**
     * Returns 2 plus the number of registered attachment classes, which is 7 with only the five
     * static registrations.
     */
    public static int getViewHolderCount() {
        int count = 0;
        count = 2;
        // Attachment
        count += (attachmentViewHolders.size());

        return count;
    }

    public static Class<? extends MsgAttachment> getSuperAttachmentClass(Class<? extends MsgAttachment> clazz) {
        // The superclass is preferred over interfaces. Among the interfaces, the first declared
        // one that extends MsgAttachment is chosen. A null result ends the walk, for example for a
        // class whose parents are not MsgAttachment types.
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null && MsgAttachment.class.isAssignableFrom(superClass)) {
            return (Class<? extends MsgAttachment>) superClass;
        }

        Class<?>[] interfaces = clazz.getInterfaces();
        for (int i = 0, length = interfaces.length; i < length; i++) {
            if (MsgAttachment.class.isAssignableFrom(interfaces[i])) {
                return (Class<? extends MsgAttachment>) interfaces[i];
            }
        }

        return null;
    }
}
