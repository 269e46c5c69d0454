package com.lorretra.xysdk.tools;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SSL socket factory whose context trusts servers only through a PinnedTrustManager for one host.
 */
class PinnedSocketFactory extends SSLSocketFactory {

    SSLContext sslContext;

    public PinnedSocketFactory(KeyStore keyStore, String host) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        sslContext = SSLContext.getInstance("TLS");
        PinnedTrustManager pinnedTrustManager = new PinnedTrustManager(host);
        TrustManager[] tm = new TrustManager[]{pinnedTrustManager};
        // Null key managers send no client certificate; a null SecureRandom uses the default
        // source.
        sslContext.init(null, tm, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Unconnected socket from the pinned context; the caller connects it later.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException, UnknownHostException {
        // Wraps an already connected socket in TLS, so the handshake still goes through the pinned
        // trust manager.
        return sslContext.getSocketFactory().createSocket(socket, s, i, b);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return null;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return null;
    }
}
