/*
 * Shows a raw attachment as plain text for TextViewHolder, joining its type and JSON data into one
 * string.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import com.elnedex.yuebaobao.nim.session.attachment.RawAttachment;

public class CustomMsgViewHolder extends TextViewHolder {

    @Override
    protected String getDisplayText() {
        RawAttachment attachment = (RawAttachment) message.getAttachment();
        return "type: " + attachment.getType() + ", data: " + attachment.getJson();
    }
}
