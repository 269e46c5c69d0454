/*
 * Shows the VIP tiers as a horizontal row of cards from ViewConstant.VIP_INFO, a four-column grid
 * of features and a horizontal row of coupons. On API 23 and later, scrolling the tier row picks a
 * current tier; updateViewColor then recolours the background, the titles and both gradients, and
 * reloads the features and coupons for that tier. The user's level from AppConfig.vipLevel decides
 * which level inside the tier's range supplies the coupons. loadData and updateData do nothing, so
 * all content is set up once in initData.
 */
package com.lorretra.xysdk.member;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretra.xysdk.constant.CouponBean;
import com.lorretra.xysdk.constant.ViewConstant;
import com.lorretra.xysdk.core.AppConfig;
import com.lorretra.xysdk.adapter.CouponAdapter;
import com.lorretra.xysdk.adapter.GridSpacingDecoration;
import com.lorretra.xysdk.adapter.VipAdapter;
import com.lorretra.xysdk.adapter.VipFunctionAdapter;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.ui.view.GradientView;

import java.util.LinkedList;
import java.util.List;

public class VipFragment extends BaseFragment {
    RecyclerView infoRecycler;
    RecyclerView featureRecycler;
    LinearLayout backgroundLayout;
    TextView titleText;
    TextView ruleText;
    TextView featureText;
    VipAdapter infoAdapter;
    CouponAdapter couponAdapter;
    VipFunctionAdapter featureAdapter;
    RecyclerView couponRecycler;
    GradientView leftGradient;
    GradientView rightGradient;

    /**
     * Index of the tier last passed to updateViewColor; it starts at 0 to match the VIP_0 colours
     * that initData applies first.
     */
    private float scrollPosition = 0;

    @Override
    protected String logTag() {
        return VipFragment.class.getSimpleName();
    }

    @Override
    protected int layoutId() {
        return ResourceUtils.getLayId(context, "xy_fragment_sdk_vip");
    }

    @Override
    protected void getParameter(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        infoRecycler = view.findViewById(ResourceUtils.getWidgetId(getContext(), "rcv"));
        featureRecycler = view.findViewById(ResourceUtils.getWidgetId(getContext(),
                "rcv_feature"));
        backgroundLayout = view.findViewById(ResourceUtils.getWidgetId(getContext(), "ll_bg"));
        titleText = view.findViewById(ResourceUtils.getWidgetId(getContext(), "tv_title"));
        ruleText = view.findViewById(ResourceUtils.getWidgetId(getContext(), "tv_rule"));
        featureText = view.findViewById(ResourceUtils.getWidgetId(getContext(), "tv_feature"));
        couponRecycler = view.findViewById(ResourceUtils.getWidgetId(getContext(),
                "rcv_coupons"));
        leftGradient = view.findViewById(ResourceUtils.getWidgetId(getContext(), "gradient_left"));
        rightGradient= view.findViewById(ResourceUtils.getWidgetId(getContext(), "gradient_right"));
        // Only the left gradient is switched with setLeftToRight(false); the right one keeps its
        // default direction.
        leftGradient.setLeftToRight(false);
    }

