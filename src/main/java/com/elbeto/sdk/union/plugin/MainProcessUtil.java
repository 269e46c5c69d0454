/*
 * Tells whether the calling process is the app's main one by comparing its process name with the
 * package name. From Android P the name comes from Application.getProcessName; before that it
 * comes from the running-process entry whose pid matches this process.
 */
package com.elbeto.sdk.union.plugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * The main process is the one named after the package.
 */
public class MainProcessUtil {
    public static boolean isMainProcess(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        // If no name was found, equals(null) gives false.
        return context.getPackageName().equals(name);
    }
}
