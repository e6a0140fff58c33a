/*
 * Full-screen notice that shows the level passed to setCostLevel, both as a badge and in a
 * formatted sentence. The base dialog supplies the layout id and calls initView and initData.
 * initView wires closing, and initData reads costLevel, so the level has to be set before those
 * run.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

/**
 * 贵族升级提示: shows the new cost (VIP) level with its badge. Set the level before show(); a
 * tap on the button or outside the card closes it.
 */
public class VipLevelUpdateDialog extends BaseFullscreenDialog {

    /**
     * Null until setCostLevel is called; only initData reads it.
     */
    private String costLevel;

    public VipLevelUpdateDialog(Context context) {
        super(context);
    }

    /**
     * The level as the server sends it (curCostLevel), a number in text form.
     */
    public void setCostLevel(String costLevel) {
        this.costLevel = costLevel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_level_update;
    }

    @Override
    protected void initView() {
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // The root and the confirm button share one listener, so a tap on either closes the dialog
        // the same way.
        findViewById(R.id.rl_root).setOnClickListener(close);
        findViewById(R.id.btn_confirm).setOnClickListener(close);
    }

    @Override
    protected void initData() {
        // The badge view is asked to parse the level, so the number in the sentence matches what
        // the badge shows.
        VipLevelView levelView = (VipLevelView) findViewById(R.id.v_vip_level);
        // A level that is not a number counts as 0, which hides the badge.
        int level = levelView.parseVipLevel(costLevel);
        TextView content = (TextView) findViewById(R.id.tv_content);
        // The parsed int, not the raw text, is put into the string. A non-numeric level therefore
        // reads as 0 here too.
        content.setText(getContext().getString(R.string.widget_vip_level_update, level));
    }
}
