/*
 * Loads bitmaps by URL into ImageViews or notification RemoteViews. A BitmapCache hit is applied
 * at once on the calling thread; a miss is downloaded on a fixed pool of five threads. Each task
 * stores a downloaded bitmap in the cache, so later calls for the same URL skip the network.
 * ImageView results are posted back through the view's Activity, while the notification task
 * writes into the RemoteViews directly. loadImage leaves the view unchanged until its download
 * ends, whereas both setBack overloads show the placeholder first.
 */
package com.lorretra.xysdk.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RemoteViews;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片异步加载器
 */
public class ImageLoader {
    private ExecutorService executor;
    private BitmapCache cache;
    private Context context;
    /**
     * Resolved by name once in the constructor; it is shown both before a download starts and when
     * one fails.
     */
    private int placeholderResId;

    /**
     * Shared by every call and only holds the result of the most recent cache lookup.
     */
    private Bitmap lastBitmap;

    public ImageLoader(Context context) {
        this.context = context;
        cache = new BitmapCache(context);
        executor = Executors.newFixedThreadPool(5);
        placeholderResId = ResourceUtils.getIdByName(context, "drawable", "xysdk_loading_icon");
    }

    /**
     * Runs on a pool thread; view.getContext() must be an Activity, or the cast in run throws
     * ClassCastException.
     */
    class ImageViewTask implements Runnable {

        String url;
        ImageView view;
        Bitmap bitmap;

        ImageViewTask(String url, ImageView view) {
            this.url = url;
            this.view = view;
        }

        @Override
        public void run() {
            // A null result is treated as a failed download and leads to the placeholder branch.
            bitmap = ImageDownloader.downloadBitmap(url);
            if (bitmap != null) {
                // 更新缓存
                cache.addBitmapToCache(url, bitmap);
                ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            } else {
                // 异常情况，展示占位图
                ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageResource(placeholderResId);
                    }
                });
            }
        }
    }

    public void loadImage(String url, ImageView view) {
        // Checks the cache first; a hit sets the image synchronously and submits no task.
        lastBitmap = cache.getBitmapFromCache(url);

        if (lastBitmap == null) {
            // On a miss the view keeps whatever image it already had until the task finishes.
            executor.submit(new ImageViewTask(url, view));
        } else {
            view.setImageBitmap(lastBitmap);
        }
    }

    public void setBack(String url, ImageView view) {
        lastBitmap = cache.getBitmapFromCache(url);

        if (lastBitmap == null) {
            // 占位图
            view.setImageResource(placeholderResId);
            // The placeholder is set before submitting, so it is visible while the download runs.
            executor.submit(new ImageViewTask(url, view));
        } else {
            view.setImageBitmap(lastBitmap);
        }
    }

    /**
     * 通知栏异步加载图片
     */
    public void setBack(String url, RemoteViews views, Context context) {
        lastBitmap = cache.getBitmapFromCache(url);

        if (lastBitmap == null) {
            // 占位图
            views.setImageViewResource(ResourceUtils.getIdByName(context, "id", "iv"), placeholderResId);
            executor.submit(new RemoteImageTask(url, views, context));
        } else {
            views.setImageViewBitmap(ResourceUtils.getIdByName(context, "id", "iv"), lastBitmap);
        }
    }

    /**
     * Only records image actions on the RemoteViews from the worker thread; they reach the screen
     * when the caller next applies or notifies with these views.
     */
    class RemoteImageTask implements Runnable {

        String url;
        RemoteViews views;
        Context context;
        Bitmap bitmap;

        RemoteImageTask(String url, RemoteViews views, Context context) {
            this.url = url;
            this.views = views;
            this.context = context;
        }

        @Override
        public void run() {
            bitmap = ImageDownloader.downloadBitmap(url);
            if (bitmap != null) {
                // 更新缓存
                cache.addBitmapToCache(url, bitmap);
                // The cache is filled before the view is updated, as in ImageViewTask.
                views.setImageViewBitmap(ResourceUtils.getIdByName(context, "id", "iv"), bitmap);
            } else {
                // 异常情况，展示占位图
                views.setImageViewResource(ResourceUtils.getIdByName(context, "id", "iv"), placeholderResId);
            }
        }
    }
}
