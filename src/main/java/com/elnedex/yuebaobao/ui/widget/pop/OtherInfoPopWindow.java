/*
 * Full-screen card for another user. It is built in the constructor, and setData then fills it
 * from a RespChatInfo. The two menu buttons carry string tags and share one listener, which passes
 * the tapped view to the OnMenuClickListener and closes the card. The caller reads getTag() to
 * tell 关注 from 资料. A tap on the root only closes. setData can be called after construction, at any
 * time before the card is shown.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

/**
 * 用户资料卡: a centred card with another user's head, name, age, description and counts, and two
 * menu buttons tagged "MENU_ATTENTION" (关注, hidden once followed) and "MENU_INFO" (资料). A menu tap
 * goes to the OnMenuClickListener and closes the card; a tap on the backdrop only closes it.
 */
public class OtherInfoPopWindow extends PopupWindow {

    /**
     * Kept for formatting the age and count strings in setData.
     */
    private final Context context;
    /**
     * Kept so setData can find the card's views after construction.
     */
    private final View popView;
    private OnMenuClickListener onMenuClickListener;

    public OtherInfoPopWindow(Context context) {
        super(context);
        this.context = context;
        popView = LayoutInflater.from(context).inflate(R.layout.pop_other_info, null, false);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        // A transparent background lets this focusable, full-screen window take touches and back
        // presses, with the layout drawing everything visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // One listener serves both buttons; the tag set below is the only way the receiver can
        // tell them apart.
        View.OnClickListener menuClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.menuDetails(v);
                }
                dismiss();
            }
        };
        View attention = popView.findViewById(R.id.btn_attention);
        // The tags are plain strings, so a caller comparing them must use exactly these values.
        attention.setTag("MENU_ATTENTION");
        attention.setOnClickListener(menuClick);
        View info = popView.findViewById(R.id.btn_info);
        info.setTag("MENU_INFO");
        info.setOnClickListener(menuClick);
    }

    /**
     * Every view is written on each call, including the follow button's visibility, so the card
     * can be reused for another user without leftover state. info must not be null.
     */
    public void setData(RespChatInfo info) {
        ImageLoader.displayImage(ImageUrlUtils.getHeadUrl(info.headImg, ImageSize.SIZE_200),
                (ImageView) popView.findViewById(R.id.iv_head));
        ((TextView) popView.findViewById(R.id.tv_name)).setText(info.nickName);
        ((TextView) popView.findViewById(R.id.tv_age)).setText(context.getString(R.string.widget_age, info.age));
        ((TextView) popView.findViewById(R.id.tv_descr)).setText(info.descr);
        ((TextView) popView.findViewById(R.id.tv_count)).setText(
                context.getString(R.string.widget_attention_fans, info.attentionCount, info.fansCount));
        // "1" means the viewer already follows this user.
        popView.findViewById(R.id.btn_attention).setVisibility(
                TextUtils.equals(info.isAttention, "1") ? View.GONE : View.VISIBLE);
    }

    /**
     * Read at tap time, so it can be set or replaced after construction.
     */
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void menuDetails(View v);
    }
}
