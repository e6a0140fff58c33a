/*
 * Shows a VIP level badge as an image whose drawable is looked up by a name built from the level,
 * and hides itself for level 0. parseVipLevel turns a string into a level and applies it through
 * setVipLevel, which picks a normal or disabled icon and then sizes the view, with larger
 * dimensions for levels 11 to 15.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.util.ViewUtils;

public class VipLevelView  extends AppCompatImageView{

    public VipLevelView (Context context) {
        super(context);
    }

    public VipLevelView (Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text that is not an integer is logged and treated as 0, which hides the view; "1012" is
     * returned as 1012 and shown as the disabled level 12 icon.
     */
    public int parseVipLevel(String level) {
        int vipLevel = 0;
        try {
            vipLevel = Integer.valueOf(level);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        setVipLevel(vipLevel);

        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        if (vipLevel == 0) {
            setVisibility(GONE);
        } else {
            String vipFormat = "icon_chat_msg_vip_%d";
            // Levels from 1000 up are shown with the disabled icon
            if (vipLevel >= 1000) {
                vipFormat = "icon_chat_msg_vip_disable_%d";
                vipLevel -= 1000;
            }
            // After the subtraction, the same level picks both the icon and the size; for example,
            // 1013 uses the disabled level 13 icon at 39 by 17 dp.
            setImageDrawable(ViewUtils.getMipmapByName(getContext(), vipFormat, vipLevel));
            setVisibility(VISIBLE);
            setVipWidth(vipLevel);
        }
    }

    /**
     * Needs existing layout params, from a parent or from XML, because it edits them in place
     * rather than creating new ones.
     */
    private void setVipWidth(int vipLevel) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = getVipWidth(vipLevel);
        layoutParams.height = getVipHeight(vipLevel);
        setLayoutParams(layoutParams);
    }

    /**
     * Unlike setVipLevel, this has no handling for 0 or for 1000 and above: the level goes
     * straight into the name and the view is always shown.
     */
    public void setVipIcon(int level) {
        setImageDrawable(ViewUtils.getMipmapByName(getContext(), "icon_chat_msg_vip_%d", level));
        setVisibility(VISIBLE);
        setVipWidth(level);
    }

    /**
     * Levels 11 to 15 get the wide 39 dp badge and any other level gets 26 dp; getVipHeight uses
     * the same split for 17 and 13 dp.
     */
    private int getVipWidth(int vipLevel) {
        int vipWidth = 0;
        if (vipLevel == 11 || vipLevel == 12 || vipLevel == 13 || vipLevel == 14 || vipLevel == 15) {
            vipWidth = ViewUtils.dipToPx(getContext(), 39);
        } else {
            vipWidth = ViewUtils.dipToPx(getContext(), 26);
        }
        return vipWidth;
    }

    private int getVipHeight(int vipLevel) {
        int vipWidth = 0;
        if (vipLevel == 11 || vipLevel == 12 || vipLevel == 13 || vipLevel == 14 || vipLevel == 15) {
            vipWidth = ViewUtils.dipToPx(getContext(), 17);
        } else {
            vipWidth = ViewUtils.dipToPx(getContext(), 13);
        }
        return vipWidth;
    }
}
