/*
 * The welfare page lists WelfareInfoBean entries from getWelfareList and acts as its adapter's
 * click listener. A coupon click stacks a VipFragment through fragmentChangeListener, a gift claim
 * calls receiveGift and reloads the list on success, and a copy click puts the gift code on the
 * clipboard. List answers and failure tips are moved to SdkConfig.mainActivity's UI thread before
 * they touch views.
 */
package com.lorretra.xysdk.member;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ListView;

import com.lorretra.xysdk.adapter.WelfareAdapter;
import com.lorretra.xysdk.bean.WelfareInfoBean;
import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.TipsUtils;

import java.util.List;

/**
 * 福利: activities, coupons and gifts; coupons open the VIP page.
 */
public class WelfareFragment extends BaseFragment implements WelfareAdapter.WelfareClickListener {
    private ListView welfareList;
    private WelfareAdapter adapter;

    public static WelfareFragment newInstance() {
        return new WelfareFragment();
    }

    @Override
    protected int layoutId() {
        return ResourceUtils.getLayId(context, "xy_fragment_sdk_welfare");
    }

    @Override
    protected String logTag() {
        return WelfareFragment.class.getSimpleName();
    }

    @Override
    protected void initView(View rootView) {
        welfareList = rootView.findViewById(ResourceUtils.getWidgetId(context, "lv_welfare"));
    }

    @Override
    protected void initData() {
        adapter = new WelfareAdapter(context);
        // Registered before the adapter is attached, so rows can report clicks as soon as they
        // show.
        adapter.setListener(this);
        welfareList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Loading and refreshing are the same request, so the activity's updateData call after a
        // sub-page closes reloads the list.
        updateData();
    }

    @Override
    public void updateData() {
        ApiClient.getWelfareList(new ResultCallback<List<WelfareInfoBean>>() {
            @Override
            public void onSuccess(final List<WelfareInfoBean> result) {
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addAll(result, true);
                    }
                });
            }

            // A failed load leaves the list as it was.
            @Override
            public void onFailure(int state, String msg) {
            }
        });
    }

    @Override
    public void onCouponClick() {
        // Without a listener the coupon click does nothing.
        if (fragmentChangeListener != null) {
            fragmentChangeListener.onFragmentShow(new VipFragment());
        }
    }

    @Override
    public void onReceiveGiftClick(String id) {
        ApiClient.receiveGift(id, new ResultCallback<String>() {
            @Override
            public void onSuccess(String code) {
                // The returned code is not used; the whole list is fetched again instead.
                updateData();
            }

            @Override
            public void onFailure(int state, String msg) {
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TipsUtils.showCenterTipsWithNoDim(context, "xy_tips_receive_gift_fail");
                    }
                });
            }
        });
    }

    /**
     * Replaces the clipboard's text with the code, then confirms with a tip.
     */
    @Override
    public void onCopyGiftClick(String giftCode) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(giftCode);
        TipsUtils.showCenterTipsWithNoDim(context, "xy_tips_copy_success");
    }
}
