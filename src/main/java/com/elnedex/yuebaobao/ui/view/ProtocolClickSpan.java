/*
 * Underlined link span drawn in a fixed color, or in the paint's link color when that color is 0.
 * On click it acts only when its URL equals one fixed text: it then logs a tracking event and
 * opens the attestation skill list with the stored activity.
 */
package com.elnedex.yuebaobao.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.EventTracker;

@SuppressLint("ParcelCreator")
public class ProtocolClickSpan extends URLSpan {

    private final int color;
    private Activity activity;

    public ProtocolClickSpan(String url, int color) {
        super(url);
        this.color = color;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color == 0 ? ds.linkColor : color);
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {

        if (TextUtils.equals("\u7533\u8bf7\u6210\u4e3a\u5b9d\u5b9d", getURL())) {//申请成为宝宝
            EventTracker.track(activity, "Index_PopupVideo_SubmitInformation_BecomeBaby");
            ActivityRouter.openAttestationSkillList(activity);
        }

    }

}
