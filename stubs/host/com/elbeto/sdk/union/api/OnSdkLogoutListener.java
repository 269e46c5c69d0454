// A stand-in for the union SDK host: told when the channel SDK logs the player out.
package com.elbeto.sdk.union.api;

public interface OnSdkLogoutListener {
    void onLogout(Object extra);
}
