/*
 * The recharge page: a grid of fixed amounts whose rebate display depends on RebateConfig, where
 * tapping an amount creates an order and starts a PayResultPoller on it. loadData fetches rebate
 * info, then switches the adapter's rebate mode and tells the optional RefreshListener. Order
 * creation and polling answer through callbacks, so tips go to SdkConfig.mainActivity's UI thread.
 * watchOrder and onDestroy share the destroyed flag and the poller under the fragment's lock, so
 * no poller is started after the page goes.
 */
package com.lorretra.xysdk.member;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorretra.xysdk.adapter.RechargeAdapter;
import com.lorretra.xysdk.bean.AccountResultBean;
import com.lorretra.xysdk.bean.RebateResultBean;
import com.lorretra.xysdk.callback.RefreshListener;
import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.config.RebateConfig;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.tools.PayResultPoller;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.CommonUtils;
import com.lorretra.xysdk.util.TipsUtils;

import java.util.Arrays;

/**
 * 充值: the amounts with their rebates; a chosen amount becomes an order that is watched until paid.
 */
public class RechargeFragment extends BaseFragment {
    private GridView amountGrid;
    private RechargeAdapter adapter;
    private RefreshListener listener;
    /**
     * At most one poller is kept; a newer order stops the older one's watch.
     */
    private PayResultPoller poller;

    /**
     * Set once the page is gone: an order answered after that is not watched.
     */
    private boolean destroyed;

    /**
     * @param showBack the centre passes false; the page has no back button, so it is not used
     */
    public static RechargeFragment newInstance(boolean showBack) {
        return new RechargeFragment();
    }

    /**
     * Told once the rebate data has loaded, so the centre can change the tab's tag.
     */
    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return ResourceUtils.getLayId(context, "xy_fragment_sdk_recharge");
    }

    @Override
    protected String logTag() {
        return RechargeFragment.class.getSimpleName();
    }

    @Override
    protected void initView(View rootView) {
        amountGrid = rootView.findViewById(ResourceUtils.getWidgetId(context, "gv_amounts"));
    }

    @Override
    protected void initData() {
        // Six fixed amounts, handed to the adapter in this order.
        adapter = new RechargeAdapter(Arrays.asList(6, 30, 68, 128, 328, 648), context);
        amountGrid.setAdapter(adapter);
        amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored first because createOrder takes the amount back from the
                // adapter, not from position.
                adapter.setSelectedPosition(position);
                createOrder(adapter.getSelectAmount());
            }
        });
    }

    @Override
    protected void loadData() {
        ApiClient.getRebateInfo(new ResultCallback<RebateResultBean>() {
            @Override
            public void onSuccess(RebateResultBean result) {
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // staged while a festival runs, else the flat ratio
                        adapter.setRebateMode(RebateConfig.isFestivalRebateInvalid() ? 1 : 0);
                        // The grid redraws with the new mode; the tab tag is refreshed only after
                        // that, and only on success.
                        adapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onRefreshTag();
                        }
                    }
                });
            }

            // A failed fetch leaves the mode and the tab tag unchanged.
            @Override
            public void onFailure(int state, String msg) {
            }
        });
    }

    @Override
    public void updateData() {
        loadData();
    }

    private void createOrder(int amount) {
        // The product text is the amount between two named strings, e.g. amount 30 gives the
        // xy_xyb_recharge text, then 30, then the xy_yuan text.
        String product = CommonUtils.getString(context, "xy_xyb_recharge") + amount + CommonUtils.getString(context, "xy_yuan");
        ApiClient.createOrder(amount, product, "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String orderId) {
                // Runs on whatever thread the callback uses, which is why watchOrder locks and
                // tips go through showTip.
                watchOrder(orderId);
            }

            @Override
            public void onFailure(int state, String msg) {
                showTip("xy_tips_order_fail");
            }
        });
    }

    /**
     * If onDestroy got the lock first, no poller starts; if this ran first, onDestroy then stops
     * the poller made here.
     */
    private synchronized void watchOrder(String orderId) {
        if (destroyed) {
            return;
        }
        if (poller != null) {
            // Stopping the previous poller first means two quick orders leave only the newest one
            // watched.
            poller.setStopFlag();
        }
        poller = new PayResultPoller(orderId);
        poller.setListener(new PayResultPoller.ResultListener() {
            @Override
            public void onSuccess() {
                showTip("xy_tips_recharge_success");
                // Account info is fetched again after a paid order; its answer is not used here.
                ApiClient.getAccountInfo(new ResultCallback<AccountResultBean>() {
                    @Override
                    public void onSuccess(AccountResultBean result) {
                    }

                    @Override
                    public void onFailure(int state, String msg) {
                    }
                });
            }

            @Override
            public void onTimeout() {
            }
        });
        poller.start();
    }

    private void showTip(final String name) {
        SdkConfig.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipsUtils.showCenterTipsWithNoDim(context, name);
            }
        });
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        // Set under the same lock as watchOrder, after super.onDestroy, so a later order answer
        // returns early.
        destroyed = true;
        if (poller != null) {
            poller.setStopFlag();
        }
    }
}
