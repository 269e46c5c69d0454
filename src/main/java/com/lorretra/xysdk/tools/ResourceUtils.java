/*
 * Resolves resource ids by type and name at run time against the context's own package, so the
 * layouts, views, strings and dimensions the SDK names are found in whichever app it is built
 * into; each typed helper only fixes the type string.
 */
package com.lorretra.xysdk.tools;

import android.content.Context;

/**
 * Looks up the SDK's resources by name, so the SDK works inside any host package.
 */
public class ResourceUtils {

    public static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when no such resource exists, and these helpers pass that 0 on
        // rather than failing.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayId(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getWidgetId(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getDrawableId(Context context, String name) {
        return getIdByName(context, "drawable", name);
    }

    public static int getColorId(Context context, String name) {
        return getIdByName(context, "color", name);
    }

    public static int getStringID(Context context, String name) {
        return getIdByName(context, "string", name);
    }

    public static int getDimenId(Context context, String name) {
        return getIdByName(context, "dimen", name);
    }
}
