/*
 * Checks the converter from GsonConverterFactory2 by feeding it raw JSON bodies. A success
 * envelope must yield its options object as the login bean. A non-zero status must raise an
 * ApiException built from the common block. A body without the envelope must fail as a parse
 * error.
 */
package com.elnedex.yuebaobao.net.converter;

import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.error.ApiException;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The server's envelope: {"common":{"status","desc","reset"},"options":{...}}. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GsonResponseBodyConverterTest {

    @SuppressWarnings("unchecked")
    private RespLogin convert(String json) throws Exception {
        // The converter lookup takes a Retrofit instance but no request is made, so the loopback
        // base URL is never contacted.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        Converter<ResponseBody, ?> converter = GsonConverterFactory2.create()
                .responseBodyConverter(RespLogin.class, new Annotation[0], retrofit);
        // The cast is unchecked because the factory hands back a wildcard converter.
        return (RespLogin) converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void successEnvelopeGivesTheOptionsAsTheBean() throws Exception {
        // A status of 0 with an empty desc is the success case.
        RespLogin login = convert("{\"common\":{\"status\":0,\"desc\":\"\"},"
                + "\"options\":{\"userId\":\"u42\",\"headImg\":\"a.jpg\",\"voucherCount\":3}}");
        assertEquals("u42", login.userId);
        assertEquals("a.jpg", login.headImg);
        assertEquals(3, login.voucherCount);
    }

    @Test
    public void nonZeroStatusFailsWithResetAsCodeAndDescAsMessage() throws Exception {
        try {
            convert("{\"common\":{\"status\":1,\"desc\":\"wrong code\",\"reset\":\"1003\"},\"options\":{}}");
            fail("expected ApiException");
        } catch (ApiException e) {
            // The reset string "1003" is expected back as the integer code 1003.
            assertEquals(1003, e.getCode());
            assertEquals("wrong code", e.getMessage());
        }
        try {
            // Without a reset, only the message is asserted and the code is left unchecked.
            convert("{\"common\":{\"status\":1,\"desc\":\"no reset\"},\"options\":{}}");
            fail("expected ApiException");
        } catch (ApiException e) {
            assertEquals("no reset", e.getMessage());
        }
    }

    @Test(expected = JsonParseException.class)
    public void bodyWithoutTheEnvelopeIsAParseError() throws Exception {
        // A bare object with no common block must not be read as the bean itself.
        convert("{\"userId\":\"u42\"}");
    }
}
