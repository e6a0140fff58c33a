package com.elnedex.yuebaobao.nim.team;

import com.elnedex.yuebaobao.nim.NimAccountHelper;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 云信帮助类
 */
public class SessionHelper {

    private static final String TAG = SessionHelper.class.getSimpleName();


    /**
     * Friend sync and team observer registration follow the same flag, so both are always switched
     * on or off together.
     */
    public static void setSyncEnabled(boolean enabled) {
        FriendCache.getInstance().setSyncEnabled(enabled);
        TeamCache.getInstance().registerObservers(enabled);
    }


    /**
     * Memory caches are emptied before the database reload, so entries from an earlier account do
     * not outlive it. The only entry passed to handleAccounts is the current account.
     */
    public static void init() {
        // 清理缓存
        clearAll();
        UserInfoCache.getInstance().reloadFromDb();
        List<String> accounts = new ArrayList<>(1);
        accounts.add(NimUIKit.getAccount());
        NimAccountHelper.handleAccounts(accounts);
    }

    public static void clearAll() {
        UserInfoCache.getInstance().clearCache();
        NimUIKit.getNimCache().clear();
    }

    /**
     * Items are joined with spaces, then the count is appended. For example, title "T" and
     * ["a","b"] log "T : a b , total size=2". A null list throws.
     */
    public static void printList(List<String> list, String title, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(title).append(" : ");
        for (String item : list) {
            sb.append(item).append(" ");
        }
        String log = sb.append(", total size=" + list.size()).toString();
        LogUtils.info(tag, log);
    }
}
