/*
 * Gift dialog whose getAnimationRes returns gift_anim_520, which BaseGiftAnimDialog plays once
 * before fading out and dismissing.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;

import com.elnedex.yuebaobao.R;

/**
 * 礼物动画: 送出520红包时播放
 */
public class GiftAnimDialog520 extends BaseGiftAnimDialog {

    public GiftAnimDialog520(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationRes() {
        return R.raw.gift_anim_520;
    }
}
