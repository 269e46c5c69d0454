/*
 * Shows a list of recharge amounts, each with the coins it yields after any rebate, and tracks
 * which row is selected. getView asks getRebateRate for the amount's percentage, passes it to
 * getAvailableCoin for the coin label, and shows a +rate% badge when the rate is positive. The
 * rate comes from global rebate settings: amount-based stages in mode 0 or one flat ratio in mode
 * 1, as chosen through setRebateMode. setSelectedPosition redraws the list to move the highlight,
 * and getSelectAmount reads the chosen amount back.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.xysdk.bean.RebateResultBean;
import com.lorretra.xysdk.config.RebateConfig;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.CommonUtils;

import java.util.List;

public class RechargeAdapter extends BaseListAdapter<Integer> {

    /**
     * -1 means no row is selected; getSelectAmount then returns 0.
     */
    private int selectedIndex = -1;
    private int rebateMode = 0;

    public RechargeAdapter(List<Integer> data, Context context) {
        super(data, context);
    }

    private static class RechargeViewHolder {
        private RelativeLayout container;
        private TextView tvRealIcon;
        private TextView tvBaseIcon;
        private TextView tvRebate;
    }

    /**
     * Mode 0 scales the amount by 100 to match the stage bounds. It returns the ratio of the first
     * stage where min <= amount < max. If no stage matches and the amount reaches the highest max,
     * the highest ratio applies. With stages [0,10000) at 5 and [10000,50000) at 10, an amount of
     * 600 becomes 60000, matches neither stage and returns 10. Mode 1 returns the flat ratio when
     * the rebate status is 0 and the ratio is not negative. Every other case gives 0.
     */
    public float getRebateRate(int selectedPrice) {
        if (!SdkConfig.rebateEnabled) {
            return 0.0f;
        }
        if (rebateMode == 0) {
            selectedPrice *= 100;
            if (RebateConfig.isFestivalRebateInvalid()) {
                return 0.0f;
            }
            int maxMoney = 0;
            float maxRate = 0.0f;
            for (RebateResultBean.Stage bean : RebateConfig.rebateStages) {
                maxMoney = Math.max(maxMoney, bean.getMaxmoney());
                maxRate = Math.max(maxRate, bean.getRebateratio());
                if (selectedPrice >= bean.getMinmoney() && selectedPrice < bean.getMaxmoney()) {
                    return bean.getRebateratio();
                }
            }
            if (selectedPrice >= maxMoney) {
                return maxRate;
            }
        } else if (rebateMode == 1) {
            if (RebateConfig.rebateStatus == 0) {
                final int rate = RebateConfig.rebateRatio;
                if (rate >= 0) {
                    return rate;
                }
            }
        }
        return 0.0f;
    }

    public String getAvailableCoin(float rate, int value) {
        float amount = value;
        if (rate > 0) {
            // The rate is a percentage: a value of 100 at rate 10 gives 100 * 1.1 = 110 coins.
            amount = amount * (rate / 100 + 1);
        }
        return CommonUtils.getUnsignedAmount(amount) + CommonUtils.getString(context, "xy_bi");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RechargeViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceUtils.getLayId(context, "xy_item_recharge"), parent, false);
            viewHolder = new RechargeViewHolder();
            viewHolder.container = convertView.findViewById(ResourceUtils.getWidgetId(context, "container"));
            viewHolder.tvRealIcon = convertView.findViewById(ResourceUtils.getWidgetId(context, "tv_real_icon"));
            viewHolder.tvBaseIcon = convertView.findViewById(ResourceUtils.getWidgetId(context, "tv_base_icon"));
            viewHolder.tvRebate = convertView.findViewById(ResourceUtils.getWidgetId(context, "tv_rebate"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RechargeViewHolder) convertView.getTag();
        }

        viewHolder.container.setBackgroundResource(ResourceUtils.getDrawableId(context, selectedIndex == position
                ? "xy_common_item_selected_shape" : "xy_common_item_normal_shape"));

        final Integer value = getItem(position);
        viewHolder.tvBaseIcon.setText("( " + value + CommonUtils.getString(context, "xy_yuan") + " )");
        float rebate = getRebateRate(value);
        viewHolder.tvRealIcon.setText(getAvailableCoin(rebate, value));
        if (rebate > 0) {
            int orangeColorId = ResourceUtils.getColorId(context, "xy_common_orange");
            int blueColorId = ResourceUtils.getColorId(context, "xy_common_blue");
            // The badge is orange for staged rebates and blue for the flat mode. A float rate of
            // 10 prints as +10.0%.
            viewHolder.tvRebate.setTextColor(context.getResources().getColor(rebateMode == 0 ? orangeColorId : blueColorId));
            viewHolder.tvRebate.setText("+" + rebate + "%");
            viewHolder.tvRebate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
            // rebate lay out alike.
            viewHolder.tvRebate.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedIndex = position;
        // Redraws every row, so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public int getSelectAmount() {
        if (selectedIndex >= 0 && selectedIndex < getCount()) {
            return getItem(selectedIndex);
        }
        return 0;
    }

    /**
     * This does not refresh the list; the new mode shows up only when rows are next drawn.
     */
    public void setRebateMode(int rebateMode) {
        this.rebateMode = rebateMode;
    }
}
