/*
 * Lists VIP tiers in a RecyclerView and marks each one against the user's level, which is given at
 * construction. Each ViewConstant.VIP_INFO item names its own color, banner, title and description
 * resources. setData resolves these through ResourceUtils at bind time. The tag shows the tier's
 * level range, and the description says whether the user's level falls inside, above or below that
 * range.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorretra.xysdk.constant.ViewConstant;
import com.lorretra.xysdk.tools.ImageLoaderManager;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.ui.view.RoundedRelativeLayout;
import com.lorretra.xysdk.view.CornerScaleRelativeLayout;

import java.util.List;

public class VipAdapter extends BaseRecyclerAdapter<ViewConstant.VIP_INFO> {

    protected Context context;

    protected LayoutInflater inflater;

    /**
     * The user's level, fixed for the adapter's lifetime. Every row is compared with it and shows
     * it as V<level>.
     */
    private int level = 0;

    public VipAdapter(Context context, int level) {
        super(null);
        this.context = context;
        this.level = level;
        inflater = LayoutInflater.from(context);
        ImageLoaderManager.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, int position, ViewConstant.VIP_INFO data, List<Object> payloads) {
        if (holder instanceof VipViewHolder) {
            ((VipViewHolder)holder).setData(data, position, payloads);
        }
    }

    @Override
    protected BaseRecyclerAdapter<ViewConstant.VIP_INFO>.BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new VipViewHolder(inflater.inflate(ResourceUtils.getLayId(context, "xy_item_vip"), parent, false));
    }

    class VipViewHolder extends BaseRecyclerAdapter<ViewConstant.VIP_INFO>.BaseViewHolder {
        RoundedRelativeLayout background;

        CornerScaleRelativeLayout tag;



        TextView tagText;

        TextView description;

        TextView title;

        TextView vipDescription;

        TextView currentVip;

        TextView vipLevel;

        public VipViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "rl_bg"));
            tag = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "rl_tag"));
            tagText = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_tag"));
            description = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_description"));
            title = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_title"));
            vipDescription = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_vip_description"));
            currentVip = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_current_vip"));
            vipLevel = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_vip_level"));
        }

        @Override
        protected void setData(ViewConstant.VIP_INFO data, int position, List<Object> payloads) {
            // One tier-specific color is applied to four text views first. The tag text and
            // description keep their layout color.
            setTxtColor(background.getContext().getResources().getColor(ResourceUtils.getColorId(background.getContext(), data.getTextColorID())));
            // A tier whose start equals its end shows one number. A start of 1 and an end of 6
            // gives VIP 1-6.
            if (data.getStartLevel() == data.getEndLevel()) {
                tagText.setText("VIP " + data.getStartLevel());
            } else {
                tagText.setText("VIP " + data.getStartLevel() + "-" + data.getEndLevel());
            }
            vipLevel.setText("V" + level);
            // Both bounds are inclusive. With level 4, a 1–6 tier reads 当前等级, a 0–0 tier reads
            // 已超越, and a tier starting at 7 reads 未达成.
            if (level >= data.getStartLevel() && level <= data.getEndLevel()) {
                description.setText("当前等级");
            } else if (level > data.getEndLevel()) {
                description.setText("已超越");
            } else {
                // 未达成
                description.setText("未达成");
            }
            // Banner, title, description and tag color all come from resource names carried by the
            // item, resolved to ids at bind time.
            background.setBackground(background.getContext().getResources().getDrawable(ResourceUtils.getDrawableId(background.getContext(), data.getBannerID())));

            title.setText(title.getResources().getString(ResourceUtils.getStringID(title.getContext(), data.getTitleID())));
            vipDescription.setText(title.getResources().getString(ResourceUtils.getStringID(title.getContext(), data.getDescriptionID())));
            // setBg on the custom tag layout receives a resolved color value, not a resource id.
            tag.setBg(background.getResources().getColor(ResourceUtils.getColorId(background.getContext(), data.getBgColorID())));
        }

        /**
         * Gives the title, description, current-VIP label and level text the same color.
         */
        public void setTxtColor(int txtColor) {
            title.setTextColor(txtColor);
            vipDescription.setTextColor(txtColor);
            currentVip.setTextColor(txtColor);
            vipLevel.setTextColor(txtColor);
        }
    }


}
