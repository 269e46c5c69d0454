/*
 * Validates a server chain in two stages. The platform's default trust manager first checks the
 * chain and the hostname against host through X509TrustManagerExtensions. The leaf certificate's
 * public key is then turned into hex and must equal one of two accepted values. Any failure in the
 * first stage is rethrown as a CertificateException, and a key matching neither value throws one
 * as well. Client chains are not checked.
 */
package com.lorretra.xysdk.tools;

import android.net.http.X509TrustManagerExtensions;

import com.lorretra.xysdk.core.SdkConfig;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class PinnedTrustManager implements X509TrustManager {
    // 域名
    final String host;

    /**
     * The host is used only for the hostname-aware default check, not for the key comparison.
     */
    PinnedTrustManager(String host) {
        this.host = host;
    }

    // 此处设置的为服务器公钥的16进制字符串
    private static String expectedKeyHexA = SdkConfig.keyPartA + SdkConfig.keyPartB + "9b412508be2bcf861eaf909c5269b622b41be991a29d61f045b32074d8b278bf12bca3787d7d094634997096e0d2460dc2db4954a16506f0377623d2ed77b72418f1066e5402001e5d510fc473208b74ec20742f293987eaaa5b58461cf42f27a5e9ac34a4796d45e2695a3fd8ba369994b50fa8ebf91d0d7c4c7f7c1c9e7fdca307d9ff06268335d24d1969d230e92a0903964f28b153d887a7245c4864a6674954d42a4db2acfc4d0c61e1f882c7577069f1ede14e1fa5be2c5b6f64" + SdkConfig.keyPartE;
    /**
     * Either key is accepted. Both must be written in the same hex form that checkServerTrusted
     * produces.
     */
    public static String expectedKeyHexB = SdkConfig.keyPartC + SdkConfig.keyPartD + "d7767eb1f948736461372e3bebcfe3d0791b3f3bc94ab0a1e4a539e46d14d4871745a69b81c34bc2fff13755aa14a646dd45608faf1c06edab59dc54d4ce22e73e915dd0adf3aca49c1cfc604bafa9514b02bbacb833ffb214cf72a1c3b67ebc768f4c1e0e1f69c1918295bb74df745df2e32d313239afe0771986adf0f5907717922e86fdce9a5bc782ed668305eb32886fbd98f9202f9871575192b901151402ed22bb55a6a3298ce787a3618a24fa76fd15f83ab852ebb8e177b1762bcb16c6e651e7729cb1f26ab829b11124567952ec28d2" + SdkConfig.keyPartF;

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // 暂不使用
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // 此处检查相关证书
        assert (chain != null);  // disabled by default
        // These checks run outside the try block, so a null or empty chain surfaces as
        // IllegalArgumentException rather than CertificateException.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        assert (chain.length > 0);  // disabled by default
        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        try {
            // Initializing with a null KeyStore loads the system's default trust anchors.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);

            TrustManager[] trustManagers = factory.getTrustManagers();
            // Only the first manager is used, and it must be an X509TrustManager; otherwise the
            // IllegalStateException below is wrapped like any other failure.
            if (trustManagers != null && 0 < trustManagers.length
                    && trustManagers[0] instanceof X509TrustManager) {
                X509TrustManager manager = (X509TrustManager) trustManagers[0];
                X509TrustManagerExtensions trustManagerEx = new X509TrustManagerExtensions(manager);
                // Checks that the chain builds to a trusted root and is valid for host; it throws
                // on failure.
                trustManagerEx.checkServerTrusted(chain, authType, host);
            } else {
                throw new IllegalStateException("No default X509TrustManager available.");
            }
        } catch (Exception e) {
            // Every exception from the default check, including a CertificateException, becomes
            // the cause of a new CertificateException, so the key comparison never runs after a
            // failed chain.
            throw new CertificateException(e);
        }

        // chain[0] is the server's own certificate, so only its key is compared.
        PublicKey publicKey = chain[0].getPublicKey();
        // getEncoded gives the key's DER bytes; signum 1 reads them as unsigned, and toString(16)
        // writes lowercase hex without leading zeros, e.g. bytes {0x30, 0x0A} give "300a".
        String encoded = new BigInteger(1 /* positive */, publicKey.getEncoded()).toString(16);
        // The case-insensitive match lets either constant be stored in upper or lower case.
        final boolean expected = expectedKeyHexA.equalsIgnoreCase(encoded) || expectedKeyHexB.equalsIgnoreCase(encoded);
        assert (expected);  // disabled by default
        if (!expected) {
            throw new CertificateException("server not trusted");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
