package com.lorretra.xysdk.member;

import android.view.View;
import android.widget.TextView;

import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.CommonUtils;

/**
 * 消息: nothing to list yet, so the page says so.
 */
public class MessageFragment extends BaseFragment {

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int layoutId() {
        return ResourceUtils.getLayId(context, "xy_fragment_sdk_empty");
    }

    @Override
    protected String logTag() {
        return MessageFragment.class.getSimpleName();
    }

    @Override
    protected void initView(View rootView) {
        TextView text = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_empty"));
        text.setText(CommonUtils.getString(context, "xy_tips_no_message"));
    }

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
