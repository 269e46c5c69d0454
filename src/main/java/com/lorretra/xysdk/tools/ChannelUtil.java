/*
 * Reads the app's own ApplicationInfo with its meta-data and turns the XY_CHANNEL entry into text.
 */
package com.lorretra.xysdk.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel, from the app's manifest meta-data "XY_CHANNEL"; "-1" when unset.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("XY_CHANNEL");
            // String.valueOf covers numeric entries, which Android stores as numbers, e.g. a value
            // of 1001 becomes "1001".
            return channel == null ? "-1" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            // Raised only if the app's own package is not found.
            return "-1";
        }
    }
}
