/*
 * Gift dialog whose getAnimationRes returns gift_anim_3344, which BaseGiftAnimDialog plays once
 * before fading out and dismissing.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;

import com.elnedex.yuebaobao.R;

/**
 * 礼物动画: 送出3344红包时播放
 */
public class GiftAnimDialog3344 extends BaseGiftAnimDialog {

    public GiftAnimDialog3344(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationRes() {
        return R.raw.gift_anim_3344;
    }
}
