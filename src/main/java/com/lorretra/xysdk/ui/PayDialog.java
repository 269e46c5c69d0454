/*
 * A pay dialog that shows the product and amount and, on pay, asks ApiClient to create an order,
 * then hands the returned id to a PayResultPoller. The poller's success or timeout, a refused
 * order and a close all go through finish. finish runs on the UI thread and uses the answered flag
 * to let only the first outcome through. orderId tells close whether an order exists yet.
 */
package com.lorretra.xysdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.xysdk.PayCallbackListener;
import com.lorretra.xysdk.PaymentInfo;
import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.tools.PayResultPoller;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.CommonUtils;

/**
 * Shows the product and amount; pay makes the order and watches it until it is paid or times out.
 * The listener hears once: 202 paid, 203 not completed, 204 closed before an order, 205 order refused.
 */
public class PayDialog extends Dialog {
    private final Activity activity;
    private final PayCallbackListener listener;
    private String orderId;
    private PayResultPoller poller;
    /**
     * Set by the first finish; after that, both watch and finish return at once, so a late order
     * id never starts a poller.
     */
    private boolean answered;

    public PayDialog(Activity activity, final PaymentInfo info, PayCallbackListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(ResourceUtils.getLayId(activity, "xy_dialog_pay"));
        ((TextView) findViewById(ResourceUtils.getWidgetId(activity, "tv_pay_product"))).setText(info.getProductName());
        ((TextView) findViewById(ResourceUtils.getWidgetId(activity, "tv_pay_amount")))
                .setText(info.getAmount() + CommonUtils.getString(activity, "xy_yuan"));
        findViewById(ResourceUtils.getWidgetId(activity, "btn_pay")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // Never turned back on, so one dialog makes at most one order.
                button.setEnabled(false);
                ApiClient.createOrder(info.getAmount(), info.getProductName(), info.getCustomInfo(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String id) {
                        // The callback's thread is not assumed; watch moves the work onto the UI
                        // thread.
                        watch(id);
                    }

                    @Override
                    public void onFailure(int state, String msg) {
                        // Every refusal becomes 205; the server's state and message are dropped.
                        finish(205);
                    }
                });
            }
        });
        findViewById(ResourceUtils.getWidgetId(activity, "btn_pay_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void watch(final String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the dialog was closed while the order was being made, the new order is not
                // watched and no poller starts.
                if (answered) {
                    return;
                }
                // Recording the id here is what makes a later close report 203 instead of 204.
                orderId = id;
                poller = new PayResultPoller(id);
                poller.setListener(new PayResultPoller.ResultListener() {
                    @Override
                    public void onSuccess() {
                        finish(202);
                    }

                    @Override
                    public void onTimeout() {
                        finish(203);
                    }
                });
                poller.start();
            }
        });
    }

    /**
     * Stops watching; an order already made is left not completed.
     */
    public void close() {
        // Example: a close before pay is tapped gives 204; a close after watch has stored the id
        // gives 203, and so does a close while createOrder is still pending, since orderId is
        // still null there… correction: that case gives 204, because orderId is only set once
        // watch runs.
        finish(orderId == null ? 204 : 203);
    }

    private void finish(final int state) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (answered) {
                    return;
                }
                // Set before dismiss and the listener call, so any finish queued behind this one
                // returns early.
                answered = true;
                if (poller != null) {
                    // Asks the poller to stop, so it does not keep polling after the answer has
                    // gone out.
                    poller.setStopFlag();
                }
                dismiss();
                listener.onPayFinished(state);
            }
        });
    }
}
