/*
 * A login dialog that checks the two fields locally, then sends them to ApiClient.login. On
 * success it reports a login statistic, dismisses itself and passes 200 with the user to the
 * listener. On failure it stays open, turns the button back on and shows the server's message. The
 * API callbacks are moved onto the UI thread before they touch any view.
 */
package com.lorretra.xysdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lorretra.xysdk.GameUserInfo;
import com.lorretra.xysdk.LoginCallbackListener;
import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.tools.StatisticsReporter;
import com.lorretra.xysdk.util.TipsUtils;

/**
 * Account and password login; closing it is a failed login (201).
 */
public class LoginDialog extends Dialog {

    public LoginDialog(final Activity activity, final LoginCallbackListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps can't dismiss it, so the login and close buttons are the only ways
        // out that tell the listener.
        setCancelable(false);
        setContentView(ResourceUtils.getLayId(activity, "xy_dialog_login"));
        final EditText account = findViewById(ResourceUtils.getWidgetId(activity, "et_account"));
        final EditText password = findViewById(ResourceUtils.getWidgetId(activity, "et_password"));
        final TextView message = findViewById(ResourceUtils.getWidgetId(activity, "tv_login_msg"));
        findViewById(ResourceUtils.getWidgetId(activity, "btn_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View button) {
                // The account is trimmed both for this check and for the request, so "  bob " logs
                // in as "bob"; the password is sent exactly as typed, spaces included.
                if (TextUtils.isEmpty(account.getText().toString().trim())) {
                    TipsUtils.showCenterTipsWithNoDim(activity, "xy_login_tips_empty_account");
                    return;
                }
                if (TextUtils.isEmpty(password.getText().toString())) {
                    TipsUtils.showCenterTipsWithNoDim(activity, "xy_login_tips_empty_password");
                    return;
                }
                // Blocks a second request while one is in flight; only onFailure turns the button
                // back on, because success closes the dialog.
                button.setEnabled(false);
                ApiClient.login(account.getText().toString().trim(), password.getText().toString(), new ResultCallback<GameUserInfo>() {
                    @Override
                    public void onSuccess(final GameUserInfo user) {
                        // The result may arrive off the main thread, so the statistic, dismiss and
                        // the listener call all run on the UI thread, in that order.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StatisticsReporter.loginStatistics(activity, "account", "login");
                                dismiss();
                                listener.onLogin(200, user);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int state, final String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button.setEnabled(true);
                                // The reason stays in the dialog so the user can retry; the state
                                // code is not used, and the listener hears nothing.
                                message.setText(msg);
                            }
                        });
                    }
                });
            }
        });
        findViewById(ResourceUtils.getWidgetId(activity, "btn_login_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed first; the listener then gets 201 with a null user and
                // must accept that null.
                listener.onLogin(201, null);
            }
        });
    }
}
