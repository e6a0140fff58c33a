/*
 * Shows an IM account's avatar in a circular image view. The account is looked up in
 * UserInfoCache, and the avatar URL is passed to Universal Image Loader with the avatar options.
 * Every call reads the cache again and starts a new load for this view.
 */
package com.elnedex.yuebaobao.nim.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.userinfo.UserInfoBean;

/**
 * Round avatar of an IM account, taken from UserInfoCache (the avatar of an unknown account is the
 * options' placeholder).
 */
public class HeadImageView extends CircleImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Identical to loadAvatar.
     */
    public void setAccount(String account) {
        loadAvatar(account);
    }

    public void loadAvatar(String account) {
        UserInfoBean user = UserInfoCache.getInstance().getUserInfo(account);
        // The cache is read once per call. A user added to the cache later only appears after the
        // next setAccount or loadAvatar.
        ImageLoader.getInstance().displayImage(user == null ? null : user.getAvatar(), this,
                ImageOptions.getAvatarOptions());
    }
}
