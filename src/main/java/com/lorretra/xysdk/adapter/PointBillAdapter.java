/*
 * Shows point-change records in a RecyclerView, one row per PointBillResultBean.Record. onCreate
 * inflates a PointBillViewHolder from a named layout, and onBind passes each record to setData.
 * setData fills in the event type, the formatted creation time and the change amount. The amount
 * text also picks the row's color: a leading minus sign means green, anything else means orange.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorretra.xysdk.bean.PointBillResultBean;
import com.lorretra.xysdk.util.CommonUtils;
import com.lorretra.xysdk.tools.ImageLoaderManager;
import com.lorretra.xysdk.tools.ResourceUtils;

import java.util.List;

public class PointBillAdapter extends BaseRecyclerAdapter<PointBillResultBean.Record> {

    protected Context context;

    protected LayoutInflater inflater;

    public PointBillAdapter(Context context) {
        super(null);
        this.context = context;
        inflater = LayoutInflater.from(context);
        ImageLoaderManager.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, int position, PointBillResultBean.Record data, List<Object> payloads) {
        if (holder instanceof PointBillViewHolder) {
            ((PointBillViewHolder)holder).setData(data, position, payloads);
        }
    }

    @Override
    protected BaseRecyclerAdapter<PointBillResultBean.Record>.BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new PointBillViewHolder(inflater.inflate(ResourceUtils.getLayId(context, "xy_item_points"), parent, false));
    }

    class PointBillViewHolder extends BaseRecyclerAdapter<PointBillResultBean.Record>.BaseViewHolder {
        // 事件
        TextView eventType;
        // 日期
        TextView date;
        // 扣取/赠送 积分
        TextView changePoints;

        public PointBillViewHolder(View itemView) {
            super(itemView);
            // Ids are looked up by name through the row view's own context.
            eventType = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_name"));
            date = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_date"));
            changePoints = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_bill_value"));
        }

        @Override
        protected void setData(PointBillResultBean.Record data, int position, List<Object> payloads) {
            eventType.setText(data.getEventtype());
            // CommonUtils turns the raw creation time into display text.
            date.setText(CommonUtils.getDateTime(data.getCreatetime()));
            // The value is shown exactly as received, sign included.
            changePoints.setText(data.getChangepoints());
            // The sign is read from the text itself, so "-50" turns green while "30" or "+30"
            // turns orange. Setting a color in both branches matters, because a recycled holder
            // would otherwise keep the last row's color.
            if (data.getChangepoints().startsWith("-")) {
                changePoints.setTextColor(changePoints.getResources().getColor(ResourceUtils.getColorId(date.getContext(), "xy_pay_item_green")));
            } else {
                changePoints.setTextColor(changePoints.getResources().getColor(ResourceUtils.getColorId(date.getContext(), "xy_pay_item_orange")));
            }
        }
    }


}
