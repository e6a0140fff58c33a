/*
 * Keeps one process-wide, unsynchronized key-to-object map in a static field, shared by every
 * caller until entries are removed.
 */
package com.elnedex.yuebaobao.cache;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {

    private static Map<String, Object> store = new HashMap<>();

    public static void put(String key, Object value) {
        store.put(key, value);
    }

    public static Object remove(String key) {
        return store.containsKey(key)?store.remove(key):null;
    }

    public static Object get(String key) {
        return store.containsKey(key)?store.get(key):null;
    }

    /**
     * Unlike get, a key mapped to null counts as absent here.
     */
    public static boolean contains(String key) {
        return store.containsKey(key) && store.get(key) != null;
    }
}
