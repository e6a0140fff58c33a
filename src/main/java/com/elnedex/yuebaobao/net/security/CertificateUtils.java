/*
 * Reads one certificate from the app's assets into a static byte array and builds a TLS socket
 * factory whose trust store holds only that certificate. setContext must run before
 * loadCertificate, which opens the asset through the stored context, and loadCertificate must have
 * stored bytes before createSslSocketFactory parses them. Failures are printed and leave the
 * cached bytes or the returned factory null.
 */
package com.elnedex.yuebaobao.net.security;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class CertificateUtils {

    /**
     * 从assets读取的证书
     */
    private static byte[] certificateBytes = null;
    private static  Context appContext;


    /**
     * Synchronized on the class, so two loads cannot interleave; a later successful call replaces
     * the cached bytes.
     */
    public static synchronized void loadCertificate() {
        InputStream certificate = null;
        try {
            certificate = getContext().getAssets().open("1111.cer");
            List<byte[]> cache = new ArrayList<>();
            int totalSize = 0;
            int size = 0;
            // Each read asks for what available() reports. The loop stops once it reports 0.
            while ((size = certificate.available()) > 0) {
                byte[] buffer = new byte[size];
                size = certificate.read(buffer);
                if (size < 0) {
                    break;
                }
                // read may fill less than the buffer, so only the filled prefix is kept; a 10-byte
                // buffer with 6 bytes read stores 6 bytes.
                cache.add(Arrays.copyOf(buffer, size));
                totalSize += size;
            }

            // The local shadows the static field, which is assigned only after all chunks are
            // copied in read order, so getCertificateBytes returns either the earlier value or a
            // complete array.
            byte[] certificateBytes = new byte[totalSize];
            int offset = 0;
            for (byte[] buffer : cache) {
                System.arraycopy(buffer, 0, certificateBytes, offset, buffer.length);
                offset += buffer.length;
            }
            CertificateUtils.certificateBytes = certificateBytes;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (certificate != null) {
                try {
                    certificate.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] getCertificateBytes() {
        return certificateBytes;
    }

    // 只信任已加载的证书
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from null gives an empty key store that entries can be added to.
            keyStore.load(null);
            InputStream certificateIs = null;
            try {
                // With no bytes loaded the stream constructor throws, and generateCertificate
                // throws a CertificateException on bad data; neither is an IOException, so the
                // outer catch handles them and the method returns null.
                certificateIs = new ByteArrayInputStream(getCertificateBytes());
                keyStore.setCertificateEntry("0", certificateFactory.generateCertificate(certificateIs));
                certificateIs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust comes only from the single entry "0"; no key managers are passed, so no client
            // certificate is offered.
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            sSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sSLSocketFactory;
    }
    public static void setContext(Context context){
        appContext=context;
    }
    public static  Context getContext(){
        return appContext;
    }


}
