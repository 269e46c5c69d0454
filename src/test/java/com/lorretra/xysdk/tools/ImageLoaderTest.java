/*
 * Checks that ImageLoaderManager first downloads a picture from the seeded server and shows it,
 * and then serves the same bitmap from its cache once the server is stopped.
 */
package com.lorretra.xysdk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lorretra.xysdk.TestServer;
import com.lorretra.xysdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void showsTheDownloadedPictureThenTheCachedOne() throws Exception {
        SdkServer server = TestServer.start();
        String url = server.url() + "/icon/a.png";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView first = new ImageView(activity);
        activity.setContentView(first);
        ImageLoaderManager.getInstance(activity).displayImage(first, url);
        // The download runs asynchronously, so no bitmap is shown right after the call.
        assertFalse(first.getDrawable() instanceof BitmapDrawable);
        // Polls up to 100 times, 50 ms apart, which allows about 5 seconds, idling the main looper
        // so the result can be posted.
        for (int i = 0; i < 100 && !(first.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // The seeded icon is 8 pixels wide.
        assertEquals(8, shown.getWidth());

        // with the server gone only the cache can answer, and it does at once
        server.stop();
        ImageView second = new ImageView(activity);
        ImageLoaderManager.getInstance(activity).displayImage(second, url);
        // The bitmap must be set synchronously and be the very same object as before.
        assertSame(shown, ((BitmapDrawable) second.getDrawable()).getBitmap());
    }
}
