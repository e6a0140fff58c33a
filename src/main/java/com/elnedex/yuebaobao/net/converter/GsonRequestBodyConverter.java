/*
 * Turns a value into a JSON request body. The value goes through the Gson adapter into an
 * in-memory okio buffer as UTF-8 text. The resulting bytes are then wrapped in a RequestBody with
 * a JSON media type. Writer settings come from the Gson instance via newJsonWriter.
 */
package com.elnedex.yuebaobao.net.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

/**
 * 请求body转换类
 */
public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Sent as the Content-Type of every body this converter creates.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter osw = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(osw);
        // Writes into the JsonWriter, which sits on top of the OutputStreamWriter, which sits on
        // top of the buffer.
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter's pending characters into the buffer. Without it,
        // readByteString could see a truncated body.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable ByteString, so the body no longer
        // depends on the buffer.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
