/*
 * Clears the stored NIM account and token, the account held in NimConfigHolder and the image
 * loader's cache in one static call.
 */
package com.elnedex.yuebaobao.nim;

import com.elnedex.yuebaobao.nim.team.LoginPrefs;
import com.elnedex.yuebaobao.nim.team.NimConfigHolder;
import com.elnedex.yuebaobao.util.ImageLoader;

public class NimLogout {

    public static void logout() {
        // 清理缓存&清除状态
        LoginPrefs.saveAccount("");
        LoginPrefs.saveToken("");
        NimConfigHolder.clearAccount();
        ImageLoader.getInstance().clearCache();
    }
}
