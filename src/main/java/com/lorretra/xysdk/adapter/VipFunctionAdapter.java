/*
 * Shows eight fixed VIP feature rows and tints each icon by the user's tier and level. Position
 * alone picks the icon and label resource names, so row order comes from the two switch tables,
 * not from a data list. onBindViewHolder styles each row according to API level and currentInfo,
 * greying the features the level has not unlocked. vipLevel is fixed at construction. currentInfo
 * stays at VIP_0 until setCurrentInfo swaps it and redraws every row.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretra.xysdk.constant.ViewConstant;
import com.lorretra.xysdk.tools.ImageLoaderManager;
import com.lorretra.xysdk.tools.ResourceUtils;

public class VipFunctionAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int vipLevel = 0;
    /**
     * The tier that drives the tint and background choices. It stays VIP_0 until setCurrentInfo
     * replaces it.
     */
    private ViewConstant.VIP_INFO currentInfo = ViewConstant.VIP_INFO.VIP_0;

    protected Context context;
    protected LayoutInflater inflater;

    public VipFunctionAdapter(Context context, int vipLevel) {
        this.context = context;
        this.vipLevel = vipLevel;
        inflater = LayoutInflater.from(context);
        ImageLoaderManager.getInstance(context);
    }

    /**
     * Positions 0–7 map to eight drawable names in display order. getNameByPosition must keep the
     * same order so labels match icons. Other positions would fall to the default branch, but
     * getItemCount's fixed 8 keeps them from being reached.
     */
    public int getIconIDByPosition(Context context, int position) {
        String iconName = "";
        switch (position) {
            case 0:
                iconName = "ic_vip_lottery";
                break;
            case 1:
                iconName = "ic_vip_coupon";
                break;
            case 2:
                iconName = "ic_vip_gift";
                break;
            case 3:
                iconName = "ic_vip_charge_back";
                break;
            case 4:
                iconName = "ic_vip_birthday";
                break;
            case 5:
                iconName = "ic_vip_holiday_gift";
                break;
            case 6:
                iconName = "ic_vip_total_charge_back";
                break;
            case 7:
                iconName = "ic_vip_service";
                break;
            default:
                iconName = "";
                break;


        }
        return ResourceUtils.getDrawableId(context, iconName);
    }


    @Override
    public int getItemCount() {
        // A constant, because the rows come from the switch tables and not from a data list.
        return 8;
    }

    /**
     * Returns a string resource id, not text. The caller resolves it with getString.
     */
    public int getNameByPosition(int position) {
        String nameID = "";
        switch (position) {
            case 0:
                nameID = "user_vip_function_lottery";
                break;
            case 1:
                nameID = "user_vip_function_coupon";
                break;
            case 2:
                nameID = "user_vip_function_gift";
                break;
            case 3:
                nameID = "user_vip_function_charge_back";
                break;
            case 4:
                nameID = "user_vip_function_birthday";
                break;
            case 5:
                nameID = "user_vip_function_holiday";
                break;
            case 6:
                nameID = "user_vip_function_total_back";
                break;
            case 7:
                nameID = "user_vip_function_service";
                break;
            default:
                nameID = "";
                break;


        }
        return ResourceUtils.getStringID(context, nameID);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int position) {
        VipFunctionViewHolder holder = (VipFunctionViewHolder) viewHolder;
        // This local context, taken from the row, shadows the adapter's field for the rest of the
        // method.
        Context context = holder.icon.getContext();

        holder.name.setText(context.getResources().getString(getNameByPosition(position)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires every ic_vip_* drawable to be a VectorDrawable; otherwise it
            // throws ClassCastException.
            holder.icon.setImageDrawable((VectorDrawable) context.getDrawable(getIconIDByPosition(context, position)));
            holder.icon.setImageTintList(holder.icon.getContext().getResources().getColorStateList(
                    ResourceUtils.getColorId(context, currentInfo.getBgColorID())));
            holder.name.setTextColor(context.getResources().getColor(
                    ResourceUtils.getColorId(context, "xysdk_black_trans")));
            holder.container.setBackground(context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "xy_vip_item_oval_shape")));
        }
        // On API 23 and up this block replaces the tint set above. On API 21–22, locked features
        // keep the tier color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Tier VIP_0 unlocks only position 0, so positions 1–7 are greyed.
            if (currentInfo == ViewConstant.VIP_INFO.VIP_0 && position != 0) {
                holder.icon.setImageTintList(holder.icon.getContext().getResources().getColorStateList(
                        ResourceUtils.getColorId(inflater.getContext(), "xysdk_black_trans_20")));
            } else if (currentInfo == ViewConstant.VIP_INFO.VIP_1_6 && ((vipLevel == 1 || vipLevel == 2) && position >= 4 || (vipLevel == 3 && position >= 6) || ((vipLevel == 4 || vipLevel == 5) && position == 7))) {

                // Within VIP_1_6, levels 1–2 grey positions 4–7, level 3 greys 6–7, levels 4–5
                // grey only 7, and level 6 greys none. For example, level 3 at position 5 keeps
                // the tier color.
                holder.icon.setImageTintList(holder.icon.getContext().getResources().getColorStateList(
                        ResourceUtils.getColorId(inflater.getContext(), "xysdk_black_trans_20")));
            } else {
                holder.icon.setImageTintList(holder.icon.getContext().getResources().getColorStateList(
                        ResourceUtils.getColorId(context, currentInfo.getBgColorID())));
            }
        }
        // Checked last, so it overrides the text color, the background and, on API 21 and up, the
        // icon tint set above, whatever the level. Below API 21, only VIP_16 rows get any styling.
        if (currentInfo == ViewConstant.VIP_INFO.VIP_16) {
            holder.name.setTextColor(context.getResources().getColor(
                    ResourceUtils.getColorId(context, "xysdk_white_trans")));
            holder.container.setBackground(context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "xy_vip_item_oval_shape_trans")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.icon.setImageTintList(holder.icon.getContext().getResources().getColorStateList(
                        ResourceUtils.getColorId(context, "xy_vip_purple")));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int viewType) {
        // All eight rows share one inflated layout. Passing false lets RecyclerView attach the row
        // itself.
        return new VipFunctionViewHolder(inflater.inflate(ResourceUtils.getLayId(context, "xy_item_vip_function"), viewGroup,
                false));
    }


    class VipFunctionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public LinearLayout container;

        public VipFunctionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(),"iv_icon"));
            name = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "tv_name"));
            container = itemView.findViewById(ResourceUtils.getWidgetId(itemView.getContext(), "ll_icon"));


        }
    }

    public void setCurrentInfo(ViewConstant.VIP_INFO currentInfo) {
        this.currentInfo = currentInfo;
        // Every row's tint depends on the tier, so the whole list is rebound rather than single
        // items.
        notifyDataSetChanged();
    }
}
