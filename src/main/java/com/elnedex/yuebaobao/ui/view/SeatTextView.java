/*
 * A seat label widget that inflates layout_seat_name and shows a seat number read from XML, beside
 * a nick line. updateBackground runs on every size change and uses
 * GiftUtils.isCommonGift(seatIndex) to pick the background, the number colour and a default
 * 男神位/女神位 label. setSeatText shows either a given name or a default label. Because a later size
 * change reruns updateBackground, it replaces whatever text setSeatText put in the nick line.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftUtils;

/**
 * 座位名称控件
 */
public class SeatTextView extends RelativeLayout {

    /**
     * 座位号
     */
    private int seatIndex;

    private TextView tvIndex;

    private TextView tvNick;

    private View rootView;

    public SeatTextView(Context context) {
        this(context, null);
    }

    public SeatTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable index 0 is the seat number; when the attribute is absent it defaults to 1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SeatTextView);
        //座位号
        seatIndex = ta.getInt(0, 1);
        ta.recycle();
        initViews();
    }

    private void initViews() {
        rootView = inflate(getContext(), R.layout.layout_seat_name, this);
        tvIndex = (TextView) rootView.findViewById(R.id.tv_index);
        tvNick = (TextView) rootView.findViewById(R.id.tv_nick);
        // Concatenating with "" turns the int into text, so a default seat shows "1".
        tvIndex.setText("" + seatIndex);
    }

    /**
     * Both branches set the background, the number colour and the nick label together, so one call
     * always leaves the three consistent with the seat number.
     */
    public void updateBackground() {
        if (GiftUtils.isCommonGift(seatIndex)) {
            rootView.setBackgroundResource(R.drawable.shape_bg_seat_textview_boy);
            tvIndex.setTextColor(getResources().getColor(R.color.chatroom_seat_bg_boy_color));
            tvNick.setText("男神位");
        } else {
            rootView.setBackgroundResource(R.drawable.shape_bg_seat_textview_gril);
            tvIndex.setTextColor(getResources().getColor(R.color.app_theme_color));
            tvNick.setText("女神位");
        }
    }

    private String seatName;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }

    /**
     * A non-empty name is shown start-aligned. A null or empty name shows a centred default chosen
     * by isSpecialGift on the argument seatIndex, not on the field read from XML. For example,
     * setSeatText("", 3) picks the label from GiftUtils.isSpecialGift(3).
     */
    public void setSeatText(String seatName, int seatIndex) {
        this.seatName = seatName;
        if (!TextUtils.isEmpty(seatName)) {
            tvNick.setText(seatName);
            tvNick.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            if (GiftUtils.isSpecialGift(seatIndex)) {
                tvNick.setText("女神位");
            } else {
                tvNick.setText("男神位");
            }
            tvNick.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

}
