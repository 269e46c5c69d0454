/*
 * Builds the user-center screen: a ViewPager of child pages with a custom CommonNavigator title
 * strip bound to it. The page list and the parallel title, icon and tag lists all depend on
 * SdkConfig.walletEnabled and must stay aligned by index. initView finds the indicator and the
 * pager. initData builds TabPagerAdapter from getLstHeader and getLstFragment, and then
 * initMagicIndicator, whose count reads headerTitles. showNextPage forwards navigation paths to
 * the child whose class name matches. The recharge page calls back through onRefreshTag, which
 * swaps its tab badge and rebuilds the titles.
 */
package com.lorretra.xysdk.member;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretra.xysdk.callback.RefreshListener;
import com.lorretra.xysdk.config.RebateConfig;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.custom.indicator.MagicIndicator;
import com.lorretra.xysdk.custom.indicator.ViewPagerHelper;
import com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.CommonNavigator;
import com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户中心界面
 */

public class UserCenterFragment extends BaseFragment implements RefreshListener {
    /**
     * Marks a tab with no badge; because the list holds Integer objects, it is compared with
     * equals.
     */
    private static final Integer NO_TAG = -1;
    private MagicIndicator tabIndicator;
    private ViewPager contentPager;
    private CommonNavigator indicatorNavigator;

    /**
     * Indexed by tab position. Every builder inserts the wallet entry at index 2 only when
     * walletEnabled is set, so each list has 5 entries with the wallet tab or 4 without it.
     */
    private List<Integer> defIconResIds;
    private List<Integer> highlightIconResIds;
    private List<Integer> tagIconResIds;

    private List<String> headerTitles;
    private List<PageFragment> pages;


    /**
     * Built on the first call only, so a later change to walletEnabled is not reflected.
     */
    private List<Integer> getDefIconResId() {
        if (defIconResIds == null) {
            defIconResIds = new ArrayList<>();

            defIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_my"));
            defIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_pres"));
            if (SdkConfig.walletEnabled) {
                defIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_wallet"));
            }
            defIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_message"));
            defIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_download"));
        }
        return defIconResIds;
    }

    private List<Integer> getHighLightIconResId() {
        if (highlightIconResIds == null) {
            highlightIconResIds = new ArrayList<>();
            highlightIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_my_light"));
            highlightIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_pres_light"));
            if (SdkConfig.walletEnabled) {
                highlightIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_wallet_light"));
            }
            highlightIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_message_light"));
            highlightIconResIds.add(ResourceUtils.getDrawableId(context, "xy_user_download_light"));
        }
        return highlightIconResIds;
    }

    /**
     * Built once. The mine, welfare and recharge pages get fragmentChangeListener, and the
     * recharge page also gets this fragment as its listener so that it can call onRefreshTag. The
     * message and download pages get no listener.
     */
    private List<PageFragment> getLstFragment() {
        if (pages != null) {
            return pages;
        }
        pages = new ArrayList<>();

        // 我的
        BaseFragment minePage = MineFragment.newInstance();
        minePage.setFragmentChangeListener(fragmentChangeListener);
        pages.add(minePage);

        // 福利
        BaseFragment welfarePage = WelfareFragment.newInstance();
        welfarePage.setFragmentChangeListener(fragmentChangeListener);
        pages.add(welfarePage);

        // 充值
        if (SdkConfig.walletEnabled) {
            RechargeFragment rechargePage = RechargeFragment.newInstance(false);
            rechargePage.setFragmentChangeListener(fragmentChangeListener);
            rechargePage.setListener(this);
            pages.add(rechargePage);
        }

        // 消息
        pages.add(MessageFragment.newInstance());

        // 下载
        pages.add(DownloadFragment.newInstance());

        return pages;
    }

    private List<String> getLstHeader() {
        if (headerTitles == null) {
            // Arrays.asList gives a fixed-size list; its order must match the page order in
            // getLstFragment.
            headerTitles = SdkConfig.walletEnabled ?
                    Arrays.asList("我的", "福利", "充值", "消息", "下载")
                    : Arrays.asList("我的", "福利", "消息", "下载");
        }
        return headerTitles;
    }

