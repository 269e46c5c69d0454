package com.lorretra.xysdk;

/**
 * Set once per payment through XYSDK.showPayView and handed to that PayDialog.
 */
public interface PayCallbackListener {
    /**
     * @param paystate 202 paid, 203 not completed, 204 no order made, 205 order refused
     */
    void onPayFinished(int paystate);
}
