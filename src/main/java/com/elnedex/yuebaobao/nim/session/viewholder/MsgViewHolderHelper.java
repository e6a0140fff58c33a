/*
 * Text row that turns web addresses in the message into links that open ActivityRouter's web page
 * with an empty title.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;

import java.util.regex.Matcher;

/**
 * An answer of the assistant account (33333333): a text message whose web addresses open in the
 * app's web page.
 */
public class MsgViewHolderHelper extends TextViewHolder {

    @Override
    protected void bindContent() {
        // The parent fills the body first; the links are then laid over that text.
        super.bindContent();
        TextView body = findView(R.id.nim_message_item_text_body);
        SpannableString text = new SpannableString(body.getText());
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityRouter.openHtmlWebView(context, url, "");
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        body.setText(text);
        // Without LinkMovementMethod the spans would be drawn, but taps would not reach them.
        body.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
