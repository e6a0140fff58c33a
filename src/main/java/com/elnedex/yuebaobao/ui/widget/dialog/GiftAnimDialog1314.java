/*
 * Gift dialog whose getAnimationRes returns gift_anim_1314, which BaseGiftAnimDialog plays once
 * before fading out and dismissing.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;

import com.elnedex.yuebaobao.R;

/**
 * 礼物动画: 送出1314红包时播放
 */
public class GiftAnimDialog1314 extends BaseGiftAnimDialog {

    public GiftAnimDialog1314(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationRes() {
        return R.raw.gift_anim_1314;
    }
}
