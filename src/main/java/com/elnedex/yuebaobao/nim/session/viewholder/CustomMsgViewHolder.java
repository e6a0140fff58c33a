package com.elnedex.yuebaobao.nim.session.viewholder;

import com.elnedex.yuebaobao.nim.session.attachment.RawAttachment;

public class CustomMsgViewHolder extends TextViewHolder {

    @Override
    protected String bindTime() {
        // Shows the raw type and JSON; the attachment must be a RawAttachment.
        RawAttachment cemAttachment = (RawAttachment) message.getAttachment();
        return "type: " + cemAttachment.getType() + ", data: " + cemAttachment.getJson();
    }
}
