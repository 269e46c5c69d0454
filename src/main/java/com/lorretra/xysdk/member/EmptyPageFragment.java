package com.lorretra.xysdk.member;

import android.view.View;
import android.widget.TextView;

import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.CommonUtils;

/**
 * A centre page with nothing to list yet: it only says so.
 */
public abstract class EmptyPageFragment extends BaseFragment {

    /**
     * @return the name of the string the page shows
     */
    protected abstract String tipsName();

    @Override
    protected int layoutId() {
        return ResourceUtils.getLayId(context, "xy_fragment_sdk_empty");
    }

    @Override
    protected void initView(View rootView) {
        // The layout must hold tv_empty; the text is the string named by tipsName.
        TextView text = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_empty"));
        text.setText(CommonUtils.getString(context, tipsName()));
    }

    /**
     * Nothing to load or refresh, so these stay empty.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void updateData() {
    }
}
