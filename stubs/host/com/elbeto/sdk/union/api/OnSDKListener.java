// A stand-in for the union SDK host: the game's login and pay results.
package com.elbeto.sdk.union.api;

import com.elbeto.sdk.union.bridge.UserInfo;

public interface OnSDKListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String msg);

    void onPaySuccess();

    void onPayFailed(String msg);

    void onPayCancel();
}
