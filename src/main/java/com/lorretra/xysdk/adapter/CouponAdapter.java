/*
 * Shows a list of CouponBean rows in a RecyclerView, each row built from one named layout. The
 * base adapter calls onCreate to inflate a CouponViewHolder, whose constructor looks up five text
 * views by name. It then calls onBind, which passes the item to setData, and setData copies five
 * bean values into those views. Layout and view ids are resolved through ResourceUtils by name at
 * runtime, not from generated R constants.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorretra.xysdk.constant.CouponBean;
import com.lorretra.xysdk.tools.ImageLoaderManager;
import com.lorretra.xysdk.tools.ResourceUtils;

import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter<CouponBean> {

    protected Context context;

    protected LayoutInflater inflater;

    public CouponAdapter(Context context, int couponStatus) {
        // No item list is given to the base constructor here.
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
    protected void onBind(RecyclerView.ViewHolder holder, int position, CouponBean data, List<Object> payloads) {
        // Holders of any other type are left unbound. onCreate only builds CouponViewHolder, so
        // every row passes this check.
        if (holder instanceof CouponViewHolder) {
            ((CouponViewHolder)holder).setData(data, position, payloads);
        }
    }

    @Override
    protected BaseRecyclerAdapter<CouponBean>.BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout. Passing false leaves it to
        // RecyclerView to attach the row.
        return new CouponViewHolder(inflater.inflate(ResourceUtils.getLayId(context, "xy_item_counpons"), parent, false));
    }

    class CouponViewHolder extends BaseRecyclerAdapter<CouponBean>.BaseViewHolder {
        // 类型
        TextView type1;
        // 具体类型
        TextView type2;

        // 编号
        TextView number;
        TextView count;
        TextView over;

        public CouponViewHolder(View itemView) {
            super(itemView);

            type1 = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_type1"));
            type2 = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_type2"));

            number = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_number"));


            count = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_count"));


            over = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_over"));


        }

        @Override
        protected void setData(CouponBean data, int position, List<Object> payloads) {
            // Every field is rewritten on each bind, so a recycled holder keeps none of the
            // previous coupon's text.
            type1.setText(data.getType1());
            type2.setText(data.getType2());
            number.setText(data.getNumber());
            count.setText(data.getCount());
            over.setText(data.getOver());
        }
    }


}