    @Override
    protected void initData() {
        // AppConfig.vipLevel is stored as text and parsed here and in updateViewColor; a value
        // that is not a number throws NumberFormatException.
        featureAdapter = new VipFunctionAdapter(getContext(), Integer.parseInt(AppConfig.vipLevel));
        infoAdapter = new VipAdapter(getContext(), Integer.parseInt(AppConfig.vipLevel));
        couponAdapter = new CouponAdapter(getContext(), Integer.parseInt(AppConfig.vipLevel));
        infoRecycler.setAdapter(infoAdapter);
        infoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        featureRecycler.setAdapter(featureAdapter);
        featureRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        featureRecycler.addItemDecoration(new GridSpacingDecoration(getContext(),
                ResourceUtils.getDimenId(getContext(), "new1600_common_padding_38"),
                ResourceUtils.getDimenId(getContext(), "new1600_common_padding_24")));
        // Holds every VIP_INFO value in declaration order, so adapter position i is the i-th tier,
        // which the scroll listener relies on when it reads getLstData() by position.
        List<ViewConstant.VIP_INFO> infoList = new LinkedList<>();
        for (ViewConstant.VIP_INFO info : ViewConstant.VIP_INFO.values()) {
            infoList.add(info);
        }
        infoAdapter.addAll(infoList);
        updateViewColor(ViewConstant.VIP_INFO.VIP_0);
        couponRecycler.setAdapter(couponAdapter);
        couponRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        // View.setOnScrollChangeListener needs API 23; on older devices the page keeps the first
        // tier's colours and coupons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            infoRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Starts from the last visible card and steps back one when that card is still
                    // mostly off to the right.
                    float currentPosition = ((LinearLayoutManager) infoRecycler.getLayoutManager()).findLastVisibleItemPosition();
                    int firstPosition = ((LinearLayoutManager) infoRecycler.getLayoutManager())
                            .findFirstVisibleItemPosition();
                    int lastPosition = ((LinearLayoutManager) infoRecycler.getLayoutManager())
                            .findLastVisibleItemPosition();
                    View lastView = ((LinearLayoutManager) infoRecycler.getLayoutManager()).findViewByPosition
                            (lastPosition);
                    int[] location = new int[2];
                    // For example, with a list 1000 px wide and the last card starting at x 600,
                    // 600 is greater than 500, so the card before it counts as current.
                    lastView.getLocationInWindow(location);
                    // the last item still starts in the right half, so the previous one is the current item
                    if (firstPosition != lastPosition && location[0] > infoRecycler.getWidth() / 2) {
                        currentPosition = currentPosition - 1;
                    }
                    // Recolours only when the current tier changes, not on every scroll step.
                    if (currentPosition != scrollPosition) {
                        scrollPosition = currentPosition;
                        ViewConstant.VIP_INFO info = infoAdapter.getLstData().get((int) scrollPosition);
                        updateViewColor(info);
                    }
                }
            });
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void updateData() {

    }

    private void updateViewColor(ViewConstant.VIP_INFO info) {
        backgroundLayout.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), info.getBgID()));
        titleText.setTextColor(getContext().getResources().getColor(ResourceUtils.getColorId(getContext(),
                info.getTextColorID())));
        ruleText.setTextColor(getContext().getResources().getColor(ResourceUtils.getColorId(getContext(),
                info.getTextColorID())));
        featureText.setTextColor(getContext().getResources().getColor(ResourceUtils.getColorId
                (getContext(), info.getTextColorID())));
        leftGradient.setStartColor(getContext().getResources().getColor(ResourceUtils.getColorId
                (getContext(), info.getGradientColorID())));
        rightGradient.setStartColor(getContext().getResources().getColor(ResourceUtils.getColorId
                (getContext(), info.getGradientColorID())));
        featureAdapter.setCurrentInfo(info);
        List<CouponBean> coupons = new LinkedList<>();
        // The coupon level is the tier's end level, unless the user's level lies inside the tier's
        // range; for example, a tier spanning 4 to 6 gives level 5 for a level-5 user and level 6
        // for a level-2 user.
        int level = info.getEndLevel();
        int vipLevel = Integer.parseInt(AppConfig.vipLevel);
        if (vipLevel >= info.getStartLevel() && vipLevel <= info.getEndLevel()) {
            level = vipLevel;
        }
        // Level 0 has no coupon set, so the list is cleared and the method returns before indexing
        // VIP_COUPONS_DATA.
        if (level == 0) {
            couponAdapter.removeAll();
            couponAdapter.notifyDataSetChanged();
            return;
        }
        // Coupon sets are indexed from level 1, so level 1 reads entry 0 and level 5 reads entry
        // 4.
        for (CouponBean couponBean : ViewConstant.VIP_COUPONS_DATA.values()[level - 1].getCouponBeans()) {
            coupons.add(couponBean);
        }
        couponAdapter.addAll(coupons, true);
    }

}
