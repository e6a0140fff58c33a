/*
 * Gift dialog whose getAnimationRes returns gift_anim_188, which BaseGiftAnimDialog plays once
 * before fading out and dismissing.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;

import com.elnedex.yuebaobao.R;

/**
 * 礼物动画: 送出188红包时播放
 */
public class GiftAnimDialog188 extends BaseGiftAnimDialog {

    public GiftAnimDialog188(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationRes() {
        return R.raw.gift_anim_188;
    }
}
