/*
 * Small helpers for string resources by name, money to two decimals, dates from Unix seconds in
 * fixed patterns, and query parameters read from links.
 */
package com.lorretra.xysdk.util;

import android.content.Context;
import android.net.Uri;

import com.lorretra.xysdk.tools.ResourceUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    public static String getString(Context context, String name) {
        // A name with no such resource gives id 0, and getString throws
        // Resources.NotFoundException for it.
        return context.getString(ResourceUtils.getStringID(context, name));
    }

    /**
     * Two decimals, no sign: 2.5 gives "2.50", -3 gives "3.00".
     */
    public static String getUnsignedAmount(double amount) {
        // DecimalFormat rounds half-even by default, so 2.125 gives "2.12" and 2.135 gives "2.14".
        return new DecimalFormat("0.00").format(Math.abs(amount));
    }

    /**
     * Times are Unix seconds.
     */
    public static String getDate(long time) {
        // Seconds are multiplied by 1000 for Date; only the locale is fixed, so the device's
        // default time zone decides the day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
    }

    public static String getDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time * 1000));
    }

    /**
     * The app id of a welfare link such as "...?id=123&from=banner".
     */
    public static String parseId(String url) {
        // Returns null when the link has no id parameter.
        return Uri.parse(url).getQueryParameter("id");
    }

    public static String parseFrom(String url) {
        return Uri.parse(url).getQueryParameter("from");
    }
}
