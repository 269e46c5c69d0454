package com.lorretra.xysdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class TipsUtils {

    /**
     * Shows the string of that name in a short toast in the middle of the screen.
     */
    public static void showCenterTipsWithNoDim(Context context, String stringName) {
        // The name is resolved in the host's resources; an unknown name throws.
        Toast toast = Toast.makeText(context, CommonUtils.getString(context, stringName), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
