// A stand-in for the union SDK host: the base class a channel plug-in extends. The host gives it the
// SDK params, tracks the game's current activity, checks login tokens and hands results to the game.
package com.elbeto.sdk.union.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnSDKListener;
import com.elbeto.sdk.union.api.OnSdkLogoutListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;

public abstract class AbsSDKPlugin {
    private static final String TAG = "USDK";
    private String sdkParams = "";
    private volatile Activity currentActivity;
    private volatile UserInfo currentUser;
    private OnSDKListener sdkListener;
    private OnSdkLogoutListener sdkLogoutListener;

    public AbsSDKPlugin(Context context) {
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (currentActivity == activity) {
                        currentActivity = null;
                    }
                }
            });
        }
    }

    /**
     * @param sdkParams the channel's params as JSON, e.g. {"appId": "..", "appSecret": ".."}
     */
    public void setSDKParams(String sdkParams) {
        this.sdkParams = sdkParams;
    }

    public String getSDKParams() {
        return sdkParams;
    }

    public void setOnSDKListener(OnSDKListener listener) {
        sdkListener = listener;
    }

    public OnSdkLogoutListener getOnSdkLogoutListener() {
        return sdkLogoutListener;
    }

    public void setOnSdkLogoutListener(OnSdkLogoutListener listener) {
        sdkLogoutListener = listener;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
    }

    public void onApplicationCreate(Application application) {
    }

    public void onUSDKInit() {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void login(Activity activity) {
    }

    public void logout(Activity activity) {
    }

    public void pay(Activity activity, PayInfo payInfo) {
    }

    public void onReportRoleInfo(RoleInfo roleInfo) {
    }

    public void exit(Activity activity, RoleInfo roleInfo, OnExitListener onExitListener) {
        System.out.println("USDK exit");
        currentUser = null;
        if (onExitListener != null) {
            onExitListener.onExit();
        }
    }

    protected void debug(String msg) {
        Log.d(TAG, msg);
    }

    protected void notifyLoginSuccess(UserInfo userInfo) {
        System.out.println("USDK login success: " + userInfo.getUserName());
        if (sdkListener != null) {
            sdkListener.onLoginSuccess(userInfo);
        }
    }

    protected void notifyLoginFailed(String msg) {
        System.out.println("USDK login failed: " + msg);
        if (sdkListener != null) {
            sdkListener.onLoginFailed(msg);
        }
    }

    protected void notifyPaySuccess() {
        System.out.println("USDK pay success");
        if (sdkListener != null) {
            sdkListener.onPaySuccess();
        }
    }

    protected void notifyPayFailed(String msg) {
        System.out.println("USDK pay failed: " + msg);
        if (sdkListener != null) {
            sdkListener.onPayFailed(msg);
        }
    }

    protected void notifyPayCancel() {
        System.out.println("USDK pay cancelled");
        if (sdkListener != null) {
            sdkListener.onPayCancel();
        }
    }

    /**
     * The host's sign-in check: sign must be the lowercase hex MD5 of username + timestamp +
     * appSecret, the secret taken from the SDK params.
     */
    protected TokenVerifyResponse tokenVerify(Activity activity, String extension, Hashtable<String, Object> params) {
        Object username = params.get("username");
        Object timestamp = params.get("timestamp");
        Object sign = params.get("sign");
        if (username == null || timestamp == null || sign == null) {
            return new TokenVerifyResponse(false, "username, timestamp or sign missing", null);
        }
        String secret;
        try {
            secret = new JSONObject(sdkParams).optString("appSecret");
        } catch (JSONException e) {
            secret = "";
        }
        if (secret.isEmpty()) {
            return new TokenVerifyResponse(false, "no appSecret in the SDK params", null);
        }
        if (!md5Hex(username + "" + timestamp + secret).equals(sign)) {
            return new TokenVerifyResponse(false, "token check failed", null);
        }
        return new TokenVerifyResponse(true, "ok", username.toString());
    }

    protected UserInfo createUsdkUserInfo(TokenVerifyResponse response) {
        return new UserInfo(response.userName);
    }

    /**
     * Starts the game's launcher activity afresh and closes this one.
     */
    protected void restartApp(Activity activity) {
        System.out.println("USDK restart app");
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class TokenVerifyResponse {
        private final boolean success;
        private final String respMsg;
        private final String userName;

        TokenVerifyResponse(boolean success, String respMsg, String userName) {
            this.success = success;
            this.respMsg = respMsg;
            this.userName = userName;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getRespMsg() {
            return respMsg;
        }
    }
}
