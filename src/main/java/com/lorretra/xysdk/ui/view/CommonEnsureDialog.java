/*
 * The dialog stays cancelable, so back also closes it. The ensure button has no handler of its own
 * and does not dismiss the dialog; the caller's handler must do that if it should.
 */
package com.lorretra.xysdk.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.xysdk.tools.ResourceUtils;

/**
 * Asks to confirm a message: cancel closes it, the caller sets what the ensure button does.
 */
public class CommonEnsureDialog extends Dialog {

    private final TextView contentView;
    private final TextView ensureBtn;

    public CommonEnsureDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getLayId(context, "xy_dialog_common_ensure"));
        contentView = findViewById(ResourceUtils.getWidgetId(context, "tv_content"));
        // Held in fields so the getters hand out the same views every time; text and listeners set
        // through them apply to this dialog.
        ensureBtn = findViewById(ResourceUtils.getWidgetId(context, "btn_ensure"));
        findViewById(ResourceUtils.getWidgetId(context, "btn_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getEnsureBtn() {
        return ensureBtn;
    }
}
