/*
 * Binds each BillBean to a row of the item_sdk_bill layout in a RecyclerView, with the layout and
 * every widget looked up by resource name through ResourceUtils. onCreate builds a BillViewHolder,
 * and onBind hands the item to that holder's setData. setData fills the title, date, amount, order
 * number and payment channel, and wires a tap that expands or collapses the row's bottom section.
 * getChannel turns the bill's channel code into the localized label shown in the pay-type view.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.xysdk.bean.BillBean;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.CommonUtils;

import java.util.List;

public class BillAdapter extends BaseRecyclerAdapter<BillBean> {

    protected LayoutInflater inflater;
    protected Context context;

    public BillAdapter(Context context) {
        super(null);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Every holder here comes from onCreate, so the cast to BillViewHolder holds; payloads are
     * ignored and each bind redraws the whole row.
     */
    @Override
    protected void onBind(RecyclerView.ViewHolder holder, int position, BillBean item, List<Object> payloads) {
        ((BillViewHolder) holder).setData(item, position);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {

        // The layout is found by its name string, so the name must match a layout resource in the
        // host app.
        return new BillViewHolder(inflater.inflate(ResourceUtils.getLayId(context, "item_sdk_bill"), parent, false));
    }

    /**
     * Maps a payment channel code to a localized label, and an unrecognized code to an empty
     * string, so the pay-type view stays blank. The channel must not be null, because a switch on
     * a String dereferences it.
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

    class BillViewHolder extends BaseViewHolder {
        TextView tvDate;
        TextView tvBillName;
        TextView tvBillValue;
        TextView tvPayType;
        TextView tvBillNumber;
        TextView tvBillId;
        RelativeLayout bottomLayout;
        ImageView triangleIcon;
        LinearLayout titleLayout;
        RelativeLayout backgroundLayout;

        public BillViewHolder(View itemView) {
            super(itemView);
            tvBillName = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_bill_name"));
            tvDate = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_date"));
            tvBillValue = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_bill_value"));
            tvBillNumber = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_bill_number"));
            tvBillId = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_bill_id"));
            tvPayType = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_pay_type"));
            bottomLayout = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "rl_content_bottom"));
            triangleIcon = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "iv_triangle"));
            titleLayout = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "ll_title"));
            backgroundLayout = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "rl_bg"));
        }

        @Override
        protected void setData(BillBean data, int position) {
            // The listener touches only this holder's own views, so setting it again on each bind
            // just replaces the previous one.
            backgroundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomLayout.setVisibility(bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // The icon is picked after the toggle, from the new state: the expand icon
                    // when the bottom section is now visible, the close icon when it has just been
                    // hidden.
                    triangleIcon.setImageDrawable(titleLayout.getContext().getResources().getDrawable(bottomLayout.getVisibility() == View.VISIBLE ? ResourceUtils.getDrawableId(titleLayout.getContext(), "ic_triangle_expand") : ResourceUtils.getDrawableId(titleLayout.getContext(), "ic_triangle_close")));
                }
            });
            tvBillName.setText(data.getTitle());
            tvDate.setText(data.getDate());
            tvBillValue.setText(data.getAmount());
            tvBillNumber.setText("订单号:"+data.getOrderNumber());
            // Visibility is set on every bind because holders are recycled. In this adapter the
            // pay-type view is always shown, even with an empty label, and the bill-ID view is
            // always hidden.
            tvPayType.setVisibility(View.VISIBLE);
            tvPayType.setText(getChannel(tvBillId.getContext(), data.getChannel()));

            tvBillId.setVisibility(View.GONE);

            // This must run after the title is set, because it reads the title back: a title Gold
            // with info x becomes Gold-x. getInfo must not return null here.
            if (!data.getInfo().isEmpty()) {
                tvBillName.setText(tvBillName.getText().toString() + "-" + data.getInfo());
            }
        }
    }


}
