/*
 * Downloads one image over a plain HttpURLConnection with 10-second connect and read timeouts,
 * decoding the answer into a Bitmap.
 */
package com.lorretra.xysdk.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

    /**
     * Fetches and decodes one picture; null when the address, the answer or the picture is bad.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // A non-200 answer returns null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // decodeStream itself gives null when the bytes are not a decodable image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Disconnects on every path, including the early null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
