/*
 * Wraps Gson for JSON conversion. One shared Gson instance serves getGson, fromJson, toJson and
 * the map helpers, while getGsonExcluding builds a new instance on each call.
 */
package com.elnedex.yuebaobao.net.http;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class GsonUtil {

    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static Gson getGsonExcluding(final String fieldName) {
        ExclusionStrategy strategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                // Matches by substring, not equality. For example, excluding "id" also skips
                // userId and orderAppraiseId.
                return fieldAttributes.getName().contains(fieldName);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };

        return new GsonBuilder().setExclusionStrategies(strategy).create();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> String toJson(T src) {
        return gson.toJson(src);
    }

    public static String mapToJson(Map<String, Object> map) {
        return gson.toJson(map);
    }

    public static <T> T mapFromJson(Map<String, Object> map, Class<T> classOfT) {
        // Converts the map by writing it to a JSON string and parsing that string into classOfT,
        // so values follow Gson's usual type rules both ways.
        return gson.fromJson(toJson((Object) map), classOfT);
    }
}
