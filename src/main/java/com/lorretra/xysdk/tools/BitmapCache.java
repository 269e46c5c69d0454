package com.lorretra.xysdk.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Pictures by address, in memory: up to an eighth of the app's memory class, least recently used
 * dropped first.
 */
public class BitmapCache {

    private final LruCache<String, Bitmap> memory;

    public BitmapCache(Context context) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // The limit and the sizes are both in KB: a memory class of 64 gives 64 * 1024 / 8 = 8192
        // KB.
        memory = new LruCache<String, Bitmap>(memoryClass * 1024 / 8) {
            @Override
            protected int sizeOf(String url, Bitmap bitmap) {
                // Must use the same unit as the limit; a bitmap under 1 KB counts as 0.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToCache(String url, Bitmap bitmap) {
        // Null keys or pictures are dropped here, because LruCache rejects nulls.
        if (url != null && bitmap != null) {
            memory.put(url, bitmap);
        }
    }

    public Bitmap getBitmapFromCache(String url) {
        return url == null ? null : memory.get(url);
    }
}
