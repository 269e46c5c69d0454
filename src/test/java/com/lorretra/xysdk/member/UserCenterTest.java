/*
 * Drives UserCenterActivity under Robolectric against the seeded server. Each test logs in first,
 * then opens the activity at a path of fragment names passed as the "nextPage" extra. Network
 * results arrive asynchronously, so waitFor polls a condition while idling the main looper. view
 * looks a widget up on the fragment in fl_container first and then on the whole activity. tearDown
 * restores the wallet flag, the main activity and the points rate, which are static and would
 * otherwise leak between tests.
 */
package com.lorretra.xysdk.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorretra.xysdk.TestServer;
import com.lorretra.xysdk.core.AppConfig;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.server.SdkServer;
import com.lorretra.xysdk.tools.ResourceUtils;
import com.lorretra.xysdk.ui.view.CommonEnsureDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private SdkServer server;
    private UserCenterActivity activity;
    /**
     * Captured when the test instance is created, before any test changes it, so tearDown can
     * restore it.
     */
    private final boolean wallet = SdkConfig.walletEnabled;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login(SdkServer.USER, SdkServer.PASSWORD);
    }

    @After
    public void tearDown() {
        SdkConfig.walletEnabled = wallet;
        SdkConfig.mainActivity = null;
        AppConfig.pointsRate = 0;
        server.stop();
    }

    @Test
    public void tabsFollowTheWalletAndTheStripFollowsTheChoice() throws Exception {
        SdkConfig.walletEnabled = false;
        // The title at index 2 depends on whether the wallet is enabled. With it on there are five
        // tabs, and index 2 becomes the recharge tab.
        assertEquals("消息", text(titles(open()).getChildAt(2), "tv_title"));
        SdkConfig.walletEnabled = true;
        ViewGroup titles = titles(open());
        assertEquals(5, titles.getChildCount());
        assertEquals("充值", text(titles.getChildAt(2), "tv_title"));
        titles.getChildAt(3).performClick();
        assertEquals(3, ((ViewPager) view("view_pager")).getCurrentItem());
        // The chosen title turns opaque white, while the other titles keep 0x7f alpha.
        assertEquals(0xffffffff, title(titles, 3).getCurrentTextColor());
        assertEquals(0x7fffffff, title(titles, 0).getCurrentTextColor());
    }

    @Test
    // a phone's page; Robolectric's default page is too short for the whole VIP page
    @Config(qualifiers = "w360dp-h640dp")
    public void pathOpensVipPageWithTheCouponPackOfTheLevel() throws Exception {
        open("MineFragment", "VipFragment");
        // Waits both for the coupon list to exist and for the user's level to arrive from the
        // server.
        waitFor(() -> view("rcv_coupons") != null && "3".equals(AppConfig.vipLevel));
        RecyclerView cards = (RecyclerView) view("rcv");
        RecyclerView coupons = (RecyclerView) view("rcv_coupons");
        // the VIP 0 card is in view first; VIP 1-6 holds the user's level 3
        cards.scrollTo(cards.getChildAt(1).getLeft(), 0);
        assertEquals(4, coupons.getChildCount());
        // Idling lets the coupon list lay out so that it gets a real height.
        ShadowLooper.idleMainLooper();
        assertTrue(coupons.getHeight() > 0);
        assertEquals("每月2张", text(coupons.getChildAt(2), "tv_count"));
        cards.scrollTo(0, 0);
        assertEquals(0, coupons.getChildCount());
    }

    @Test
    public void minePageShowsTheAccountAndExchangesPoints() throws Exception {
        open();
        // Waits for both the points text and the two gift rows, which arrive from separate
        // requests.
        waitFor(() -> "积分：5000".equals(text("tv_points"))
                && ((RecyclerView) view("rcv_gifts")).getChildCount() == 2);
        assertEquals("player1", text("tv_user_name"));
        assertEquals(4, ((RecyclerView) view("rcv_points")).getChildCount());
        view("btn_exchange").performClick();
        waitFor(() -> "5000".equals(text("tv_own_value")));
        EditText input = (EditText) view("et_input");
        View ensure = view("btn_ensure");
        // 50 leaves the ensure button disabled, and 300 enables it.
        input.setText("50");
        assertFalse(ensure.isEnabled());
        input.setText("300");
        assertTrue(ensure.isEnabled());
        ensure.performClick();
        ((CommonEnsureDialog) ShadowDialog.getLatestDialog()).getEnsureBtn().performClick();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // 5000 minus the 300 exchanged points gives 4700.
        assertEquals("4700", text("tv_own_value"));
        // closing it refreshes the centre's pages
        view("btn_back").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("积分：4700", text("tv_points"));
        // opened again with the account and rates loaded: no request, the cached values show
        view("btn_exchange").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("4700", text("tv_own_value"));
        // the preview follows the server's rate
        AppConfig.pointsRate = 200;
        ((EditText) view("et_input")).setText("300");
        assertEquals("1.50", text("tv_xyb_value"));
    }

    @Test
    public void billListsLoadPageByPageUpToTheTotal() throws Exception {
        open("MineFragment", "BillFragment");
        for (String name : new String[]{"rcv_xyb_bill", "rcv_rmb_bill"}) {
            // Each list must show its first page of 10 before scrolling. The RMB list only becomes
            // visible after its tab is clicked.
            waitFor(() -> view(name) != null && ((RecyclerView) view(name)).getChildCount() == 10);
            if (name.endsWith("rmb_bill")) {
                view("tv_rmb_bill").performClick();
            }
            RecyclerView list = (RecyclerView) view(name);
            // the end of 10, then of 20 asks for the next page; the end of 25 (the total) asks no more
            for (int expected : new int[]{20, 25, 25}) {
                ShadowLooper.idleMainLooper();
                // A large scroll reaches the last row and triggers the load of the next page.
                list.scrollBy(0, 100000);
                waitFor(() -> list.getChildCount() == expected);
            }
            // The pause gives any extra page request time to land, so the assertion of 25 would
            // catch a stray fourth page.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(25, list.getChildCount());
        }
    }

    @Test
    public void rechargePageSetsTheRebateSwapsTheTagOnceAndWatchesTheOrder() throws Exception {
        open();
        ViewGroup titles = titles(activity);
        waitFor(() -> tag(titles) == ResourceUtils.getDrawableId(activity, "xy_tag_surprised"));
        ((UserCenterFragment) activity.getSupportFragmentManager().findFragmentById(id("fl_container"))).onRefreshTag();
        assertEquals(ResourceUtils.getDrawableId(activity, "xy_tag_surprised"), tag(titles));
        GridView grid = (GridView) view("gv_amounts");
        assertEquals("+5.0%", text(grid.getChildAt(0), "tv_rebate"));
        // Picking the second amount creates an order on the server. After markPaid, the page must
        // notice the paid order and show the success toast.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        waitFor(() -> server.lastOrderId() != null);
        server.markPaid(server.lastOrderId());
        waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void welfarePageReceivesAndCopiesGiftsAndOpensCoupons() throws Exception {
        open();
        ListView list = (ListView) view("lv_welfare");
        waitFor(() -> list.getChildCount() == 4);
        // The third row's button receives a gift, and then it changes to copying that gift's code.
        assertEquals("领取", text(list.getChildAt(2), "btn"));
        list.getChildAt(2).findViewById(id("btn")).performClick();
        waitFor(() -> "复制礼包码".equals(text(list.getChildAt(2), "btn")));
        list.getChildAt(2).findViewById(id("btn")).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XYW3-1001", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The second row's button replaces the top page with VipFragment.
        list.getChildAt(1).findViewById(id("btn")).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(id("fl_container")) instanceof VipFragment);
    }

    /**
     * get() comes before setup(), so mainActivity is set before onCreate runs. An empty path opens
     * the default page.
     */
    private UserCenterActivity open(String... path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                .putStringArrayListExtra("nextPage", new ArrayList<>(Arrays.asList(path)));
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class, intent);
        activity = controller.get();
        SdkConfig.mainActivity = activity;
        controller.setup();
        return activity;
    }

    private static int id(String name) {
        return ResourceUtils.getWidgetId(RuntimeEnvironment.getApplication(), name);
    }

    /**
     * The view of that id on the top page.
     */
    private View view(String name) {
        View top = activity.getSupportFragmentManager().findFragmentById(id("fl_container")).getView();
        View found = top.findViewById(id(name));
        return found != null ? found : activity.findViewById(id(name));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private static String text(View parent, String name) {
        return ((TextView) parent.findViewById(id(name))).getText().toString();
    }

    private static ViewGroup titles(UserCenterActivity activity) {
        // The tab views sit two levels down inside the indicator.
        ViewGroup indicator = activity.findViewById(id("magic_indicator"));
        return (ViewGroup) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0);
    }

    private static TextView title(ViewGroup titles, int i) {
        return titles.getChildAt(i).findViewById(id("tv_title"));
    }

    /**
     * Returns the resource id of the tag drawable on the third tab.
     */
    private static int tag(ViewGroup titles) {
        ImageView tag = titles.getChildAt(2).findViewById(id("iv_tag"));
        return shadowOf(tag.getDrawable()).getCreatedFromResId();
    }

    /**
     * Polls every 20 ms for up to 10 s. It idles the main looper before each check so that posted
     * callbacks can run, and fails with "timed out" once the deadline passes.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
