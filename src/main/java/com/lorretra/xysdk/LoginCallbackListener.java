package com.lorretra.xysdk;

/**
 * XYSDK.logoutAccount calls onLogout with 200 and the type it was given.
 */
public interface LoginCallbackListener {
    /**
     * @param code 200 with the account, else a failure and null
     */
    void onLogin(int code, GameUserInfo gameUserInfo);

    /**
     * @param type SDK_LOGOUT_ACCOUNT from the SDK's own screens, CP_LOGOUT_ACCOUNT from the game
     */
    void onLogout(int code, String type);
}
