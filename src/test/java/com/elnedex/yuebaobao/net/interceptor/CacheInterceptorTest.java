/*
 * Checks the Cache-Control headers that ResponseCacheInterceptor writes and reads entries back
 * from OkHttp's disk cache. Each test starts a local HttpServer that answers every path with
 * "hello " plus that path. It also builds an OkHttpClient with a 1 MiB cache in a temporary folder
 * and the interceptor as a network interceptor. A plain POST is marked no-cache, while a POST
 * carrying the force_network cache header is kept for the longest age. A GET is stored with an
 * unbounded max-stale, and RequestCacheInterceptor.getCachedResponse finds it by URL but returns
 * null for another URL.
 */
package com.elnedex.yuebaobao.net.interceptor;

import com.elnedex.yuebaobao.net.http.ClientType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ResponseCacheInterceptor's Cache-Control rules, and reading an entry back out of OkHttp's cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheInterceptorTest {
    /**
     * The rule makes a fresh folder for each test and deletes it afterwards, so no cached entry
     * carries over between tests.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private HttpServer server;
    private String base;
    private Cache cache;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("hello " + exchange.getRequestURI().getPath()).getBytes("UTF-8");
            // The exact length is sent so the body has a Content-Length and can be cached whole.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        cache = new Cache(dir.newFolder("http"), 1024 * 1024);
        // As a network interceptor it rewrites the server's response headers before OkHttp's cache
        // decides whether to store the response.
        client = new OkHttpClient.Builder().cache(cache)
                .addNetworkInterceptor(new ResponseCacheInterceptor(ClientType.COMMON)).build();
    }

    @After
    public void tearDown() throws Exception {
        // The cache is closed before the temporary folder is deleted, and stop(0) does not wait
        // for open exchanges.
        cache.close();
        server.stop(0);
    }

    private Response call(Request request) throws Exception {
        // Reading the body to its end lets OkHttp finish writing the cache entry, and string()
        // also closes the response.
        Response response = client.newCall(request).execute();
        response.body().string();
        return response;
    }

    @Test
    public void postUnderDefaultIsNotCachedButForcedNetworkPostIsKept() throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{}");
        Response plain = call(new Request.Builder().url(base + "/api/a").post(body).build());
        assertEquals("no-cache", plain.header("Cache-Control"));

        Response forced = call(new Request.Builder().url(base + "/api/a").post(body)
                .header("KEY_HEADER_CACHE", " force_network ").build());
        // max-age is Integer.MAX_VALUE seconds, which is 2147483647.
        assertTrue(forced.header("Cache-Control").startsWith("public,max-age=" + Integer.MAX_VALUE));
    }

    @Test
    public void cachedGetCanBeReadBackAndAnotherUrlMisses() throws Exception {
        Request ok = new Request.Builder().url(base + "/api/cities").build();
        Response first = call(ok);
        assertTrue(first.header("Cache-Control").contains("max-stale=" + Integer.MAX_VALUE));

        // The null second argument is enough here, because the test only calls getCachedResponse.
        RequestCacheInterceptor interceptor = new RequestCacheInterceptor(ClientType.COMMON, null);
        // The lookup reads the disk cache directly with the same request, without any network
        // call.
        Response cached = interceptor.getCachedResponse(cache, ok);
        assertNotNull(cached);
        assertEquals(200, cached.code());
        assertNull(interceptor.getCachedResponse(cache, new Request.Builder().url(base + "/api/other").build()));
    }
}
