/*
 * Binds wallet ledger entries (WalletBillBean) to rows of the item_sdk_bill layout in a
 * RecyclerView. onCreate builds a WalletBillViewHolder, and onBind passes the item to that
 * holder's setData. setData colors the amount by its sign, builds the title through getTitle, and
 * shows the order number and coin ID from the first detail entry. It also wires a tap that expands
 * or collapses the row's bottom section. getTitle prefers the entry's subject and otherwise maps
 * its category code to a localized label.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.xysdk.bean.WalletBillBean;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.CommonUtils;

import java.util.List;

public class WalletBillAdapter extends BaseRecyclerAdapter<WalletBillBean> {

    protected LayoutInflater inflater;
    protected Context context;

    public WalletBillAdapter(Context context) {
        super(null);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Every holder comes from onCreate, so the cast holds; payloads are ignored and the whole row
     * is rebound.
     */
    @Override
    protected void onBind(RecyclerView.ViewHolder holder, int position, WalletBillBean item, List<Object> payloads) {
        ((WalletBillViewHolder) holder).setData(item, position);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {

        return new WalletBillViewHolder(inflater.inflate(ResourceUtils.getLayId(context, "item_sdk_bill"), parent, false));
    }

    /**
     * Maps a payment channel code to a localized label, or to an empty string for an unknown code.
     * The code must not be null, because the String switch dereferences it.
     */
    String getChannel(Context context, String channel) {
        switch (channel) {
            case "alipay":
                return CommonUtils.getString(context, "xy_rmb_channel_alibaba");
            case "wx_pub_qr":
                return CommonUtils.getString(context, "xy_rmb_channel_wechat");
            case "upacp":
                return CommonUtils.getString(context, "xy_rmb_channel_union");
            case "qpay":
                return CommonUtils.getString(context, "xy_rmb_channel_qq");
            case "bfb":
                return CommonUtils.getString(context, "xy_rmb_channel_baidu");
            default:
                return "";
        }
    }

    /**
     * A non-empty subject wins and gets the buy prefix, and the category is then never read.
     * Otherwise the category code picks the label, and an unknown code gives an empty title. When
     * the subject is empty, the category must not be null, since the String switch dereferences
     * it.
     */
    String getTitle(String subject, String billCategory, Context context) {
        if (!TextUtils.isEmpty(subject)) {
            return CommonUtils.getString(context, "xy_prefix_buy") + subject;
        }
        switch (billCategory) {
            case "xypay":
                return CommonUtils.getString(context, "xy_xyb_pay");
            case "recharge":
                return CommonUtils.getString(context, "xy_xyb_recharge");
            case "recharge_rebate":
                return CommonUtils.getString(context, "xy_xyb_recharge_rebate");
            case "pay_rebate":
                return CommonUtils.getString(context, "xy_xyb_pay_rebate");
            case "month_recharge_rebate":
                return CommonUtils.getString(context, "xy_xyb_month_rebate");
            case "points_convert":
                return CommonUtils.getString(context, "xy_xyb_exchange");
            case "retroactive":
                return CommonUtils.getString(context, "xy_xyb_retroactive");
            case "overdue":
                return CommonUtils.getString(context, "xy_xyb_overdue");
            default:
                return "";
        }
    }

    class WalletBillViewHolder extends BaseViewHolder {
        TextView tvDate;
        TextView tvBillName;
        TextView tvBillValue;
        TextView tvBillNumber;
        TextView tvBillId;
        RelativeLayout bottomLayout;
        ImageView triangleIcon;
        LinearLayout titleLayout;
        RelativeLayout backgroundLayout;

        public WalletBillViewHolder(View itemView) {
            super(itemView);
            tvBillName = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_bill_name"));
            tvDate = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_date"));
            tvBillValue = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_bill_value"));
            tvBillNumber = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_bill_number"));
            tvBillId = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_bill_id"));
            bottomLayout = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "rl_content_bottom"));
            triangleIcon = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "iv_triangle"));
            titleLayout = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "ll_title"));
            backgroundLayout = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "rl_bg"));
        }

        @Override
        protected void setData(WalletBillBean data, int position) {
            // The toggle uses only this holder's own views, so rebinding just replaces the
            // listener.
            backgroundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomLayout.setVisibility(bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // The icon follows the state after the toggle: expand when the bottom section
                    // is now shown, close when it is now hidden.
                    triangleIcon.setImageDrawable(titleLayout.getContext().getResources().getDrawable(bottomLayout.getVisibility() == View.VISIBLE ? ResourceUtils.getDrawableId(titleLayout.getContext(), "ic_triangle_expand") : ResourceUtils.getDrawableId(titleLayout.getContext(), "ic_triangle_close")));
                }
            });

            // The sign is read from the amount text itself, so -50 gets the minus color and 50 the
            // normal one. Both branches set a color because a recycled view keeps its last one.
            // getTotalAmount must not be null.
            if (data.getTotalAmount().startsWith("-")) {
                tvBillValue.setTextColor(tvBillId.getContext().getResources().getColor(ResourceUtils.getColorId(tvBillName.getContext(), "xy_color_bill_value_minus")));
            } else {
                tvBillValue.setTextColor(tvBillId.getContext().getResources().getColor(ResourceUtils.getColorId(tvBillName.getContext(), "xy_color_bill_value")));
            }
            // The title is set before the info suffix below, which reads it back.
            tvBillName.setText(getTitle(data.getSubject(), data.getBillCategory(), tvBillName.getContext()));
            tvDate.setText(data.getDate());
            tvBillValue.setText(data.getTotalAmount());
            // Only the first detail entry supplies the order number and coin ID. With no details
            // both are cleared, so a recycled view keeps nothing of its previous row.
            if(!data.getLstDetails().isEmpty()){
                tvBillNumber.setText("订单号:"+data.getLstDetails().get(0).getOrderNumber());
                tvBillId.setText("逍遥币ID:"+data.getLstDetails().get(0).getXybId());
            } else {
                tvBillNumber.setText("");
                tvBillId.setText("");
            }

            // A title T with info x becomes T-x. getInfo must not be null here.
            if (!data.getInfo().isEmpty()) {
                tvBillName.setText(tvBillName.getText().toString() + "-" + data.getInfo());
            }
        }
    }
}
