/*
 * Adapts the XYSDK channel SDK to the AbsSDKPlugin contract. It reads appId and appSecret when the
 * application starts, initializes the channel SDK on the first login, and turns its login, logout
 * and payment callbacks into the base class's notify calls. Login runs as a chain: login asks
 * initChannelSDK for a ready SDK, and the init result opens the login view. The channel login
 * callback then hands username, timestamp and sign to tokenCheck, which verifies them on a
 * background thread before reporting a user. The isLogin flag, shared by these callbacks and the
 * activity lifecycle methods, controls the float window, SDK exit on destroy and repeat logins.
 */
package com.elbeto.sdk.union.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.lorretra.xysdk.GameParamInfo;
import com.lorretra.xysdk.GameUserInfo;
import com.lorretra.xysdk.InitCallbackListener;
import com.lorretra.xysdk.LoginCallbackListener;
import com.lorretra.xysdk.PayCallbackListener;
import com.lorretra.xysdk.PaymentInfo;
import com.lorretra.xysdk.XYSDK;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h2>描述</h2>
 * <p>角子SDK插件</p>
 */
public class XiaoYaoSDKPlugin extends AbsSDKPlugin {
    /**
     * 渠道SDK初始化状态
     */
    public enum SDKInitState {UN_INIT, INIT_ING, INIT_SUCCESS, INIT_FAIL}

    /**
     * Filled from the SDK params JSON in onApplicationCreate and passed to the channel SDK in
     * initChannelSDK; stays null if parsing fails or the process is not the main one, and becomes
     * an empty string when the key is absent.
     */
    private String mAppId;
    public String mAppSecret;
    /**
     * Cached from the last non-null RoleInfo given to onReportRoleInfo; an empty value in the
     * report is stored as an empty string.
     */
    public String mCacheRoleId;
    public String mCacheServerId;
    /**
     * Holds the listener from the most recent exit call, stored before the base class handles the
     * exit.
     */
    private OnExitListener mOnCpExitListener;

    /**
     * 渠道SDK初始化状态
     */
    private SDKInitState mSDKInitState = SDKInitState.UN_INIT;
    /**
     * Receives the outcome of the channel SDK init; each initChannelSDK call overwrites it, so the
     * init callback reports to the latest login attempt, including one made while init is still
     * running.
     */
    private OnEventChainListener mOnLoginEventChainListener;
    /**
     * True from a successful channel login callback until logout, a channel logout or a failed
     * token check; it controls the float window calls in onPause, onResume and onDestroy and keeps
     * login from showing the login view twice.
     */
    private boolean isLogin = false;

