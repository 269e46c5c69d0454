/*
 * Exercises the SDK's list adapters under Robolectric against data from the seeded local server.
 * setUp starts the server, logs in the seeded user and builds a bare Activity. Each test then
 * fetches a page through ApiClient, waits on a TestServer.Answer, and feeds the result to an
 * adapter. It reads row text, text colour and visibility by widget name through the find, text and
 * colour helpers. RecyclerView adapters are attached to a laid-out list so their rows exist as
 * children, while the other adapters are asked for rows directly with getView. tearDown stops the
 * server and resets the static rebate and SDK settings that the tests change, so each test starts
 * from the same global state.
 */
package com.lorretra.xysdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorretra.xysdk.TestServer;
import com.lorretra.xysdk.TestServer.Answer;
import com.lorretra.xysdk.bean.BillBean;
import com.lorretra.xysdk.bean.CouponBaseBean;
import com.lorretra.xysdk.bean.GiftbagEntity;
import com.lorretra.xysdk.bean.PointBillResultBean;
import com.lorretra.xysdk.bean.RMBBillResultBean;
import com.lorretra.xysdk.bean.RebateResultBean;
import com.lorretra.xysdk.bean.WalletBillBean;
import com.lorretra.xysdk.bean.WelfareInfoBean;
import com.lorretra.xysdk.bean.XYBBillResultBean;
import com.lorretra.xysdk.config.RebateConfig;
import com.lorretra.xysdk.converter.UiDataConverter;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.server.SdkServer;
import com.lorretra.xysdk.tools.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * Parsed once into ARGB ints so they compare directly with what getCurrentTextColor returns.
     */
    private static final int ORANGE = Color.parseColor("#FFFF8A00"), GREEN = Color.parseColor("#FF1DB954");
    private SdkServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Starting comes before login because start repoints SdkConfig.serverUrl; logging in first
        // would go to the previous URL.
        server = TestServer.start();
        TestServer.login(SdkServer.USER, SdkServer.PASSWORD);
        // setup() drives the Activity through its lifecycle so it can serve as a context for
        // inflating rows.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // RebateConfig and SdkConfig fields are static, so values set by getRebateInfo or by a
        // test would carry into the next test unless reset here.
        RebateConfig.rebateStages = new ArrayList<>();
        RebateConfig.rebateStatus = -1;
        RebateConfig.rebateRatio = 0;
        SdkConfig.rebateEnabled = true;
        SdkConfig.sdkContext = null;
    }

    @Test
    public void rechargeRowsShowStagedFlatOrNoRebate() throws Exception {
        // The rebate labels asserted below depend on the stages this call returns, so it must
        // finish before any row is built.
        Answer<RebateResultBean> rebate = new Answer<>();
        ApiClient.getRebateInfo(rebate);
        rebate.get();
        // Amounts are in yuan. 50 yuan is 5000 fen, inside the first stage, so 5%. 100 yuan is
        // 10000 fen, the start of the second stage, so 10%. 1000 yuan is 100000 fen, and the test
        // expects 15% for it.
        RechargeAdapter adapter = new RechargeAdapter(Arrays.asList(50, 100, 1000), activity);
        // stages in fen: [0, 10000) 5%, [10000, 50000) 10%, [50000, 100000) 15%
        View row = adapter.getView(0, null, null);
        assertEquals("+5.0%", text(row, "tv_rebate"));
        // 50 yuan plus 5% gives 52.50, shown with two decimals.
        assertEquals("52.50币", text(row, "tv_real_icon"));
        assertEquals("( 50元 )", text(row, "tv_base_icon"));
        assertEquals(ORANGE, colour(row, "tv_rebate"));
        assertEquals("+10.0%", text(adapter.getView(1, null, null), "tv_rebate"));
        row = adapter.getView(2, null, null);
        assertEquals("+15.0%", text(row, "tv_rebate"));

        // Mode 1 shows one flat rate, so the 1000 row drops from 15% to 5% and is drawn in blue
        // instead of orange.
        adapter.setRebateMode(1);
        row = adapter.getView(2, null, null);
        assertEquals("+5.0%", text(row, "tv_rebate"));
        assertEquals(Color.parseColor("#FF2F80ED"), colour(row, "tv_rebate"));
        // With status 1 the label is hidden and the coin figure falls back to the bare amount.
        // Passing row back as the convertView checks that a recycled row is rebound as well.
        RebateConfig.rebateStatus = 1;
        row = adapter.getView(2, row, null);
        assertEquals(View.INVISIBLE, find(row, "tv_rebate").getVisibility());
        assertEquals("1000.00币", text(row, "tv_real_icon"));

        adapter.setRebateMode(0);
        // With rebates off in SdkConfig the label stays hidden even in staged mode.
        SdkConfig.rebateEnabled = false;
        assertEquals(View.INVISIBLE, find(adapter.getView(2, null, null), "tv_rebate").getVisibility());
    }

    @Test
    public void welfareButtonsFollowTypeAndStatus() throws Exception {
        // Each listener call is recorded in order, so one assertion checks which callback each
        // button fired and with what argument.
        final StringBuilder calls = new StringBuilder();
        WelfareAdapter adapter = new WelfareAdapter(activity);
        adapter.setListener(new WelfareAdapter.WelfareClickListener() {
            public void onCouponClick() {
                calls.append("coupon;");
            }

            public void onReceiveGiftClick(String id) {
                calls.append("receive " + id + ";");
            }

            public void onCopyGiftClick(String giftCode) {
                calls.append("copy " + giftCode + ";");
            }
        });
        Answer<List<WelfareInfoBean>> welfare = new Answer<>();
        ApiClient.getWelfareList(welfare);
        adapter.addAll(welfare.get(), true);
        // The market intent asserted below is started from this context, so it must be set before
        // the buttons are clicked.
        SdkConfig.sdkContext = activity;
        // The expected button label for each of the four seeded rows, in list order.
        String[] texts = {"参与", "查看", "领取", "复制礼包码"};
        for (int i = 0; i < texts.length; i++) {
            TextView btn = (TextView) find(adapter.getView(i, null, null), "btn");
            assertEquals(texts[i], btn.getText().toString());
            btn.performClick();
        }
        // Four clicks give three listener calls. The remaining click starts the market intent
        // checked next instead.
        assertEquals("coupon;receive w3;copy XYW4-0001;", calls.toString());
        assertEquals("market://details?id=com.xy.demo&from=welfare&source=sdkwelfare&type=1",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // an unknown type shows no icon
        adapter.addAll(Collections.singletonList(new Gson().fromJson("{\"type\":4}", WelfareInfoBean.class)), true);
        assertNull(find(adapter.getView(0, null, null), "iv_icon").getBackground());
    }

    @Test
    public void giftRowCopiesItsCodeAndCouponValueShows() throws Exception {
        GiftAdapter adapter = new GiftAdapter(activity);
        // The adapter is attached before it has data, so addAll must notify the list for rows to
        // appear as children.
        RecyclerView list = recycler(adapter);
        Answer<List<GiftbagEntity.UsergiftsBean>> gifts = new Answer<>();
        ApiClient.getUserGifts(gifts);
        adapter.addAll(gifts.get());
        // The second seeded gift; its title is the app name joined to a fixed suffix.
        View row = list.getChildAt(1);
        assertEquals(SdkServer.APP_NAME + "-新手礼包", text(row, "tv_app_name"));
        // Copying puts the gift code on the system clipboard and shows a toast.
        find(row, "tv_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XYN1-0001", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        TextView price = new TextView(activity), condition = new TextView(activity), value = new TextView(activity);
        // A discount of 85 renders as 8.5 with the discount unit, and both the condition and value
        // views are hidden.
        GiftAdapter.updateValueAndConditions(price, condition, value, new CouponBaseBean(CouponBaseBean.CATEGORY_DISCOUNT, 85, 0, 0));
        assertEquals("8.5折", price.getText().toString());
        assertEquals(View.GONE, condition.getVisibility());
        assertEquals(View.GONE, value.getVisibility());
        // Voucher figures are in fen: 1000 shows as 10 and the 5000 threshold as 50 in the
        // condition text. Both extra views become visible.
        GiftAdapter.updateValueAndConditions(price, condition, value, new CouponBaseBean(CouponBaseBean.CATEGORY_VOUCHER, 0, 1000, 5000));
        assertEquals("10", price.getText().toString());
        assertEquals("满50元可用", condition.getText().toString());
        assertEquals(View.VISIBLE, condition.getVisibility());
        assertEquals(View.VISIBLE, value.getVisibility());
    }

    @Test
    public void billRowsShowTitleChannelAndExpand() throws Exception {
        BillAdapter adapter = new BillAdapter(activity);
        RecyclerView list = recycler(adapter);
        Answer<RMBBillResultBean> page = new Answer<>();
        ApiClient.getRMBBill(0, page);
        adapter.addAll(UiDataConverter.RMBillRecord2ListRMBUIData(page.get().getRecord()));
        // This hand-built bill lands at index 10, after the ten records of page 0. Its title joins
        // the category and subtitle with a hyphen, and the unknown channel "cash" shows as empty
        // text.
        adapter.addAll(Collections.singletonList(new BillBean("充值", "", "1.00元", "R9", "cash", "首充")));
        // R0025..R0021 rotate alipay, bfb, qpay, upacp, wx_pub_qr
        String[] channels = {"支付宝", "百度钱包", "QQ钱包", "银联", "微信"};
        for (int i = 0; i < channels.length; i++) {
            assertEquals(channels[i], text(list.getChildAt(i), "tv_pay_type"));
        }
        View row = list.getChildAt(0);
        assertEquals("充值-首充", text(list.getChildAt(10), "tv_bill_name"));
        assertEquals("", text(list.getChildAt(10), "tv_pay_type"));

        // The arrow's state is checked through the resource id its drawable was created from.
        ImageView arrow = (ImageView) find(row, "iv_triangle");
        // The first click on the row background expands the bottom section and switches the arrow;
        // the second click collapses it and switches the arrow back.
        find(row, "rl_bg").performClick();
        assertEquals(View.VISIBLE, find(row, "rl_content_bottom").getVisibility());
        assertEquals(ResourceUtils.getDrawableId(activity, "ic_triangle_expand"), shadowOf(arrow.getDrawable()).getCreatedFromResId());
        find(row, "rl_bg").performClick();
        assertEquals(View.GONE, find(row, "rl_content_bottom").getVisibility());
        assertEquals(ResourceUtils.getDrawableId(activity, "ic_triangle_close"), shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void walletBillRowsTitleBySubjectOrCategory() throws Exception {
        WalletBillAdapter adapter = new WalletBillAdapter(activity);
        RecyclerView list = recycler(adapter);
        Answer<XYBBillResultBean> page = new Answer<>();
        ApiClient.getXYBBill(0, page);
        adapter.addAll(UiDataConverter.XYBillRecord2ListXYBUIData(page.get().getRecorders()));
        // X0025: recharge, no subject; X0024: spent on 月卡
        View recharge = list.getChildAt(0), spent = list.getChildAt(1);
        assertEquals("充值", text(recharge, "tv_bill_name"));
        assertEquals("购买月卡", text(spent, "tv_bill_name"));
        // Spending is drawn in green.
        assertEquals(GREEN, colour(spent, "tv_bill_value"));

        // a row bound again to a bill without details keeps no order number or coin ID
        adapter.addAll(Collections.singletonList(new WalletBillBean("", "recharge", "1.00", "", "", new ArrayList<WalletBillBean.Detail>())));
        // A holder is made by hand instead of taken from the list, so that one holder can be bound
        // twice in a row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("订单号:X0025", text(holder.itemView, "tv_bill_number"));
        // Rebinding to the detail-less last bill must clear the fields; otherwise the order number
        // X0025 from the first bind would stay on screen.
        adapter.onBindViewHolder(holder, adapter.getItemCount() - 1);
        assertEquals("", text(holder.itemView, "tv_bill_number"));
        assertEquals("", text(holder.itemView, "tv_bill_id"));
    }

    @Test
    public void pointRecordsColouredBySign() throws Exception {
        PointBillAdapter adapter = new PointBillAdapter(activity);
        RecyclerView list = recycler(adapter);
        Answer<PointBillResultBean> page = new Answer<>();
        ApiClient.getPointBill(0, page);
        adapter.addAll(page.get().getRecord());
        // +50, -300, +600, +50
        int[] colours = {ORANGE, GREEN, ORANGE, ORANGE};
        // Positive records are orange and negative ones green.
        for (int i = 0; i < colours.length; i++) {
            assertEquals(colours[i], colour(list.getChildAt(i), "tv_bill_value"));
        }
    }

    /**
     * The layout manager lets the RecyclerView lay out children, and setContentView attaches it so
     * getChildAt returns real rows.
     */
    private RecyclerView recycler(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return list;
    }

    private static int colour(View row, String id) {
        return ((TextView) find(row, id)).getCurrentTextColor();
    }

    /**
     * Widget ids are resolved by name through ResourceUtils against the row's context, then
     * searched within that row only.
     */
    private static View find(View row, String id) {
        return row.findViewById(ResourceUtils.getWidgetId(row.getContext(), id));
    }

    private static String text(View row, String id) {
        return ((TextView) find(row, id)).getText().toString();
    }
}
