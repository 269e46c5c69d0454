/*
 * Holds the app id and secret that XYSDK.initSDK passes on to ApiClient.initSDK.
 */
package com.lorretra.xysdk;

public class GameParamInfo {
    private String appid;
    private String appsecret;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }
}