    public XiaoYaoSDKPlugin(Context context) {
        super(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        debug("onApplicationCreate");
        // Parsing happens only in the main process, so elsewhere mAppId and mAppSecret stay null;
        // a malformed params string is only printed and leaves both fields unset.
        if (MainProcessUtil.isMainProcess(application)) {
            String sdkParamsStr = getSDKParams();
            try {
                JSONObject sdkParams = new JSONObject(sdkParamsStr);
                mAppId = sdkParams.optString("appId");
                mAppSecret = sdkParams.optString("appSecret");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUSDKInit() {
        debug("onUSDKInit");
    }

    @Override
    public void onCreate(final Activity activity) {
        debug("onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        debug("onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        debug("onRestart");
    }

    @Override
    public void onPause(final Activity activity) {
        debug("onPause");
        if (isLogin) {
            XYSDK.hideFloatWindow(activity);
        }
    }

    @Override
    public void onResume(final Activity activity) {
        debug("onResume");
        if (isLogin) {
            XYSDK.showFloatWindow(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        debug("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        debug("onDestroy");
        // Only a logged-in session cancels the float window and exits the channel SDK; without a
        // login, destroy only logs.
        if (isLogin) {
            XYSDK.cancelFloatWindow(activity);
            debug("XJW_onDestroy");
            XYSDK.exitSDK(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        debug("onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        debug("onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity,
                                           int requestCode, String[] permissions, int[] grantResults) {
        debug("onRequestPermissionsResult");
    }

    @Override
    public void onBackPressed(Activity activity) {
        debug("onBackPressed");
    }

    @Override
    public void login(final Activity activity) {
        debug("login");
        // Init comes first: if it is already done the listener runs at once, otherwise it runs
        // from the init callback. An init failure ends the attempt through notifyLoginFailed, and
        // a call after a completed login only logs.
        initChannelSDK(activity,new OnEventChainListener() {
            @Override
            public void onExecute(boolean isSuccess, String msg) {
                if(isSuccess){
                    if (isLogin) {
                        debug("sdk已经登录成功，请勿重复登录");
                        return;
                    }
                    XYSDK.showLoginView(activity);
                }else {
                    notifyLoginFailed(msg);
                }
            }
        });
    }

    @Override
    public void logout(final Activity activity) {
        debug("logout");
        // Cleared first, so onPause, onResume and onDestroy stop using the float window and a
        // later login shows the login view again.
        isLogin = false;//退出USDK的登录
        XYSDK.cancelFloatWindow(activity);
        XYSDK.logoutAccount(activity, "CP_LOGOUT_ACCOUNT");
    }


    @Override
    public void pay(final Activity activity, final PayInfo payInfo) {
        debug("pay");
        // The order data must be a JSON string carrying attach and money; an empty string fails
        // the payment before any parsing.
        String serverPayData = payInfo.getServerPayData();
        if (TextUtils.isEmpty(serverPayData)) {
            notifyPayFailed("server pay data is null");
            return;
        }
        try {
            JSONObject payData = new JSONObject(serverPayData);
            String attach = payData.optString("attach");
            String amount = payData.optString("money");
            String sign = payData.optString("sign");

            // Missing optional fields fall back to defaults: a generic product name, empty strings
            // for ids and names, and "0" for the role level.
            String productName = "游戏充值";
            if (!TextUtils.isEmpty(payInfo.getProductName())) {
                productName = payInfo.getProductName();
            }
            String productId = "";
            if (!TextUtils.isEmpty(payInfo.getProductId())) {
                productId = payInfo.getProductId();
            }
            String serverId = "";
            if (!TextUtils.isEmpty(payInfo.getServerId())) {
                serverId = payInfo.getServerId();
            }
            String serverName = "";
            if (!TextUtils.isEmpty(payInfo.getServerName())) {
                serverName = payInfo.getServerName();
            }
            String roleId = "";
            if (!TextUtils.isEmpty(payInfo.getRoleId())) {
                roleId = payInfo.getRoleId();
            }
            String roleName = "";
            if (!TextUtils.isEmpty(payInfo.getRoleName())) {
                roleName = payInfo.getRoleName();
            }
            String roleLevel = "0";
            if (!TextUtils.isEmpty(payInfo.getRoleLevel())) {
                roleLevel = payInfo.getRoleLevel();
            }
            PaymentInfo paymentInfo = new PaymentInfo();
            paymentInfo.setProductName(productName);
            // money must be an integer string: "600" sets amount 600, while "6.00" or a missing
            // key (optString gives "") makes parseInt throw, which the catch below reports as a
            // pay failure.
            paymentInfo.setAmount(Integer.parseInt(amount));
            // attach is used as both the trade number and the custom info, so the server's order
            // reference travels with the channel order.
            paymentInfo.setTradeno(attach);
            paymentInfo.setCustomInfo(attach);
            paymentInfo.setProductBody(productName);
            paymentInfo.setBalance(0);
            paymentInfo.setRoleId(roleId);
            paymentInfo.setServerId(serverId);
            paymentInfo.setServerName(serverName);
            paymentInfo.setRoleLevel(roleLevel);
            paymentInfo.setRoleName(roleName);
            paymentInfo.setVipLevel("1");
            XYSDK.showPayView(activity, paymentInfo,
                    new PayCallbackListener() {
                        @Override
                        public void onPayFinished(int paystate) {
                            // The codes follow the debug text: 202 is success, 203 and 205 are
                            // failures, 204 is a cancel; any other code matches no case and sends
                            // no notification.
                            switch (paystate) {
                                case 202:
                                    debug("订单完成");
                                    notifyPaySuccess();
                                    break;
                                case 203:
                                    debug("订单未完成");
                                    notifyPayFailed("订单未完成");
                                    break;
                                case 204:
                                    debug("订单未生成，取消支付");
                                    notifyPayCancel();
                                    break;
                                case 205:
                                    debug("订单出错");
                                    notifyPayFailed("订单出错");
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            debug("pay->catch->" + e.getMessage());
            // Falls back to a fixed message when the exception has none, as with a
            // NullPointerException thrown without a message.
            notifyPayFailed(TextUtils.isEmpty(e.getMessage()) ? "支付失败." : e.getMessage());
        }
    }

    @Override
    public void onReportRoleInfo(RoleInfo roleInfo) {
        // A null report returns before the cached ids are touched.
        if (roleInfo != null) {
            debug("LdSdkManger.onReportRoleInfo->" + roleInfo.getType());
        } else {
            debug("LdSdkManger.onReportRoleInfo->roleInfo is null");
            return;
        }

        mCacheRoleId = TextUtils.isEmpty(roleInfo.getRoleId()) ? "" : roleInfo.getRoleId();
        mCacheServerId = TextUtils.isEmpty(roleInfo.getServerId()) ? "" : roleInfo.getServerId();

        reportRoleInfo(roleInfo);
    }

    @Override
    public void exit(Activity activity, RoleInfo roleInfo, final OnExitListener onExitListener) {
        debug("退出");
        mOnCpExitListener = onExitListener;
        super.exit(activity, roleInfo, onExitListener);
    }

    /**
     * 验证token
     *
     * @param username  用户名
     * @param timestamp 时间
     * @param sign      签名
     */
    private void tokenCheck(final String username, final String timestamp, final String sign) {
        // Verification runs on a new thread, not on the thread that delivered the channel login
        // callback. Every failure path, including an exception, clears isLogin and reports a login
        // failure, so the next login shows the login view again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Hashtable<String, Object> params = new Hashtable<>();
                    params.put("username", username);
                    params.put("timestamp", timestamp);
                    params.put("sign", sign);
                    TokenVerifyResponse resp = tokenVerify(getCurrentActivity(), "", params);
                    if (resp != null) {
                        if (resp.isSuccess()) {
                            // Only a successful response becomes the current user; setCurrentUser
                            // runs before notifyLoginSuccess, so the user is already set when the
                            // success notification is sent.
                            UserInfo userInfo = createUsdkUserInfo(resp);
                            setCurrentUser(userInfo);
                            notifyLoginSuccess(userInfo);
                        } else {
                            isLogin = false;
                            notifyLoginFailed(resp.getRespMsg());
                        }
                    } else {
                        isLogin = false;
                        notifyLoginFailed("登录失败.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    isLogin = false;
                    notifyLoginFailed("登录失败.");
                }
            }
        }).start();
    }

    private void initChannelSDK(Activity activity, OnEventChainListener onEventChainListener) {
        mOnLoginEventChainListener = onEventChainListener;
        // States: INIT_SUCCESS answers at once, INIT_ING waits for the pending callback, and
        // UN_INIT or INIT_FAIL starts a new init.
        if (mSDKInitState == SDKInitState.INIT_SUCCESS) {
            if (onEventChainListener != null) {
                onEventChainListener.onExecute(true, ("渠道SDK已初始化成功"));
            }
        } else if (mSDKInitState == SDKInitState.INIT_ING) {
            // The new listener has already replaced the old one, so only this latest caller hears
            // the pending result.
            debug("渠道SDK正在初始化，请稍候");
        } else {
            // A failed init is retried here on the next login, because INIT_FAIL falls through to
            // this branch just like UN_INIT.
            initChannelSDK(activity);
        }
    }

    private void initChannelSDK(final Activity activity) {
        // Set before initSDK so a login arriving before the callback waits instead of starting a
        // second init.
        mSDKInitState = SDKInitState.INIT_ING;
        GameParamInfo gameParamInfo = new GameParamInfo();
        gameParamInfo.setAppid(mAppId);
        gameParamInfo.setAppsecret(mAppSecret);
        XYSDK.initSDK(activity, gameParamInfo, new InitCallbackListener() {
            @Override
            public void onSDKInitFinished(int code, String message) {
                // 200 is the only success code; anything else marks INIT_FAIL so the next login
                // tries again.
                if (code == 200) {
                    debug("XYSDK.initSDK->onSDKInitFinished SUCCESS");
                    mSDKInitState = SDKInitState.INIT_SUCCESS;
                    if (mOnLoginEventChainListener != null) {
                        mOnLoginEventChainListener.onExecute(true, "渠道SDK初始化成功");
                    }

                } else {
                    debug("XYSDK.initSDK->onSDKInitFinished failed");
                    mSDKInitState = SDKInitState.INIT_FAIL;
                    if (mOnLoginEventChainListener != null) {
                        mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败");
                    }

                }
            }
        }, new LoginCallbackListener() {
            @Override
            public void onLogin(int code, GameUserInfo gameUserInfo) {
                // code 为 200 时登录成功，其余则登录失败
                if (code == 200 && gameUserInfo != null) {
                    debug("XYSDK.LoginCallbackListener->onLogin SUCCESS");
                    // The float window is created and shown right after the channel login, before
                    // token verification completes.
                    XYSDK.createFloatWindow(activity);
                    XYSDK.showFloatWindow(activity);
                    String username = gameUserInfo.getUsername();
                    String timestamp = gameUserInfo.getTimestamp();
                    String sign = gameUserInfo.getSign();
                    // The flag is set before the token check finishes, so the lifecycle methods
                    // start showing or hiding the float window; a failed verification clears it
                    // again, so the next login call shows the login view.
                    isLogin = true;
                    tokenCheck(username, timestamp, sign);
                } else {
                    debug("XYSDK.LoginCallbackListener->onLogin cancel");
                    notifyLoginFailed("登录失败");
                }
            }

            @Override
            public void onLogout(int code, String logoutType) {
                // Only code 200 is handled; other codes leave isLogin and the game untouched.
                if (code == 200) {
                    //登出账号
                    if (logoutType.equals("SDK_LOGOUT_ACCOUNT")) {
                        debug("YZXInitCallback.onLogout->loginLogout");
                    }
                    isLogin = false;
                    // The game's logout listener is preferred; without one, the app is restarted
                    // from the current activity.
                    if (getOnSdkLogoutListener() != null) {
                        debug("LdSdkManger.logout->onSuccess->通知游戏登出");
                        getOnSdkLogoutListener().onLogout(null);
                    } else {
                        debug("LdSdkManger.logout->onSuccess->getOnSdkLogoutListener() is null");
                        restartApp(getCurrentActivity());
                    }
                }
            }
        });

    }



    /**
     * 角色上报
     *
     * @param roleInfo 角色信息
     */
    private void reportRoleInfo(RoleInfo roleInfo) {
        // Returns early when there is no role or no current activity; otherwise each field falls
        // back to "0" for the ids and to empty strings for the name, level and power.
        if (roleInfo == null) {
            return;
        }

        if (getCurrentActivity() == null) {
            return;
        }

        String serverId = "0";
        if (!TextUtils.isEmpty(roleInfo.getServerId())) {
            serverId = roleInfo.getServerId();
        }

        String serverName = "";
        if (!TextUtils.isEmpty(roleInfo.getServerName())) {
            serverName = roleInfo.getServerName();
        }

        String roleId = "0";
        if (!TextUtils.isEmpty(roleInfo.getRoleId())) {
            roleId = roleInfo.getRoleId();
        }

        String roleName = "";
        if (!TextUtils.isEmpty(roleInfo.getRoleName())) {
            roleName = roleInfo.getRoleName();
        }
        String roleLevel = "";
        if (!TextUtils.isEmpty(roleInfo.getRoleLevel())) {
            roleLevel = roleInfo.getRoleLevel();
        }

        String rolePower = "";
        if (!TextUtils.isEmpty(roleInfo.getRolePower())) {
            rolePower = roleInfo.getRolePower();
        }

    }
    /**
     * 判断字符串是否数字
     */
    public static boolean isPureNumber(String str) {
        // Checks each char with Character.isDigit, which also accepts non-ASCII digits; an empty
        // string returns true, and a null string throws NullPointerException.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
