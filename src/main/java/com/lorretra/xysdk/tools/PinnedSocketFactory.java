/*
 * An SSLSocketFactory whose TLS context uses a PinnedTrustManager bound to one host. Every
 * handshake on sockets from this factory therefore runs that manager's chain and key checks.
 * Connections go through the no-argument createSocket or through layering TLS over an existing
 * socket, and both delegate to the context's own factory. Each factory instance owns one
 * SSLContext, built in the constructor.
 */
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

class PinnedSocketFactory extends SSLSocketFactory {

    SSLContext sslContext;

    public PinnedSocketFactory(KeyStore keyStore, String host) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        // Passing null key managers means no client certificate is offered; a null SecureRandom
        // lets the provider choose its default source.
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{new PinnedTrustManager(host)}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket; the handshake, and with it the pinned checks, runs once
        // the caller connects and starts TLS.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        // Wraps an already-connected plain socket, using host for the handshake; with autoClose
        // set, closing the TLS socket also closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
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
