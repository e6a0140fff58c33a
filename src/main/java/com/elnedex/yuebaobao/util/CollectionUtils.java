/*
 * Treats a null collection the same as an empty one.
 */
package com.elnedex.yuebaobao.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
