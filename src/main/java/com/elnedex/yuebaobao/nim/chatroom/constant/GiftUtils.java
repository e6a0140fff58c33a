/*
 * Static helpers that sort numeric gift ids into a special set and a common set, and map a money
 * amount to a level from 0 to 4.
 */
package com.elnedex.yuebaobao.nim.chatroom.constant;

public class GiftUtils {

    public static int[] commonGiftIds = {1, 2, 5, 6};

    /**
     * 是否为特殊礼物
     */
    public static boolean isSpecialGift(int gift) {
        return gift == 3 || gift == 4 || gift == 7 || gift == 8;
    }

    /**
     * 是否为普通礼物
     */
    public static boolean isCommonGift(int gift) {
        // The ids are written out here rather than read from commonGiftIds, so changing one does
        // not change the other.
        return gift == 1 || gift == 2 || gift == 5 || gift == 6;
    }

    /**
     * 获取礼物的等级 0-4
     */
    public static int getGiftLevel(int sendMoney) {
        // Thresholds are checked from the highest down: 18800 gives 4, 6600 gives 3, 2099 gives 1
        // and 499 gives 0. Negative amounts also give 0.
        return sendMoney >= 18800 ? 4 : sendMoney >= 6600 ? 3 : sendMoney >= 2100 ? 2 : sendMoney >= 500 ? 1 : 0;
    }
}
