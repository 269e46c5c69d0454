/*
 * Shows two paged bill lists, virtual-coin wallet bills and RMB recharge bills, in two
 * LoadRecyclerViews that two tabs switch between. The code needs initView first to find the views,
 * then initData to create the adapters and attach the load-more and tab listeners, then loadData
 * to request the first page of each list. Each loader checks its own loading and end flags, then
 * asks ApiClient for records starting at the adapter's current item count. Its callbacks post to
 * SdkConfig.mainActivity's UI thread, where the flags are cleared and the converted rows are
 * appended.
 */
package com.lorretra.xysdk.member;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.lorretra.xysdk.bean.BillBean;
import com.lorretra.xysdk.bean.RMBBillResultBean;
import com.lorretra.xysdk.bean.WalletBillBean;
import com.lorretra.xysdk.bean.XYBBillResultBean;
import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.converter.UiDataConverter;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.adapter.BillAdapter;
import com.lorretra.xysdk.adapter.WalletBillAdapter;
import com.lorretra.xysdk.view.LoadRecyclerView;

import java.util.List;

public class BillFragment extends BaseFragment {

    /**
     * 虚拟币账单
     */
    private WalletBillAdapter xybAdapter;
    private LoadRecyclerView xybRecycler;

    /**
     * RMB账单
     */
    private BillAdapter rmbAdapter;
    private LoadRecyclerView rmbRecycler;

    /**
     * tab切换
     */
    private TextView xybTab;
    private TextView rmbTab;

    /**
     * True from the moment a request is sent until its callback runs on the UI thread, so a second
     * load-more event cannot send an overlapping request with the same offset.
     */
    private boolean xybLoading = false;
    private boolean rmbLoading = false;

    /**
     * Set once the list holds the server's total count; after that, load calls for that list
     * return at once.
     */
    private boolean xybEnd = false;
    private boolean rmbEnd = false;

    /**
     * Fetches the next page of RMB bills and appends it to rmbAdapter; the load-more listener
     * calls it again as the user scrolls.
     */
    private void loadRMBBill() {
        // 列表加载中或者已加载完，结束调用
        if (rmbLoading || rmbEnd) return;
        // Set before the request so that repeated scroll events during the request return at the
        // guard above.
        rmbLoading = true;
        // The offset is the number of rows already shown: with 20 rows on screen, the next request
        // starts at 20.
        ApiClient.getRMBBill(rmbAdapter.getItemCount(), new ResultCallback<RMBBillResultBean>() {
            @Override
            public void onSuccess(final RMBBillResultBean result) {
                // The callback thread is not assumed; the adapter and the flags are only touched
                // on the UI thread.
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the empty-result return below, so a later load-more can
                        // still retry.
                        rmbLoading = false;
                        List<RMBBillResultBean.Record> records = result.getRecord();
                        // A first load with no records leaves the list empty and rmbEnd false.
                        if ((records == null || records.isEmpty()) && rmbAdapter.getItemCount() == 0) {
                            return;
                        }
                        // 更新界面
                        List<BillBean> data = UiDataConverter.RMBillRecord2ListRMBUIData(records);
                        rmbAdapter.addAll(data);
                        // 更新下拉标识
                        rmbEnd = rmbAdapter.getItemCount() >= result.getMaxcount();
                    }
                });

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // 网络错误就不更新啦，用户可以拖动列表进行重新请求
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the loading flag is cleared; rmbEnd stays as it was, so the next
                        // load-more retries the same offset.
                        rmbLoading = false;
                    }
                });
            }
        });
    }

    @Override
    protected void getParameter(Bundle arg) {
    }

    @Override
    protected void initData() {
        // 虚拟币账单
        xybAdapter = new WalletBillAdapter(getContext());
        xybRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        xybRecycler.setAdapter(xybAdapter);

        // 人民币充值账单
        rmbAdapter = new BillAdapter(getContext());
        rmbRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rmbRecycler.setAdapter(rmbAdapter);

        // 数据加载事件
        rmbRecycler.setLoadingData(new LoadRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRMBBill();
            }
        });

        xybRecycler.setLoadingData(new LoadRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadXYB();
            }
        });

        // tab切换事件
        xybTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xybRecycler.setVisibility(View.VISIBLE);
                rmbRecycler.setVisibility(View.GONE);
                // 样式切换
                xybTab.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), "xy_pay_item_left_checked_green"));
                rmbTab.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), "xy_pay_item_right_unchecked"));

                xybTab.setTextColor(getResources().getColor(ResourceUtils.getColorId(getContext(), "xy_white")));
                rmbTab.setTextColor(getResources().getColor(ResourceUtils.getColorId(getContext(), "xysdk_gray_a")));
            }
        });

        rmbTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xybRecycler.setVisibility(View.GONE);
                rmbRecycler.setVisibility(View.VISIBLE);
                // 样式切换
                xybTab.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), "xy_pay_item_left_unchecked"));
                rmbTab.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), "xy_pay_item_right_checked"));

                xybTab.setTextColor(getResources().getColor(ResourceUtils.getColorId(getContext(), "xysdk_gray_a")));
                rmbTab.setTextColor(getResources().getColor(ResourceUtils.getColorId(getContext(), "xy_white")));
            }
        });

    }

    @Override
    protected void initView(View rootView) {
        // View ids are looked up by resource name through ResourceUtils, not through generated R
        // constants.
        xybTab = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_xyb_bill"));
        rmbTab = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_rmb_bill"));
        xybRecycler = rootView.findViewById(ResourceUtils.getWidgetId(context, "rcv_xyb_bill"));
        rmbRecycler = rootView.findViewById(ResourceUtils.getWidgetId(context, "rcv_rmb_bill"));
    }

    @Override
    protected int layoutId() {
        return ResourceUtils.getLayId(context, "xy_fragment_sdk_bill");
    }

    @Override
    protected void loadData() {
        // Both lists are requested together, even though only one of them is visible.
        loadXYB();
        loadRMBBill();
    }

    /**
     * Same steps as loadRMBBill, but for wallet bills; it is public, so callers outside this class
     * can also trigger the next page.
     */
    public void loadXYB() {
        if (xybLoading || xybEnd) return;
        xybLoading = true;
        ApiClient.getXYBBill(xybAdapter.getItemCount(), new ResultCallback<XYBBillResultBean>() {
            @Override
            public void onSuccess(final XYBBillResultBean result) {
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xybLoading = false;
                        // 数据是否有效
                        List<XYBBillResultBean.Record> records = result.getRecorders();
                        if ((records == null || records.isEmpty()) && xybAdapter.getItemCount() == 0) {
                            return;
                        }
                        // 更新界面
                        List<WalletBillBean> data = UiDataConverter.XYBillRecord2ListXYBUIData(records);
                        xybAdapter.addAll(data);
                        // 更新下拉标识
                        xybEnd = xybAdapter.getItemCount() >= result.getCount();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xybLoading = false;
                    }
                });
            }
        });
    }

    @Override
    protected String logTag() {
        return BillFragment.class.getSimpleName();
    }

    @Override
    public void updateData() {
    }
}
