/*
 * Robolectric tests that drive the plugin against a local server. They build a plugin with an app
 * id and secret, tap the real login and pay dialogs, and check what the game heard through the
 * game list, where each listener callback appends one string. The SDK config's non-final public
 * fields are saved before each test and restored after it. Helpers wait by idling the main looper
 * and sleeping for up to 100 rounds, because API replies arrive on other threads.
 */
package com.elbeto.sdk.union.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elbeto.sdk.union.api.OnSDKListener;
import com.elbeto.sdk.union.api.OnSdkLogoutListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.lorretra.xysdk.TestServer;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.member.UserCenterActivity;
import com.lorretra.xysdk.server.SdkServer;
import com.lorretra.xysdk.tools.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class XiaoYaoSDKPluginTest {
    /**
     * Synchronized because callbacks may append from a network thread while the test thread reads.
     */
    private final List<String> game = Collections.synchronizedList(new ArrayList<String>());
    private final Map<Field, Object> saved = new HashMap<>();
    private SdkServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // getFields sees public fields only; final ones are skipped because they can't be set back
        // afterwards.
        for (Field f : SdkConfig.class.getFields()) {
            if (!Modifier.isFinal(f.getModifiers())) {
                saved.put(f, f.get(null));
            }
        }
        server = TestServer.start();
        // setup drives the activity to the resumed state, so dialogs and the float window can
        // attach to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Puts back state such as loginInfo that a login or logout changed, so one test's login
        // does not leak into the next.
        for (Map.Entry<Field, Object> e : saved.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    @Test
    public void loginEndToEndShowsTheFloatWindowAndDropsASecondLogin() throws Exception {
        XiaoYaoSDKPlugin plugin = plugin(SdkServer.APP_SECRET);
        plugin.login(activity);
        // Closing the first dialog must reach the game as a failed login.
        Dialog first = awaitDialog(null);
        view(first, "btn_login_close").performClick();
        awaitGame(1);
        assertEquals("loginFailed 登录失败", game.get(0));

        plugin.login(activity);
        Dialog dialog = awaitDialog(first);
        view(dialog, "btn_login").performClick();
        // With empty fields the local check stops the request, and only a toast appears.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        fill(dialog, SdkServer.USER, "wrong");
        TextView message = (TextView) view(dialog, "tv_login_msg");
        // The wrong-password reply comes back on another thread, so the loop idles until the
        // message view has text or 100 rounds pass.
        for (int i = 0; i < 100 && message.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("账号或密码错误", message.getText().toString());

        // The same dialog is reused with the right password; it must close, and the float window
        // must show.
        fill(dialog, SdkServer.USER, SdkServer.PASSWORD);
        awaitGame(2);
        assertEquals("login " + SdkServer.USER, game.get(1));
        assertFalse(dialog.isShowing());
        View floatWindow = floatWindow();
        assertEquals(View.VISIBLE, floatWindow.getVisibility());

        // Tapping the float window opens the user centre and sends a click statistic; the set of
        // op values must end up holding both login and click.
        floatWindow.performClick();
        Set<String> ops = new HashSet<>();
        for (int i = 0; i < 100 && ops.size() < 2; i++) {
            idle();
            for (Map<String, String> event : server.statistics()) {
                ops.add(event.get("op"));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("login", "click")), ops);
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A login while already logged in shows no new dialog and tells the game nothing.
        plugin.login(activity);
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(2, game.size());
    }

    @Test
    public void aFailedTokenCheckLetsTheNextLoginShowTheLoginView() throws Exception {
        XiaoYaoSDKPlugin plugin = plugin(SdkServer.APP_SECRET);
        plugin.login(activity);
        Dialog first = awaitDialog(null);
        // the host checks the sign with another secret than the channel's
        plugin.setSDKParams("{\"appSecret\":\"other\"}");
        fill(first, SdkServer.USER, SdkServer.PASSWORD);
        awaitGame(1);
        assertEquals("loginFailed token check failed", game.get(0));
        plugin.login(activity);
        // awaitDialog(first) needs a different dialog that is showing, so a failed check must not
        // leave login blocked.
        awaitDialog(first);
    }

    @Test
    public void initFailureWithAWrongSecretIsALoginFailure() throws Exception {
        // A bad secret makes init fail before any dialog appears; assertNull checks that no dialog
        // was shown at all.
        plugin("wrong-secret").login(activity);
        awaitGame(1);
        assertEquals("loginFailed 渠道SDK初始化失败", game.get(0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void payCodesReachTheGameAndExitStopsAWatchedOrder() throws Exception {
        XiaoYaoSDKPlugin plugin = loggedIn();
        // Empty server pay data is refused synchronously, so the failure is already at index 1
        // without waiting.
        plugin.pay(activity, payInfo(""));
        assertEquals("payFailed server pay data is null", game.get(1));

        Dialog dialog = pay(plugin, "6");
        // The product name is shown as given, and the amount is shown with the currency string
        // resource added.
        assertEquals("60元宝", ((TextView) view(dialog, "tv_pay_product")).getText().toString());
        assertEquals("6元", ((TextView) view(dialog, "tv_pay_amount")).getText().toString());
        view(dialog, "btn_pay").performClick();
        awaitOrder(null);
        // awaitOrder has seen the order made and watched; the sleep gives the poller time to poll
        // while the server still has the order unpaid.
        Thread.sleep(1200);
        idle();
        assertEquals("the order stays unpaid until billing says so", 2, game.size());
        // Once the order is marked paid, the poller's next check sees it, the game gets paySuccess
        // and the dialog closes.
        server.markPaid(server.lastOrderId());
        awaitGame(3);
        assertEquals("paySuccess", game.get(2));
        assertFalse(dialog.isShowing());

        // A money value of 0 is refused when the order is made, which reaches the game as a pay
        // failure.
        view(pay(plugin, "0"), "btn_pay").performClick();
        awaitGame(4);
        assertEquals("payFailed 订单出错", game.get(3));

        // Closing before pay, when no order exists, reaches the game as a cancel.
        view(pay(plugin, "6"), "btn_pay_close").performClick();
        awaitGame(5);
        assertEquals("payCancel", game.get(4));

        // Keeps the previous order id so awaitOrder waits for a new, different one.
        String paid = server.lastOrderId();
        view(pay(plugin, "6"), "btn_pay").performClick();
        awaitOrder(paid);
        // Destroying the activity while an order is watched must end it as not completed, clear
        // loginInfo and remove the float window.
        plugin.onDestroy(activity);
        awaitGame(6);
        assertEquals("payFailed 订单未完成", game.get(5));
        assertNull(SdkConfig.loginInfo);
        assertNull(floatWindow());
    }

    @Test
    public void sdkLogoutTellsTheGameAndPauseResumeActOnlyWhileLoggedIn() throws Exception {
        XiaoYaoSDKPlugin plugin = loggedIn();
        View floatWindow = floatWindow();
        // While logged in, pause hides the float window and resume shows it again.
        plugin.onPause(activity);
        assertEquals(View.GONE, floatWindow.getVisibility());
        plugin.onResume(activity);
        assertEquals(View.VISIBLE, floatWindow.getVisibility());
        plugin.onPause(activity);

        // Logging out from the user centre finishes it, tells the game and clears loginInfo; after
        // that, resume no longer shows the float window.
        Activity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        idle();
        centre.findViewById(ResourceUtils.getWidgetId(centre, "btn_logout")).performClick();
        assertTrue(centre.isFinishing());
        assertEquals("logout", game.get(1));
        assertNull(SdkConfig.loginInfo);
        plugin.onResume(activity);
        assertEquals(View.GONE, floatWindow.getVisibility());
    }

    @Test
    public void isPureNumberAcceptsDigitsOnly() {
        assertTrue(XiaoYaoSDKPlugin.isPureNumber("100001"));
        assertFalse(XiaoYaoSDKPlugin.isPureNumber("10a01"));
        // An empty string counts as a pure number.
        assertTrue(XiaoYaoSDKPlugin.isPureNumber(""));
    }

    @Test
    public void reportedRoleIdsAreCachedMissingOnesAsEmptyAndNullIsIgnored() {
        XiaoYaoSDKPlugin plugin = plugin(SdkServer.APP_SECRET);
        RoleInfo role = new RoleInfo();
        role.setServerId("s1");
        role.setRoleId("r1");
        plugin.onReportRoleInfo(role);
        assertEquals("r1", plugin.mCacheRoleId);
        assertEquals("s1", plugin.mCacheServerId);
        // A null report is ignored and keeps the cache; a role with no ids sets both cached values
        // to "".
        plugin.onReportRoleInfo(null);
        assertEquals("r1", plugin.mCacheRoleId);
        plugin.onReportRoleInfo(new RoleInfo());
        assertEquals("", plugin.mCacheRoleId);
        assertEquals("", plugin.mCacheServerId);
    }

    /**
     * Builds a plugin with the server's app id and the given secret, records each callback as one
     * string in game, then runs the application-create hook as a host app would.
     */
    private XiaoYaoSDKPlugin plugin(String secret) {
        XiaoYaoSDKPlugin plugin = new XiaoYaoSDKPlugin(activity);
        plugin.setSDKParams("{\"appId\":\"" + SdkServer.APP_ID + "\",\"appSecret\":\"" + secret + "\"}");
        plugin.setOnSDKListener(new OnSDKListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                game.add("login " + userInfo.getUserName());
            }

            @Override
            public void onLoginFailed(String msg) {
                game.add("loginFailed " + msg);
            }

            @Override
            public void onPaySuccess() {
                game.add("paySuccess");
            }

            @Override
            public void onPayFailed(String msg) {
                game.add("payFailed " + msg);
            }

            @Override
            public void onPayCancel() {
                game.add("payCancel");
            }
        });
        plugin.setOnSdkLogoutListener(new OnSdkLogoutListener() {
            @Override
            public void onLogout(Object o) {
                game.add("logout");
            }
        });
        plugin.onApplicationCreate(activity.getApplication());
        return plugin;
    }

    /**
     * A full login that must be the game's first entry, so later checks index game from 1.
     */
    private XiaoYaoSDKPlugin loggedIn() throws Exception {
        XiaoYaoSDKPlugin plugin = plugin(SdkServer.APP_SECRET);
        plugin.login(activity);
        fill(awaitDialog(null), SdkServer.USER, SdkServer.PASSWORD);
        awaitGame(1);
        assertEquals("login " + SdkServer.USER, game.get(0));
        return plugin;
    }

    private static PayInfo payInfo(String serverPayData) {
        PayInfo payInfo = new PayInfo();
        payInfo.setProductName("60元宝");
        payInfo.setServerPayData(serverPayData);
        return payInfo;
    }

    private Dialog pay(XiaoYaoSDKPlugin plugin, String money) {
        // The pay data is JSON with attach, money and sign, where only money varies; the dialog is
        // read straight away, so pay must show it synchronously.
        plugin.pay(activity, payInfo("{\"attach\":\"a1\",\"money\":\"" + money + "\",\"sign\":\"s\"}"));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * String.valueOf turns null into "null", so a null before compares without failing; the loop
     * idles while the last order is still the old one or is not yet watched.
     */
    private void awaitOrder(String before) throws InterruptedException {
        // the pay view watches the order once it asks the server whether the order is paid
        for (int i = 0; i < 100 && (String.valueOf(before).equals(String.valueOf(server.lastOrderId()))
                || !server.watched(server.lastOrderId())); i++) {
            idle();
        }
    }

    /**
     * Fills both fields and taps login, which starts the request.
     */
    private void fill(Dialog login, String account, String password) {
        ((TextView) view(login, "et_account")).setText(account);
        ((TextView) view(login, "et_password")).setText(password);
        view(login, "btn_login").performClick();
    }

    private View view(Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtils.getWidgetId(activity, name));
    }

    private View floatWindow() {
        return activity.findViewById(ResourceUtils.getWidgetId(activity, "tv_float"));
    }

    /**
     * Returns the latest dialog that is showing and is not before, or throws after 100 rounds of
     * about 50 ms each.
     */
    private Dialog awaitDialog(Dialog before) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                return dialog;
            }
            idle();
        }
        throw new AssertionError("no dialog");
    }

    private void awaitGame(int count) throws InterruptedException {
        for (int i = 0; i < 100 && game.size() < count; i++) {
            idle();
        }
        // The list is the failure message, so a mismatch shows what the game actually heard; too
        // many entries fail as well.
        assertEquals(game.toString(), count, game.size());
    }

    private static void idle() throws InterruptedException {
        // Runs the queued main-thread work, then sleeps 50 ms so server and network threads can
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
