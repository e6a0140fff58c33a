/*
 * Looks up each account's avatar URL through the chat kit's user-info provider and asks Universal
 * Image Loader to fetch it with the avatar display options, so the picture is already in the
 * loader's cache before it is needed. The method keeps no state and can be called any number of
 * times.
 */
package com.elnedex.yuebaobao.nim;

import android.text.TextUtils;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Warms UIL's memory cache with the avatars of the given accounts, so notifications can show them
 * at once (AppApplication reads them through ImageOptions.getCachedBitmap).
 */
public class NimAccountHelper {

    /**
     * Accounts without a known user or avatar are skipped; loading runs in UIL's background
     * threads.
     */
    public static void handleAccounts(List<String> accounts) {
        UserInfoProvider provider = NimUIKit.getUserInfoProvider();
        // UIL throws when it is used before its configuration is set. An uninitialised loader
        // therefore ends the call quietly, as a missing provider or a null list does.
        if (provider == null || accounts == null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        for (String account : accounts) {
            if (TextUtils.isEmpty(account)) {
                continue;
            }
            UserInfoProvider.UserInfo user = provider.getUserInfo(account);
            if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
                // No listener is passed, so nothing here reacts when the load finishes or fails.
                ImageLoader.getInstance().loadImage(user.getAvatar(), ImageOptions.getAvatarOptions(), null);
            }
        }
    }
}
