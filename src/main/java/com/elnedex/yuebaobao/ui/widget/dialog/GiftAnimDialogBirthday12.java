/*
 * Gift dialog whose getAnimationRes returns gift_anim_birthday12, which BaseGiftAnimDialog plays
 * once before fading out and dismissing.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;

import com.elnedex.yuebaobao.R;

/**
 * 礼物动画: 送出生日礼物(12.9元)时播放
 */
public class GiftAnimDialogBirthday12 extends BaseGiftAnimDialog {

    public GiftAnimDialogBirthday12(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationRes() {
        return R.raw.gift_anim_birthday12;
    }
}
