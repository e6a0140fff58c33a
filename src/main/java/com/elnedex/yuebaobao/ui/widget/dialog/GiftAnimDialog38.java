/*
 * Gift dialog whose getAnimationRes returns gift_anim_38, which BaseGiftAnimDialog plays once
 * before fading out and dismissing.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;

import com.elnedex.yuebaobao.R;

/**
 * 礼物动画: 送出38红包时播放
 */
public class GiftAnimDialog38 extends BaseGiftAnimDialog {

    public GiftAnimDialog38(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationRes() {
        return R.raw.gift_anim_38;
    }
}
