/*
 * Binds a fixed layout with no message-specific content. The portrait is shown in every session
 * type except chat rooms.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.elnedex.yuebaobao.R;

public class UnknownViewHolder extends MsgViewHolderBase {

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected boolean showPortrait() {
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }

    @Override
    protected void findContentViews() {
    }


    @Override
    protected void bindContent() {
    }
}
