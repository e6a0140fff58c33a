// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.msg.attachment;

/** Base of the attachments of notification messages, which the service makes itself. */
public abstract class NotificationAttachment implements MsgAttachment {
}
