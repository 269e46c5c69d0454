/*
 * Lists welfare entries as rows with a type icon, name, date range, optional description and an
 * action button. getView reuses row views through a tag holder and fills each row with getIconBg,
 * getDate, updateDesc and updateBtn. The entry's type selects the button: type 1 opens the entry's
 * link, type 2 reports a coupon tap, and type 3 lets the user receive a gift or copy its code.
 * Taps that need the host go to the WelfareClickListener given to setListener. Handlers check that
 * listener only when tapped, so it may be set before or after rows are drawn.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretra.xysdk.bean.WelfareInfoBean;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.util.CommonUtils;
import com.lorretra.xysdk.util.NavigationUtils;

public class WelfareAdapter extends BaseListAdapter<WelfareInfoBean> {

    private static class WelfareViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView date;
        private TextView desc;
        private TextView button;
    }

    private WelfareClickListener listener;
    /**
     * These hold color resource IDs, not color values, resolved once in the constructor; each use
     * still goes through getResources().getColor.
     */
    private int colorWhite = -1;
    private int colorBlue = -1;
    private int colorOrange = -1;

    public WelfareAdapter(Context context) {
        super(context);
        colorWhite = ResourceUtils.getColorId(context, "xy_white");
        colorBlue = ResourceUtils.getColorId(context, "xy_common_blue");
        colorOrange = ResourceUtils.getColorId(context, "xy_common_orange");
    }

    /**
     * Joins both strings unchanged with " - " between them; a null side prints as the text null.
     */
    private String getDate(String startDate, String endDate) {
        return startDate + " - " + endDate;
    }

    /**
     * Returns 0 for unknown types, so setBackgroundResource clears the icon's background.
     */
    private int getIconBg(int type) {
        switch (type) {
            case 1:
                return ResourceUtils.getDrawableId(context, "xy_icon_mini_activity");
            case 2:
                return ResourceUtils.getDrawableId(context, "xy_icon_mini_coupon");
            case 3:
                return ResourceUtils.getDrawableId(context, "xy_icon_mini_gift");
            default:
                return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WelfareInfoBean info = getItem(position);
        WelfareViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceUtils.getLayId(context, "xy_item_welfare"), parent, false);
            viewHolder = new WelfareViewHolder();
            viewHolder.icon = convertView.findViewById(ResourceUtils.getWidgetId(context, "iv_icon"));
            viewHolder.name = convertView.findViewById(ResourceUtils.getWidgetId(context, "tv_name"));
            viewHolder.date = convertView.findViewById(ResourceUtils.getWidgetId(context, "tv_date"));
            viewHolder.desc = convertView.findViewById(ResourceUtils.getWidgetId(context, "tv_desc"));
            viewHolder.button = convertView.findViewById(ResourceUtils.getWidgetId(context, "btn"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WelfareViewHolder) convertView.getTag();
        }
        // The icon is set on every bind, including 0 for unknown types, so a recycled row never
        // shows the previous entry's icon.
        viewHolder.icon.setBackgroundResource(getIconBg(info.getType()));
        viewHolder.name.setText(info.getName());
        viewHolder.date.setText(getDate(info.getStartDate(), info.getEndDate()));
        updateDesc(position, viewHolder.desc, info.getDesc());
        updateBtn(viewHolder.button, info);
        return convertView;
    }

    /**
     * Descriptions alternate color by row position, blue on even positions and orange on odd ones.
     * An empty or null description hides the view. If the layout lacks the view, nothing happens.
     */
    private void updateDesc(int position, TextView descView, String desc) {
        if (descView == null) {
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
            return;
        }
        descView.setVisibility(View.VISIBLE);
        descView.setText(desc);
        descView.setTextColor(context.getResources().getColor(position % 2 == 0 ? colorBlue : colorOrange));
    }

    private void updateBtn(TextView btn, final WelfareInfoBean info) {
        if (btn == null) {
            return;
        }
        // Clears the previous row's handler first, because a recycled button keeps its listener.
        // Type 1 without a URL, some type 3 states and unknown types set no new one.
        btn.setOnClickListener(null);
        String receiveStatus = info.getStatus();
        final String code = info.getCode();
        final String url = info.getUrl();
        final String method = info.getMethod();
        int type = info.getType();
        switch (type) {
            case 1: {
                btn.setBackgroundResource(ResourceUtils.getDrawableId(context, "xy_orange_btn_selector"));
                btn.setTextColor(context.getResources().getColor(colorWhite));
                btn.setText(CommonUtils.getString(context, "xy_btn_participate"));
                // Without a URL the button is styled but does nothing when tapped.
                if (TextUtils.isEmpty(url)) {
                    break;
                }
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the detail method, the app ID and source are parsed from the URL and
                        // the market details page is opened. For activity or activityEx, the URL
                        // opens in a web view. Any other method ignores the tap. Both paths use
                        // SdkConfig.sdkContext rather than the adapter's context.
                        if ("detail".equals(method)) {
                            String id = CommonUtils.parseId(url);
                            String searchFrom = CommonUtils.parseFrom(url);
                            NavigationUtils.startMarketAppDetails(SdkConfig.sdkContext, id, searchFrom, "sdkwelfare", "1");
                        } else if ("activity".equals(method) || "activityEx".equals(method)) {
                            NavigationUtils.startDefWebView(SdkConfig.sdkContext, url);
                        }
                    }
                });
                break;
            }
            case 2: {
                btn.setBackgroundResource(ResourceUtils.getDrawableId(context, "xy_green_btn_selector"));
                btn.setTextColor(context.getResources().getColor(colorWhite));
                btn.setText(CommonUtils.getString(context, "xy_btn_check"));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCouponClick();
                        }
                    }
                });
                break;
            }
            case 3: {
                // Copying needs both a non-empty code and status 1. Otherwise only status 0 styles
                // the button as a receive action; any other status sets no style, text or handler
                // here.
                if (TextUtils.isEmpty(code) || !"1".equals(receiveStatus)) {
                    if ("0".equals(receiveStatus)) {
                        btn.setBackgroundResource(ResourceUtils.getDrawableId(context, "xy_light_blue_btn_selector"));
                        btn.setTextColor(context.getResources().getColor(colorBlue));
                        btn.setText(CommonUtils.getString(context, "xy_btn_click_receive"));
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Receiving needs an entry ID; with no listener or an empty ID the
                                // tap does nothing.
                                if (listener != null && !TextUtils.isEmpty(info.getId())) {
                                    listener.onReceiveGiftClick(info.getId());
                                }
                            }
                        });
                    }
                    break;
                }
                btn.setBackgroundResource(ResourceUtils.getDrawableId(context, "xy_blue_btn_selector"));
                btn.setTextColor(context.getResources().getColor(colorWhite));
                btn.setText(CommonUtils.getString(context, "xy_btn_copy_gift_code"));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the code captured when this row was bound.
                            listener.onCopyGiftClick(code);
                        }
                    }
                });
                break;
            }
        }

    }

    public void setListener(WelfareClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the taps the adapter leaves to its host: viewing coupons, receiving a gift by
     * entry ID, and copying a gift code.
     */
    public interface WelfareClickListener {
        void onCouponClick();

        void onReceiveGiftClick(String id);

        void onCopyGiftClick(String giftCode);
    }
}
