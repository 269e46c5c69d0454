/*
 * Lets a member turn points into coins. initView binds the widgets and initData wires the back
 * button, an input watcher that converts typed points to a coin amount at AppConfig.pointsRate,
 * and a confirm button that opens a dialog. loadData starts the account and conversion-info
 * requests only when AppConfig says they are stale; the two flags let whichever callback finishes
 * last dismiss the loading view and either show an error or call updateData. updateData fills the
 * balance, the input limit and the rate text from AppConfig, and runs again after a successful
 * exchange.
 */
package com.lorretra.xysdk.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorretra.xysdk.bean.AccountResultBean;
import com.lorretra.xysdk.bean.PointsConvertResultBean;
import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.core.AppConfig;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.ui.view.CommonEnsureDialog;
import com.lorretra.xysdk.ui.view.LoadingView;
import com.lorretra.xysdk.util.CommonUtils;
import com.lorretra.xysdk.util.FilterUtils;
import com.lorretra.xysdk.util.TipsUtils;

public class MemberExchangeFragment extends BaseFragment {
    private TextView backButton;
    private TextView ownValueText;
    private EditText inputEdit;
    private TextView xybValueText;
    private TextView infoText;
    private TextView ensureButton;
    private TextView titleText;
    private LoadingView loadingView;
    /**
     * True from the moment the account request starts until its callback runs on the UI thread;
     * the conversion callbacks check it so they do not dismiss loading or update the views while
     * this request is still pending, and convertRequesting plays the same role in reverse.
     */
    private boolean accountRequesting = false;
    private boolean convertRequesting = false;
    /**
     * Created on the first confirm tap and reused for later ones.
     */
    private CommonEnsureDialog ensureDialog;
    /**
     * The arguments Bundle is empty and getParameter ignores it.
     */
    public static MemberExchangeFragment newInstance() {
        Bundle args = new Bundle();
        MemberExchangeFragment fragment = new MemberExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String logTag() {
        return MemberExchangeFragment.class.getName();
    }

    @Override
    protected int layoutId() {
        // The layout is looked up by its name at run time through ResourceUtils, as are all widget
        // ids below.
        return ResourceUtils.getLayId(context, "xy_fragment_member_exchange");
    }

    @Override
    protected void getParameter(Bundle arguments) {

    }

    @Override
    protected void initView(View rootView) {
        // Every field bound here is used by initData and updateData, so initView has to run before
        // them.
        backButton = rootView.findViewById(ResourceUtils.getWidgetId(context, "btn_back"));
        titleText = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_title"));
        ownValueText = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_own_value"));
        inputEdit = rootView.findViewById(ResourceUtils.getWidgetId(context, "et_input"));
        xybValueText = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_xyb_value"));
        infoText = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_info"));
        ensureButton = rootView.findViewById(ResourceUtils.getWidgetId(context, "btn_ensure"));
        loadingView = rootView.findViewById(ResourceUtils.getWidgetId(context, "loading_view"));
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the back button does nothing.
                if (fragmentChangeListener != null) {
                    fragmentChangeListener.onFragmentHide(MemberExchangeFragment.this);
                }
            }
        });
        titleText.setText(CommonUtils.getString(getContext(), "xy_title_member_exchange"));
        setEditHint();
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // pointsRate points make one coin; fewer cannot be exchanged
                if (s.length() == 0 || Integer.parseInt(s.toString()) < AppConfig.pointsRate) {
                    xybValueText.setText("0.00");
                    ensureButton.setEnabled(false);
                } else {
                    // Double division keeps fractions, e.g. 250 points at a rate of 100 gives 2.5,
                    // then formatted as an unsigned amount.
                    xybValueText.setText(CommonUtils.getUnsignedAmount(Integer.parseInt(s.toString()) / (double) AppConfig.pointsRate));
                    ensureButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher reacts only to later edits, so the empty-input state is set here: a zero
        // amount and a disabled button.
        xybValueText.setText("0.00");
        ensureButton.setEnabled(false);
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw input and the already formatted coin text, so the dialog shows
                // the same amount the user sees on screen.
                onShowEnsureDialog(inputEdit.getText().toString(), xybValueText.getText().toString());
            }
        });
    }

    @Override
    protected void loadData() {
        if (AppConfig.needUpdateAccount()) {
            // The flag is set before the request starts so that the conversion callback, and the
            // check after both requests, see it as pending.
            accountRequesting = true;
            ApiClient.getAccountInfo(new ResultCallback<AccountResultBean>() {
                @Override
                public void onFailure(int state, String responseString) {
                    // The callback's work is posted to SdkConfig.mainActivity's UI thread, so both
                    // flags and all views are read and written on that one thread.
                    SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            accountRequesting = false;
                            // Whichever request finishes last decides the outcome: if the
                            // conversion request is still running, this branch is skipped and the
                            // conversion callback later dismisses loading and chooses between the
                            // error tip and updateData.
                            if (!convertRequesting) {
                                loadingView.dismiss();
                                TipsUtils.showCenterTipsWithNoDim(context, "xy_tips_unknown_error");
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(final AccountResultBean response) {
                    SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            accountRequesting = false;
                            if (!convertRequesting) {
                                loadingView.dismiss();
                                updateData();
                            }
                        }
                    });
                }
            });
        }
        // Runs independently of the account request, so both may be in flight together.
        if (AppConfig.needUpdateConvertInfo()) {
            convertRequesting = true;
            ApiClient.getConvertInfo(new ResultCallback<PointsConvertResultBean>() {
                @Override
                public void onFailure(int state, String responseString) {
                    SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            convertRequesting = false;
                            if (!accountRequesting) {
                                loadingView.dismiss();
                                TipsUtils.showCenterTipsWithNoDim(context, "xy_tips_unknown_error");
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(final PointsConvertResultBean response) {
                    SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            convertRequesting = false;
                            if (!accountRequesting) {
                                loadingView.dismiss();
                                updateData();
                            }
                        }
                    });
                }
            });
        }
        // If neither request was needed, the views are filled at once; otherwise loading stays
        // visible until the last callback dismisses it.
        if (accountRequesting || convertRequesting) {
            loadingView.showLoading();
        } else {
            updateData();
        }
    }

    @Override
    public void updateData() {
        ownValueText.setText(String.valueOf(AppConfig.ownValue));
        // Replaces every filter on the field with one built from the current balance, so the
        // filter is rebuilt after each successful exchange.
        inputEdit.setFilters(new InputFilter[]{FilterUtils.getMaxNumFilter(AppConfig.ownValue, 0)});
        // For example, pointsRate 100 and validMonths 12 give a line stating that 100 points make
        // one coin and that converted coins are valid for 12 months.
        infoText.setText(AppConfig.pointsRate + " 积分 = 1 逍遥币，" + "积分兑换所得逍遥币有效期" + AppConfig.validMonths + "个月");
    }

    /**
     * 显示确认对话框
     */
    private void onShowEnsureDialog(final String points, String count) {
        // Both strings must be present; the button is also disabled below pointsRate points, so
        // this only guards an empty field.
        if (TextUtils.isEmpty(points) || TextUtils.isEmpty(count)) {
            return;
        }
        // Created lazily with the fragment's context and kept for later taps.
        if (ensureDialog == null) {
            ensureDialog = new CommonEnsureDialog(getContext());
        }
        // A tap while the dialog is showing does nothing; otherwise the text and the confirm
        // listener are set again with the current values, replacing the listener from the previous
        // show.
        if (!ensureDialog.isShowing()) {
            ensureDialog.show();
            ensureDialog.getContentView().setText("是否消费" + points + "积分兑换" + count + "个逍遥币？");
            ensureDialog.getEnsureBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The confirm button stays disabled until either callback re-enables it, which
                    // blocks repeat submissions while the request is pending.
                    v.setEnabled(false);
                    // The point count is sent as the raw text from the input field.
                    ApiClient.doExchangePoints(points, new ResultCallback<AccountResultBean>() {
                        @Override
                        public void onFailure(int state, String responseString) {
                            SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // STATE_NETWORK is shown as a connection failure; any other
                                    // failure state gets the generic retry message.
                                    TipsUtils.showCenterTipsWithNoDim(context, ApiClient.STATE_NETWORK == state ? "xy_tips_network_connect_error" : "xy_tips_exchange_error_pls_try_again");
                                    v.setEnabled(true);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(final AccountResultBean response) {
                            SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Result code 0 means success and refreshes the views from
                                    // AppConfig through updateData, not from the response; codes
                                    // 2, 3 and 5 each map to their own tip, and any other code
                                    // shows the generic error.
                                    switch (response.getRc()) {
                                        case 0:
                                            TipsUtils.showCenterTipsWithNoDim(context, "xy_tips_exchange_success");
                                            updateData();
                                            break;
                                        case 2:
                                            TipsUtils.showCenterTipsWithNoDim(context, "xy_tips_no_bind_phone");
                                            break;
                                        case 3:
                                            TipsUtils.showCenterTipsWithNoDim(context, "xy_tips_exchange_points_over_limit");
                                            break;
                                        case 5:
                                            TipsUtils.showCenterTipsWithNoDim(context, "xy_tips_exchange_error_pls_contact_admin");
                                            break;
                                        default:
                                            TipsUtils.showCenterTipsWithNoDim(context, "xy_tips_unknown_error");
                                            break;
                                    }
                                    v.setEnabled(true);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Sets only the hint text to 9 dp, because AbsoluteSizeSpan with true measures in dip; the
     * size of typed text is left unchanged.
     */
    private void setEditHint() {
        String hint = CommonUtils.getString(getContext(), "xy_input_hint_integral");
        SpannableString styledHint = new SpannableString(hint);
        styledHint.setSpan(new AbsoluteSizeSpan(9, true), 0, styledHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdit.setHint(new SpannedString(styledHint));
    }
}
