/*
 * Static entry points of the channel SDK, sharing state through static fields and SdkConfig.
 * initSDK must run first: it stores the activity and its application context in SdkConfig, keeps
 * the login listener, and asks ApiClient to check the app, moving the answer onto the UI thread.
 * Login and pay open dialogs, and the float window lives in the activity's content view. Logout
 * and exit clear the stored login.
 */
package com.lorretra.xysdk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.member.UserCenterActivity;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.tools.StatisticsReporter;
import com.lorretra.xysdk.ui.LoginDialog;
import com.lorretra.xysdk.ui.PayDialog;

/**
 * The channel SDK as the game sees it. Called on the UI thread; every answer comes on it too.
 */
public class XYSDK {
    /**
     * Set only by initSDK; before that it is null, so LoginDialog gets null and logoutAccount
     * calls back nobody.
     */
    private static LoginCallbackListener loginListener;
    private static PayDialog payDialog;
    private static View floatWindow;

    public static void initSDK(final Activity activity, GameParamInfo gameParamInfo,
                               final InitCallbackListener initCallbackListener, LoginCallbackListener loginCallbackListener) {
        SdkConfig.mainActivity = activity;
        SdkConfig.sdkContext = activity.getApplicationContext();
        loginListener = loginCallbackListener;
        // ResultCallback answers off the main thread, so both branches go through runOnUiThread;
        // success reports code 200 with the app name as the message.
        ApiClient.initSDK(gameParamInfo.getAppid(), gameParamInfo.getAppsecret(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String appName) {
                answer(200, appName);
            }

            @Override
            public void onFailure(int state, String msg) {
                answer(state, msg);
            }

            private void answer(final int code, final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCallbackListener.onSDKInitFinished(code, message);
                    }
                });
            }
        });
    }

    public static void showLoginView(Activity activity) {
        new LoginDialog(activity, loginListener).show();
    }

    public static void logoutAccount(Activity activity, String type) {
        // Login state is cleared before the listener runs, so the game already sees no user; the
        // type is passed on unchanged with code 200.
        SdkConfig.loginInfo = null;
        SdkConfig.userName = "";
        if (loginListener != null) {
            loginListener.onLogout(200, type);
        }
    }

    public static void showPayView(Activity activity, PaymentInfo paymentInfo, PayCallbackListener payCallbackListener) {
        // Only the latest pay dialog is kept, so exitSDK can close just that one.
        payDialog = new PayDialog(activity, paymentInfo, payCallbackListener);
        payDialog.show();
    }

    /**
     * Adds the float window, hidden, over the activity's content; it replaces an earlier one.
     */
    public static void createFloatWindow(final Activity activity) {
        // Drops any earlier window first, so at most one is attached through this field.
        cancelFloatWindow(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflated against content but not attached, so it takes content's layout params; addView
        // below attaches it.
        floatWindow = LayoutInflater.from(activity).inflate(ResourceUtils.getLayId(activity, "xy_float_window"), content, false);
        floatWindow.setVisibility(View.GONE);
        floatWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.clickStatistics(activity, "floatWindow", "", "");
                UserCenterActivity.start(activity, null);
            }
        });
        content.addView(floatWindow);
    }

    public static void showFloatWindow(Activity activity) {
        if (floatWindow != null) {
            floatWindow.setVisibility(View.VISIBLE);
        }
    }

    public static void hideFloatWindow(Activity activity) {
        if (floatWindow != null) {
            floatWindow.setVisibility(View.GONE);
        }
    }

    public static void cancelFloatWindow(Activity activity) {
        if (floatWindow != null) {
            ((ViewGroup) floatWindow.getParent()).removeView(floatWindow);
            // Clearing the field turns show and hide into no-ops until the next create.
            floatWindow = null;
        }
    }

    /**
     * Removes the float window and closes the last pay dialog, then clears login as logoutAccount
     * does, but without a callback.
     */
    public static void exitSDK(Activity activity) {
        cancelFloatWindow(activity);
        if (payDialog != null) {
            payDialog.close();
            payDialog = null;
        }
        SdkConfig.loginInfo = null;
        SdkConfig.userName = "";
    }
}
