/*
 * Plugs into Retrofit as the converter factory for both directions: each call gets a Gson
 * TypeAdapter for the declared Java type, which is handed to the request-body or response-body
 * converter. Both converters share one Gson instance taken from GsonUtil. Instances come only from
 * create(), because the constructor is private.
 */
package com.elnedex.yuebaobao.net.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.elnedex.yuebaobao.net.http.GsonUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求、响应转换工厂
 */
public class GsonConverterFactory2 extends Converter.Factory {
    /**
     * Static, so every factory instance and every converter it builds uses the same Gson
     * configuration. It is obtained once, when the class is initialized.
     */
    private static Gson gson = GsonUtil.getGson();

    private GsonConverterFactory2() {
    }

    public static GsonConverterFactory2 create() {
        return new GsonConverterFactory2();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved from the parameter's declared type on each call, so one factory
        // serves every request type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The response converter also receives the raw Type and stores it next to the adapter.
        return new GsonResponseBodyConverter<>(gson, type, adapter);
    }
}
