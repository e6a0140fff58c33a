/*
 * Gift dialog whose getAnimationRes returns gift_anim_20integral, which BaseGiftAnimDialog plays
 * once before fading out and dismissing.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;

import com.elnedex.yuebaobao.R;

/**
 * 礼物动画: 打赏20积分时播放
 */
public class GiftAnimDialog20Integral extends BaseGiftAnimDialog {

    public GiftAnimDialog20Integral(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationRes() {
        return R.raw.gift_anim_20integral;
    }
}
