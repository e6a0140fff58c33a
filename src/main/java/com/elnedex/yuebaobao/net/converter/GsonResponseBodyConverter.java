/*
 * Unwraps the server's envelope. The body text is parsed with org.json and the "common" object is
 * checked for its status. On status 0 the "options" object is re-serialized and decoded into T by
 * the Gson adapter. A non-zero status becomes an ApiException carrying reset and desc. Any
 * org.json parse failure surfaces as a Gson JsonParseException.
 */
package com.elnedex.yuebaobao.net.converter;

import okhttp3.ResponseBody;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.elnedex.yuebaobao.net.error.ApiException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 响应数据转换类
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads and consumes the whole body, so the body can be read only this once.
        String response = value.string();

        try {
            // The expected shape is, for example,
            // {"common":{"status":0,"desc":"","reset":0},"options":{...}}.
            JSONObject jsonObject = new JSONObject(response);
            // "common" and its int "status" are required, and a missing key or wrong type ends in
            // JsonParseException; desc falls back to an empty string and reset to 0.
            JSONObject commonObj = jsonObject.getJSONObject("common");
            int status = commonObj.getInt("status");
            String desc = commonObj.optString("desc");
            // reset is carried as text: 3 becomes "3", and a missing key becomes "0".
            String reset = String.valueOf(commonObj.optInt("reset"));
            if (status != 0) {
                // A non-zero status passes no data, and readData throws before it would read that
                // data.
                return readData(status, reset, desc, null);
            }
            // "options" is required only on success. A missing or non-object value throws
            // JSONException, which becomes JsonParseException below. The ApiException from
            // readData is not a JSONException, so it passes through this catch unchanged.
            JSONObject dataObj = jsonObject.getJSONObject("options");
            Logger.json(dataObj.toString());
            return readData(status, reset, desc, dataObj.toString());
        } catch (JSONException e) {
            // The JSONException's own message and cause are not attached to the new exception.
            throw new JsonParseException("Response body parse fail,maybe response body is not json format");
        }
    }

    /**
     * 根据请求状态转换是否结果
     *
     * @param status    code
     * @param jsonRead  具体的数据
     * @param code      内部处理code
     * @param errormsg  错误信息
     * @return 请求结果
     */
    private T readData(int status, String code, String errormsg, String jsonRead) throws IOException {
        //网络请求结果异常
        if (status != 0) {
            // The caller's reset value arrives as code and desc arrives as errormsg, so the
            // exception carries (reset, desc).
            throw new ApiException(code, errormsg, null);
        }
        // Feeds the re-serialized "options" text back through gson.newJsonReader, so the adapter
        // reads with the Gson instance's reader settings.
        JsonReader jsr = gson.newJsonReader(new InputStreamReader(new ByteArrayInputStream(jsonRead.getBytes("UTF-8"))));
        return adapter.read(jsr);
    }
}
