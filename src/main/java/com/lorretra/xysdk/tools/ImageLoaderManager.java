package com.lorretra.xysdk.tools;

import android.content.Context;
import android.widget.ImageView;

/**
 * The one ImageLoader of the process, so every list shares its threads and cache.
 */
public class ImageLoaderManager {

    /**
     * Created by the first getInstance call and kept for the life of the process; the contexts of
     * later calls are ignored.
     */
    private static ImageLoaderManager instance;
    private final ImageLoader loader;

    private ImageLoaderManager(Context context) {
        // The application context, so the shared loader keeps no activity alive.
        loader = new ImageLoader(context.getApplicationContext());
    }

    /**
     * synchronized so two threads calling first cannot build two loaders.
     */
    public static synchronized ImageLoaderManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderManager(context);
        }
        return instance;
    }

    /**
     * Shows the cached picture, or the placeholder until the download is in.
     */
    public void displayImage(ImageView view, String url) {
        loader.setBack(url, view);
    }
}
