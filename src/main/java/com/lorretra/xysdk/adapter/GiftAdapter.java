/*
 * Lists gift-pack rows in a RecyclerView and offers static helpers that format coupon values and
 * validity text. onCreate inflates a GiftViewHolder from a named layout, and onBind hands each
 * UsergiftsBean to its setData. setData fills the icon, name, expiry, content and usage text, and
 * makes the copy button put the gift code on the clipboard. updateValueAndConditions and the two
 * string helpers are static and take their views or context as arguments, so they can be called
 * without an adapter instance.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretra.xysdk.bean.CouponBaseBean;
import com.lorretra.xysdk.bean.GiftbagEntity;
import com.lorretra.xysdk.util.CommonUtils;
import com.lorretra.xysdk.tools.ImageLoaderManager;
import com.lorretra.xysdk.tools.ResourceUtils;

import java.util.List;

public class GiftAdapter extends BaseRecyclerAdapter<GiftbagEntity.UsergiftsBean> {

    protected Context context;

    protected LayoutInflater inflater;

    /**
     * Shared loader that setData uses to fetch each row's icon.
     */
    private ImageLoaderManager imageLoader;

    public GiftAdapter(Context context) {
        super(null);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoaderManager.getInstance(context);
    }
    public static String getConditions(int overAmount) {
        // 满 xxx 元可用
        return "满" +overAmount+ "元可用";
    }
    public static String getTime(long time, Context context) {

        // Joins a prefix string resource with CommonUtils' formatted date for the given timestamp.
        return CommonUtils.getString(context,"xy_prefix_period_validity") + CommonUtils.getDate(time);
    }


    /**
     * 直接赋值
     */
    public static void updateValueAndConditions(TextView tvPrice, TextView tvPriceCondi, TextView tvPriceVal,
                                                CouponBaseBean couponBaseBean) {
        // Nothing is set unless both price views exist. tvPriceVal itself is not checked and must
        // be non-null for either category.
        if (tvPrice != null && tvPriceCondi != null) {
            if (CouponBaseBean.CATEGORY_DISCOUNT.equals(couponBaseBean.getCategory())) {
                // Takes the first two characters of the rate as digits, so a rate of 85 shows
                // 8.5折. The rate text must have at least two characters.
                String rate = String.valueOf(couponBaseBean.getRate());
                tvPrice.setText(rate.substring(0, 1) + "." + rate.substring(1, 2) + "折");
                //折扣券
                tvPriceVal.setVisibility(View.GONE);
                // Discounts show no spend condition, so both extra views are hidden.
                tvPriceCondi.setVisibility(View.GONE);
            } else if (CouponBaseBean.CATEGORY_VOUCHER.equals(couponBaseBean.getCategory())) {
                //代金券
                tvPrice.setText(String.valueOf(couponBaseBean.getReduceamount() / 100));
                // getConditions takes an int, so the amount is divided as an integer: 2050 becomes
                // 20 and 5000 becomes 50.
                tvPriceCondi.setText(getConditions(couponBaseBean.getOveramount() / 100));
                tvPriceCondi.setVisibility(View.VISIBLE);
                // Both views are made visible again because an earlier discount coupon may have
                // hidden them. Any other category leaves all views as they were.
                tvPriceVal.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, int position, GiftbagEntity.UsergiftsBean data, List<Object> payloads) {
        if (holder instanceof GiftViewHolder) {
            ((GiftViewHolder)holder).setData(data, position, payloads);
        }
    }

    @Override
    protected BaseRecyclerAdapter<GiftbagEntity.UsergiftsBean>.BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        return new GiftViewHolder(inflater.inflate(ResourceUtils.getLayId(context,"xy_item_gifts_new"), parent, false));
    }

    class GiftViewHolder extends BaseRecyclerAdapter<GiftbagEntity.UsergiftsBean>.BaseViewHolder {
        ImageView icon;

        /**
         * 游戏名称：游戏-礼包
         */
        TextView gameName;

        /**
         * 有效期
         */
        TextView date;

        /**
         * 复制
         */
        TextView copy;

        /**
         * 礼包内容
         */
        TextView content;

        /**
         * 使用方法
         */
        TextView method;

        public GiftViewHolder(View itemView) {
            super(itemView);
            // Ids are resolved through the adapter's context, not the row view's.
            icon = itemView.findViewById(ResourceUtils.getWidgetId(context,"iv_app_icon"));
            gameName = itemView.findViewById(ResourceUtils.getWidgetId(context,"tv_app_name"));
            date = itemView.findViewById(ResourceUtils.getWidgetId(context,"tv_date"));
            copy = itemView.findViewById(ResourceUtils.getWidgetId(context,"tv_copy"));
            content = itemView.findViewById(ResourceUtils.getWidgetId(context,"tv_gift_content"));
            method = itemView.findViewById(ResourceUtils.getWidgetId(context,"tv_gift_use"));

        }

        @Override
        protected void setData(GiftbagEntity.UsergiftsBean data, int position, List<Object> payloads) {
            imageLoader.displayImage(icon, data.getIcon());
            gameName.setText(data.getGameName()+"-"+data.getGiftsName());
            date.setText(data.getDate()+"失效");
            content.setText(data.getContent());
            method.setText(data.getMethod());
            // A new listener is set on every bind and captures this row's data. A recycled holder
            // therefore copies the code of the item it currently shows.
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the legacy android.text.ClipboardManager, whose setText replaces the
                    // clipboard content with plain text.
                    ClipboardManager clipboard = (ClipboardManager) copy.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(data.getCode());
                    Toast.makeText(context, CommonUtils.getString(copy.getContext(), "xy_tips_copy_success"), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
