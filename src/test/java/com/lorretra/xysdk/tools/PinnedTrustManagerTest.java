/*
 * Checks that a PinnedTrustManager made for localhost refuses a one-certificate chain, read from
 * the base64 constant below, by throwing a CertificateException; the test runs under Robolectric.
 */
package com.lorretra.xysdk.tools;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class PinnedTrustManagerTest {
    /**
     * Self-signed, CN=localhost, an EC key that is not pinned.
     */
    private static final String CERT = "MIIBQTCB56ADAgECAggMKrTlw9e+cjAKBggqhkjOPQQDAjAUMRIwEAYDVQQDEwlsb2NhbGhvc3QwIBcNMjAwMTAxMDAwMDAwWhgPMjExOTEyMDgwMDAwMDBaMBQxEjAQBgNVBAMTCWxvY2FsaG9zdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABAVBjy7qlftuexa1psEko4K2Bk6vJOQFgpY9KJrWhMk1W27zTvjW0zEPpmmtzyRkM3sB8QY/18GGB8wIqjdimKajITAfMB0GA1UdDgQWBBRCfcIN0EwOeb3O83Wxcx0i+WRxIjAKBggqhkjOPQQDAgNJADBGAiEA5r+M/eLi4hpvHf+hUGzgSUgIquud/ERKjTFOroxfRFACIQCs/2fYMiJWpx5Jh7dp7sSIjr6xGCkfQKGZdEUT7hE0xQ==";

    @Test
    public void refusesAChainWhoseKeyIsNotPinned() throws Exception {
        // The constant holds the base64 of the encoded certificate. If it failed to parse, the
        // exception would be thrown here, outside assertThrows, so the test would end in an error
        // instead of passing.
        final X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERT)));
        // assertThrows passes only when run throws CertificateException or a subclass of it; any
        // other exception, or none at all, fails the test.
        assertThrows(CertificateException.class, new ThrowingRunnable() {
            @Override
            public void run() throws Throwable {
                new PinnedTrustManager("localhost").checkServerTrusted(new X509Certificate[]{cert}, "ECDHE_ECDSA");
            }
        });
    }
}
