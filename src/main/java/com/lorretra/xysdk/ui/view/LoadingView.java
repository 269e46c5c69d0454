package com.lorretra.xysdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over the page while it loads; hidden until showLoading.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // takes the taps while shown, so the page under it waits for the data
        setClickable(true);
        // Hidden from the start, taking no space until showLoading.
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so it takes no space and, being hidden, catches no taps.
     */
    public void dismiss() {
        setVisibility(GONE);
    }
}
