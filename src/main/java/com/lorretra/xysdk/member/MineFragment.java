/*
 * The member centre's own-account page: it shows the name, VIP level and points from the static
 * SdkConfig and AppConfig fields, and lists the user's gift bags and points records in two
 * vertical RecyclerViews. initView binds the views and buttons, initData attaches the adapters,
 * and loadData refreshes everything and then follows any pending path. Each network answer is
 * moved to SdkConfig.mainActivity's UI thread before a view is touched. The VIP, exchange and bill
 * buttons and an incoming path both go through showNextPage, which hands the new page to
 * fragmentChangeListener.
 */
package com.lorretra.xysdk.member;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorretra.xysdk.XYSDK;
import com.lorretra.xysdk.adapter.GiftAdapter;
import com.lorretra.xysdk.adapter.PointBillAdapter;
import com.lorretra.xysdk.bean.AccountResultBean;
import com.lorretra.xysdk.bean.GiftbagEntity;
import com.lorretra.xysdk.bean.PointBillResultBean;
import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.core.AppConfig;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的: the account, its gift bags and points records; opens the VIP, exchange and bill pages.
 */
public class MineFragment extends BaseFragment {
    private TextView nameText;
    private TextView vipText;
    private TextView pointsText;
    private RecyclerView giftRecycler;
    private RecyclerView pointRecycler;
    /**
     * Created in initData, so updateData must not run before onViewCreated; both adapters are
     * filled by the callbacks in updateData.
     */
    private GiftAdapter giftAdapter;
    private PointBillAdapter pointAdapter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int layoutId() {
        return ResourceUtils.getLayId(context, "xy_fragment_sdk_mine");
    }

    @Override
    protected String logTag() {
        return MineFragment.class.getSimpleName();
    }

    @Override
    protected void initView(View rootView) {
        nameText = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_user_name"));
        vipText = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_vip_level"));
        pointsText = rootView.findViewById(ResourceUtils.getWidgetId(context, "tv_points"));
        giftRecycler = rootView.findViewById(ResourceUtils.getWidgetId(context, "rcv_gifts"));
        pointRecycler = rootView.findViewById(ResourceUtils.getWidgetId(context, "rcv_points"));
        // Each button reuses the path logic: a click is treated as a one-step path with no rest,
        // e.g. btn_bill opens BillFragment.
        onClick(rootView, "btn_vip", "VipFragment");
        onClick(rootView, "btn_exchange", "MemberExchangeFragment");
        onClick(rootView, "btn_bill", "BillFragment");
        rootView.findViewById(ResourceUtils.getWidgetId(context, "btn_logout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is logged out first, then the whole hosting activity closes, not
                // just this page.
                XYSDK.logoutAccount(getActivity(), "SDK_LOGOUT_ACCOUNT");
                getActivity().finish();
            }
        });
    }

    private void onClick(View rootView, String id, final String page) {
        rootView.findViewById(ResourceUtils.getWidgetId(context, id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage(page, null);
            }
        });
    }

    @Override
    protected void initData() {
        giftAdapter = new GiftAdapter(context);
        giftRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        giftRecycler.setAdapter(giftAdapter);
        pointAdapter = new PointBillAdapter(context);
        pointRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        pointRecycler.setAdapter(pointAdapter);
    }

    @Override
    protected void loadData() {
        // The refresh comes before checkNextPage, so the page has started loading even when a path
        // opens a sub-page over it at once.
        updateData();
        checkNextPage();
    }

    @Override
    public void updateData() {
        // Shows the locally held account values straight away, before any answer arrives.
        showAccount();
        ApiClient.getAccountInfo(new ResultCallback<AccountResultBean>() {
            @Override
            public void onSuccess(AccountResultBean result) {
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The answer itself is not read; showAccount again shows whatever
                        // SdkConfig and AppConfig hold when this runs.
                        showAccount();
                    }
                });
            }

            // On failure the page keeps the values it already shows.
            @Override
            public void onFailure(int state, String msg) {
            }
        });
        // Gift bags and points records load independently of the account call, so either list can
        // fill before or without the other.
        ApiClient.getUserGifts(new ResultCallback<List<GiftbagEntity.UsergiftsBean>>() {
            @Override
            public void onSuccess(final List<GiftbagEntity.UsergiftsBean> result) {
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        giftAdapter.addAll(result, true);
                    }
                });
            }

            @Override
            public void onFailure(int state, String msg) {
            }
        });
        ApiClient.getPointBill(0, new ResultCallback<PointBillResultBean>() {
            @Override
            public void onSuccess(final PointBillResultBean result) {
                SdkConfig.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pointAdapter.addAll(result.getRecord(), true);
                    }
                });
            }

            @Override
            public void onFailure(int state, String msg) {
            }
        });
    }

    private void showAccount() {
        nameText.setText(SdkConfig.userName);
        vipText.setText("VIP " + AppConfig.vipLevel);
        // The points label text comes before the number, e.g. the label followed by 120 when
        // ownValue is 120.
        pointsText.setText(CommonUtils.getString(context, "xy_label_points") + AppConfig.ownValue);
    }

    /**
     * Opens the named page over the centre; the rest of the path ends here.
     */
    @Override
    protected boolean showNextPage(String nextPage, ArrayList<String> nextPages) {
        BaseFragment page;
        // Names outside these three return false and open nothing; a known name returns true even
        // when no listener is set to show the page.
        if ("VipFragment".equals(nextPage)) {
            page = new VipFragment();
        } else if ("MemberExchangeFragment".equals(nextPage)) {
            page = MemberExchangeFragment.newInstance();
        } else if ("BillFragment".equals(nextPage)) {
            page = new BillFragment();
        } else {
            return false;
        }
        if (fragmentChangeListener != null) {
            fragmentChangeListener.onFragmentShow(page);
        }
        return true;
    }
}
