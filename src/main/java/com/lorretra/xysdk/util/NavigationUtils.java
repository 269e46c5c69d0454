package com.lorretra.xysdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NavigationUtils {

    /**
     * Opens the app's page in the market, telling it where the visit came from.
     */
    public static void startMarketAppDetails(Context context, String id, String from, String source, String type) {
        start(context, new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", id)
                .appendQueryParameter("from", from).appendQueryParameter("source", source)
                .appendQueryParameter("type", type).build());
    }

    /**
     * Opened by whichever app handles the link's scheme, not inside the SDK.
     */
    public static void startDefWebView(Context context, String url) {
        start(context, Uri.parse(url));
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed when the context is not an activity, which cannot start one without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing on the device opens it: the tap does nothing
        }
    }
}
