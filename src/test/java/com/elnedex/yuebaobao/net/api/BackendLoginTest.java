/*
 * Registers and logs in through ApiClient against a local BackendServer. The class setup points
 * the system property "yuebaobao.backend" at a server started on a free port, unless the property
 * is already set. Each test loads the client certificate first and asks for an SMS code. It then
 * reads the issued code back from BackendServer.smsCode and goes on to register and log in. The
 * second test checks that a wrong code and a wrong password both fail with an ApiException.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.error.ApiException;
import com.elnedex.yuebaobao.net.security.CertificateUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Register with the issued SMS code, then log in, through ApiClient against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendLoginTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // A value already set by the run or by an earlier class is kept, so only one server is
        // started per JVM. start(0) binds any free port and returns it for the URL.
        if (System.getProperty("yuebaobao.backend") == null) {
            System.setProperty("yuebaobao.backend", "http://127.0.0.1:" + BackendServer.start(0));
        }
    }

    /**
     * Each test calls this before its first ApiClient call.
     */
    private static void initNetwork() {
        // what AppSession.initNetwork does at start
        CertificateUtils.setContext(RuntimeEnvironment.getApplication());
        CertificateUtils.loadCertificate();
    }

    @Test
    public void registerWithTheIssuedCodeThenLogIn() {
        initNetwork();
        // The clock-based suffix (0 to 9999) makes a number registered by an earlier run in the
        // same backend unlikely to be reused.
        String phone = "1380000" + (System.nanoTime() % 10000);
        // A code has to be issued before smsCode can return it for this phone.
        ApiClient.sendRegisterCode(phone).toBlocking().first();
        RespLogin registered = ApiClient.register(phone, BackendServer.smsCode(phone), "secret1").toBlocking().first();
        assertNotNull(registered.userId);

        RespLogin login = ApiClient.login(phone, "secret1").toBlocking().first();
        // Logging in with the same password must give back the user the registration created.
        assertEquals(registered.userId, login.userId);
        assertNotNull(login.token);
    }

    @Test
    public void wrongCodeAndWrongPasswordAreApiErrors() {
        initNetwork();
        String phone = "1390000" + (System.nanoTime() % 10000);
        ApiClient.sendRegisterCode(phone).toBlocking().first();
        String code = BackendServer.smsCode(phone);
        // The wrong code is whichever fixed code differs from the issued one, so it can never
        // match by chance.
        String wrong = code.equals("000000") ? "111111" : "000000";
        try {
            ApiClient.register(phone, wrong, "secret1").toBlocking().first();
            fail("a wrong code must not register");
        } catch (RuntimeException e) {
            // The blocking call rethrows the error wrapped in a RuntimeException, so the
            // ApiException is found through getCause.
            assertEquals(ApiException.class, e.getCause().getClass());
        }
        ApiClient.register(phone, code, "secret1").toBlocking().first();
        try {
            ApiClient.login(phone, "other").toBlocking().first();
            fail("a wrong password must not log in");
        } catch (RuntimeException e) {
            assertEquals(ApiException.class, e.getCause().getClass());
        }
    }
}
