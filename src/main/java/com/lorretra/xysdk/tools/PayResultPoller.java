/*
 * Polls one order's payment result on its own thread, once per second. It stops when the server
 * reports it paid, when the retry budget runs out, or when setStopFlag clears the loop flag.
 * Success or timeout is reported to an optional listener, which should be set before start() so
 * the thread sees it.
 */
package com.lorretra.xysdk.tools;

import com.lorretra.xysdk.core.ApiClient;

public class PayResultPoller extends Thread {
    private final String orderId;
    private volatile boolean running = true;  // 停止标志
    /**
     * The check reads the value before decrementing: values 300 down to 1 keep polling, and the
     * 301st unpaid result triggers onTimeout after about 300 one-second sleeps.
     */
    private int retriesLeft = 300;

    public PayResultPoller(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void run() {
        do {
            try {
                boolean paid = ApiClient.getPayResultInfo(orderId);
                if (paid) {
                    // 支付成功通知一下
                    if (listener != null) listener.onSuccess();
                    break;
                } else if (retriesLeft-- <= 0) {
                    if (listener != null) listener.onTimeout();
                    break;
                }
                // Sleeps only after an unpaid result; an interrupt skips the rest of the pause and
                // goes straight to the loop condition.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // 被中断则继续轮询
            }
        } while (running);
    }

    private ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * 停止轮询方法
     */
    public void setStopFlag() {
        // Volatile, so the poller sees the change at its next loop check, after the current
        // request and sleep finish.
        running = false;
    }
    public interface ResultListener {
        void onSuccess();
        void onTimeout();
    }
}
