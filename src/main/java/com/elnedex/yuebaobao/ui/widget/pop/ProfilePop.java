/*
 * Slide-up card that shows one provider's details from a SelectBaobaoEntity. createMenuView
 * inflates the card and stores it, and setData fills it and puts the entity on the select button
 * as its tag. A tap on that button passes the button to the ViewClickListener and then slides the
 * card out. The listener reads the chosen entity back from getTag().
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * 宝宝资料: slide-up card of a provider who grabbed the order, with the price they ask. The
 * "选TA" button carries the entity as its tag; a tap passes the button to the ViewClickListener
 * and closes the card.
 */
public class ProfilePop extends BaseSlidePopWindow {

    /**
     * Set in createMenuView; setData depends on it, so it must run only after the view is built.
     */
    private View view;
    private ViewClickListener viewClickListener;

    public ProfilePop(Activity activity) {
        super(activity);
        // init builds the card through createMenuView, so view is available once the constructor
        // returns.
        init(activity);
    }

    @Override
    protected View createMenuView() {
        // Inflated with no parent; the slide window supplies the container.
        view = inflater.inflate(R.layout.pop_profile, null, false);
        view.findViewById(R.id.btn_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(v);
                }
                // The listener runs before the card animates out, so it gets the button while it
                // is still attached.
                dismissWithAnimation();
            }
        });
        return view;
    }

    /**
     * Writes every field each time, so the card can be reused for another provider without stale
     * text or a stale voucher line.
     */
    public void setData(SelectBaobaoEntity entity) {
        ImageLoader.displayImage(ImageUrlUtils.getHeadUrl(entity.headImg, ImageSize.SIZE_200),
                (ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_name)).setText(entity.nickName);
        // sex "1" is male and "2" female; any other value shows the age alone.
        String sex = TextUtils.equals(entity.sex, "1") ? "男 " : (TextUtils.equals(entity.sex, "2") ? "女 " : "");
        ((TextView) view.findViewById(R.id.tv_sex_age)).setText(sex + entity.age + "岁");
        ((ImageView) view.findViewById(R.id.iv_level)).setImageResource(ViewUtils.getSkillLevelIcon(entity.serviceLevel));
        ((TextView) view.findViewById(R.id.tv_service)).setText(entity.serviceName);
        // Prices are in fen: 3000 with unit 小时 shows "¥30/小时 x2" for two units.
        ((TextView) view.findViewById(R.id.tv_price)).setText("\u00a5" + CommonUtils.formatMoney(entity.lastPrice)
                + "/" + entity.serviceUnit + " x" + entity.makeOrderCount);
        TextView voucher = (TextView) view.findViewById(R.id.tv_voucher);
        // A voucherMoney of 0 or less hides the line. For example, 500 shows "优惠券抵扣 ¥5" (the
        // amount passes through formatMoney, like the price), and 0 shows nothing.
        if (entity.voucherMoney > 0) {
            voucher.setText("优惠券抵扣 \u00a5" + CommonUtils.formatMoney(entity.voucherMoney));
            voucher.setVisibility(View.VISIBLE);
        } else {
            voucher.setVisibility(View.GONE);
        }
        // Until setData runs, the tag is null, so a tap before then hands the listener a button
        // with no entity.
        view.findViewById(R.id.btn_select).setTag(entity);
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }
}
