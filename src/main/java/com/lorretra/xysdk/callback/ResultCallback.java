package com.lorretra.xysdk.callback;

/**
 * Answer of an ApiClient request; called off the main thread.
 */
public interface ResultCallback<T> {
    /**
     * Code that touches views from here must post back to the UI thread, as XYSDK.initSDK does.
     */
    void onSuccess(T result);

    void onFailure(int state, String msg);
}
