/*
 * Drives a verification-code button's countdown. Each tick greys the TextView and shows the whole
 * seconds left; the finish callback restores the theme color and the original label and makes the
 * view clickable again.
 */
package com.lorretra.xysdk.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lorretra.xysdk.util.CommonUtils;

/**
 * 定时器：用于控制验证码按钮倒计时功能实现
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView textView;
    private final Context context;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onFinish() {
        // A null view lets the timer run without touching any UI; the same guard sits in onTick.
        if (textView == null) {
            return;
        }
        textView.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context,"xy_theme_green")));
        textView.setText(CommonUtils.getString(context,"xy_btn_get_verification_code"));
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
         if (textView == null) {
            return;
        }
        textView.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context,"xy_gray")));
        // Integer division truncates, so 59,800 ms left shows "已发送(59s)".
        textView.setText("已发送" + "(" + millisUntilFinished / 1000 + "s" + ")");
    }
}
