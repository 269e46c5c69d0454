/*
 * postJson sends a JSON body and returns the answer text, using open for a timed connection and
 * readAll to drain and close the answer stream. open gives https connections a PinnedSocketFactory
 * built for the address's host.
 */
package com.lorretra.xysdk.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;

/**
 * Plain HTTP calls. An https address is trusted only through the pinned keys, for its own host.
 */
public class HttpClient {
    /**
     * Applied to both connecting and reading, so a stall can take up to 15 seconds at each stage.
     */
    private static final int TIMEOUT_MS = 15000;

    public static String postJson(String url, String body) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            // UTF-8 bytes, matching the charset named in the header.
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            int status = conn.getResponseCode();
            // Any status but 200 fails, e.g. a 201 or a 404, which throws "HTTP 404 from" and the
            // address; no answer body is read then.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            return new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8);
        } finally {
            // Runs on success and on failure, after the answer is read.
            conn.disconnect();
        }
    }

    static HttpURLConnection open(String address) throws IOException {
        URL url = new URL(address);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            try {
                ((HttpsURLConnection) conn).setSSLSocketFactory(new PinnedSocketFactory(null, url.getHost()));
            } catch (GeneralSecurityException e) {
                // Wrapped so callers only handle IOException.
                throw new IOException(e);
            }
        }
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
    }
}
