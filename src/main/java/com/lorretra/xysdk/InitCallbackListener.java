package com.lorretra.xysdk;

/**
 * XYSDK.initSDK delivers this on the UI thread; on 200 the message is the app name.
 */
public interface InitCallbackListener {
    /**
     * @param code 200 when the server knows the app, else the failure code
     */
    void onSDKInitFinished(int code, String message);
}