    /**
     * Returns the first page whose simple class name equals the given name, for example
     * "RechargeFragment", or null if there is none. It reads the pages field directly, so it
     * relies on getLstFragment having run.
     */
    private BaseFragment getPage(String className) {
        for (PageFragment page : pages) {
            if (page instanceof BaseFragment && page.getClass().getSimpleName().equals(className)) {
                return (BaseFragment) page;
            }
        }
        return null;
    }

    /**
     * A mutable ArrayList, because onRefreshTag replaces the recharge badge in place.
     */
    private List<Integer> getTagIconResId() {
        if (tagIconResIds == null) {
            tagIconResIds = new ArrayList<>();
            tagIconResIds.add(NO_TAG);
            tagIconResIds.add(NO_TAG);
            if (SdkConfig.walletEnabled) {
                tagIconResIds.add(ResourceUtils.getDrawableId(context, "xy_tag_discounts"));
            }
            tagIconResIds.add(NO_TAG);
            tagIconResIds.add(NO_TAG);
        }
        return tagIconResIds;
    }

    /**
     * 初始化标签切换控件
     */
    private void initMagicIndicator() {
        indicatorNavigator = new CommonNavigator(context);
        indicatorNavigator.setAdjustMode(true);
        indicatorNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field, not getLstHeader, so it relies on initData having built the
                // titles first.
                return headerTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // 不需要线条型的指示器
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                // The title view is inflated fresh each time the navigator asks for it, so a
                // notifyDataSetChanged call picks up the current tag list.
                View headerView = LayoutInflater.from(context).inflate(
                        ResourceUtils.getLayId(context, "xy_simple_pager_title_layout"), null);

                final ImageView iconView = headerView.findViewById(ResourceUtils.getWidgetId(context, "iv_icon"));
                final ImageView tagView = headerView.findViewById(ResourceUtils.getWidgetId(context, "iv_tag"));
                View redPoint = headerView.findViewById(ResourceUtils.getWidgetId(context, "icon_red_point"));

                final TextView txtTitle = headerView.findViewById(ResourceUtils.getWidgetId(context, "tv_title"));
                txtTitle.setText(getLstHeader().get(position));

                Integer tagResId = getTagIconResId().get(position);
                int tagVisibility = View.VISIBLE;
                // INVISIBLE rather than GONE keeps the badge's space, so titles with and without a
                // badge stay aligned.
                if (NO_TAG.equals(tagResId)) {
                    tagVisibility = View.INVISIBLE;
                } else {
                    tagView.setImageResource(tagResId);
                }
                tagView.setVisibility(tagVisibility);

                pagerTitleView.setContentView(headerView);
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // A selected tab shows full white text and the highlighted icon for the
                        // same index.
                        txtTitle.setTextColor(Color.WHITE);
                        iconView.setImageResource(getHighLightIconResId().get(index));
                        // 角标隐藏(滑过就认为是已读啦~)
                        if (redPoint.getVisibility() == View.VISIBLE) {
                            redPoint.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Alpha 0x7f is about half-transparent white, matching the 127 starting
                        // alpha used in onEnter.
                        txtTitle.setTextColor(0x7fffffff);
                        iconView.setImageResource(getDefIconResId().get(index));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // The scale drops from 1.3 to 1.0 as leavePercent goes from 0 to 1; at 0.5
                        // it is 1.3 - 0.3 * 0.5 = 1.15.
                        iconView.setScaleX(1.3f - (1.3f - 1f) * leavePercent);
                        iconView.setScaleY(1.3f - (1.3f - 1f) * leavePercent);
                        tagView.setScaleX(1.3f - (1.3f - 1f) * leavePercent);
                        tagView.setScaleY(1.3f - (1.3f - 1f) * leavePercent);
                        // The alpha drops from 255 toward 128; at 0.5, 255 - 63.5 = 191.5, which
                        // truncates to 191.
                        txtTitle.setTextColor(Color.argb((int) (0xff - 127f * leavePercent), 0xff, 0xff, 0xff));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // The scale grows from 1.0 to 1.3 as the tab comes into view; at 0.5 it is
                        // 1.15.
                        iconView.setScaleX(1f + (1.3f - 1f) * enterPercent);
                        iconView.setScaleY(1f + (1.3f - 1f) * enterPercent);
                        // 缩放icon
                        tagView.setScaleX(1f + (1.3f - 1f) * enterPercent);
                        tagView.setScaleY(1f + (1.3f - 1f) * enterPercent);
                        // 改变文本颜色
                        txtTitle.setTextColor(Color.argb((int) (0x7f + 127f * enterPercent), 0xff, 0xff, 0xff));
                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager, and the binding below then drives the selection
                        // callbacks.
                        contentPager.setCurrentItem(position);
                    }
                });
                return pagerTitleView;
            }
        });

        tabIndicator.setNavigator(indicatorNavigator);
        // Binds the indicator after its navigator is set, so that pager scrolls reach the title
        // callbacks.
        ViewPagerHelper.bind(tabIndicator, contentPager);
    }

    /**
     * @param nextPages 下一个界面的路径
     */
    public static UserCenterFragment newInstance(ArrayList<String> nextPages) {
        // The path list is stored under the "nextPage" key.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("nextPage", nextPages);
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void getParameter(Bundle arg) {
        super.getParameter(arg);
    }

    @Override
    protected void initData() {
        tabIndicator.setBackground(
                getResources().getDrawable(
                        ResourceUtils.getDrawableId(context, "xy_common_title_bg_shape")
                ));

        // Adapter 预加载
        TabPagerAdapter adapter = new TabPagerAdapter(
                getActivity().getSupportFragmentManager(), getLstHeader(), getLstFragment());
        contentPager.setAdapter(adapter);
        // A limit of the count minus one keeps every page created; with 5 pages the limit is 4, so
        // no page is destroyed when swiped away.
        contentPager.setOffscreenPageLimit(adapter.getCount() - 1);
        initMagicIndicator();
    }

    @Override
    protected void initView(View rootView) {
        tabIndicator = rootView.findViewById(ResourceUtils.getWidgetId(context, "magic_indicator"));
        contentPager = rootView.findViewById(ResourceUtils.getWidgetId(context, "view_pager"));
    }

    @Override
    protected int layoutId() {
        return ResourceUtils.getLayId(context, "xy_fragment_sdk_center");
    }

    @Override
    protected void loadData() {
        // 检测下一个路径是哪一个
        checkNextPage();
    }

    @Override
    public void updateData() {
        // Before initData the page list does not exist yet, so there is nothing to refresh.
        if (pages == null) {
            return;
        }
        for (PageFragment page : pages) {
            if (page instanceof BaseFragment) {
                ((BaseFragment) page).updateData();
            }
        }
    }

    @Override
    protected String logTag() {
        return UserCenterFragment.class.getName();
    }

    @Override
    protected boolean showNextPage(String nextPage, ArrayList<String> nextPages) {
        // Hands the whole remaining path to the matching child; returns false when no tab page has
        // that class name.
        BaseFragment page = getPage(nextPage);
        if (page == null) {
            return false;
        }
        // 直接将页面参数丢给子页面
        page.updateNextPage(nextPages);
        return true;
    }

    @Override
    public void onRefreshTag() {
        if (!RebateConfig.isFestivalRebateInvalid()) {
            Integer discountTag = ResourceUtils.getDrawableId(context, "xy_tag_discounts");
            // Finds the discount badge, which is at index 2 when the wallet tab exists and -1
            // without it. After the swap, that id is no longer in the list, so later calls do
            // nothing.
            int discountIndex = getTagIconResId().indexOf(discountTag);
            if (discountIndex > 0) {
                getTagIconResId().set(discountIndex, ResourceUtils.getDrawableId(context, "xy_tag_surprised"));
                if (indicatorNavigator != null && indicatorNavigator.getAdapter() != null) {
                    // Rebuilds the title views so that getTitleView reads the new badge; if the
                    // navigator is not built yet, it reads the updated list when it is built.
                    indicatorNavigator.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
