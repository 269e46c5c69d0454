/*
 * Drives the union plug-in through a game's whole session on Robolectric: it starts a local
 * SdkServer, points SdkConfig's URLs at it, builds an Activity, then calls the plug-in's
 * lifecycle, login, pay, role report, logout and exit in that order. Each SDK callback goes
 * through game(), which prints it and bumps a shared counter. awaitEvents waits on that counter
 * and awaitDialog waits for the newest shown dialog. Both wait by idling the main looper and
 * sleeping, so callbacks posted to the UI thread get run between checks.
 */
package com.lorretra.xysdk.example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnSDKListener;
import com.elbeto.sdk.union.api.OnSdkLogoutListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.elbeto.sdk.union.plugin.XiaoYaoSDKPlugin;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.server.SdkServer;
import com.lorretra.xysdk.tools.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The union host's part, as a game would see it: load the plug-in, log in, pay, report the role,
 * log out and exit against the SDK server stand-in. Run it with -Dtest=GameHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {
    /**
     * Count of SDK callbacks heard so far, written in game() and read in awaitEvents, both holding
     * this object's lock. It only grows, so each wait passes a running total.
     */
    private int events;

    @Test
    public void run() throws Exception {
        SdkServer server = new SdkServer();
        server.start();
        // Both URLs are set before the plug-in is created or called; the statistics URL is the
        // same server with /stat appended.
        SdkConfig.serverUrl = server.url();
        SdkConfig.statisticsUrl = server.url() + "/stat";
        final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        final XiaoYaoSDKPlugin plugin = new XiaoYaoSDKPlugin(game);
        // The app id and secret come from SdkServer's own constants, so the plug-in and the local
        // server agree.
        plugin.setSDKParams("{\"appId\":\"" + SdkServer.APP_ID + "\",\"appSecret\":\"" + SdkServer.APP_SECRET + "\"}");
        plugin.setOnSDKListener(new OnSDKListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                game("onLoginSuccess " + userInfo.getUserName());
            }

            @Override
            public void onLoginFailed(String msg) {
                game("onLoginFailed " + msg);
            }

            @Override
            public void onPaySuccess() {
                game("onPaySuccess");
            }

            @Override
            public void onPayFailed(String msg) {
                game("onPayFailed " + msg);
            }

            @Override
            public void onPayCancel() {
                game("onPayCancel");
            }
        });
        plugin.setOnSdkLogoutListener(new OnSdkLogoutListener() {
            @Override
            public void onLogout(Object o) {
                game("onLogout");
            }
        });
        plugin.onApplicationCreate(game.getApplication());
        plugin.onCreate(game);
        plugin.onResume(game);

        System.out.println("host: login");
        plugin.login(game);
        // Passing null accepts the first dialog that is showing.
        Dialog login = awaitDialog(null);
        ((EditText) login.findViewById(id(game, "et_account"))).setText(SdkServer.USER);
        ((EditText) login.findViewById(id(game, "et_password"))).setText(SdkServer.PASSWORD);
        login.findViewById(id(game, "btn_login")).performClick();
        // Waits for the first callback, whether login succeeded or failed; either one counts.
        awaitEvents(1);

        System.out.println("host: pay");
        PayInfo payInfo = new PayInfo();
        payInfo.setProductName("60元宝");
        payInfo.setServerPayData("{\"attach\":\"cp-order-1\",\"money\":\"6\",\"sign\":\"cp-sign\"}");
        plugin.pay(game, payInfo);
        // Passing the login dialog skips it while it is still the latest, so only a newer dialog
        // is returned.
        Dialog pay = awaitDialog(login);
        pay.findViewById(id(game, "btn_pay")).performClick();
        // The pay view watches the order once it asks the server whether the order is paid.
        while (server.lastOrderId() == null || !server.watched(server.lastOrderId())) {
            idle();
        }
        // Billing is a stand-in: the order stays unpaid, so the player closes the pay view.
        System.out.println("player: closes the pay view of order " + server.lastOrderId());
        pay.findViewById(id(game, "btn_pay_close")).performClick();
        // The total is cumulative: one login callback plus one pay callback makes two.
        awaitEvents(2);

        RoleInfo role = new RoleInfo();
        role.setServerId("s1");
        role.setRoleId("r1");
        role.setRoleName("hero");
        System.out.println("host: onReportRoleInfo");
        // No callback is awaited after the role report, logout or exit.
        plugin.onReportRoleInfo(role);

        System.out.println("host: logout");
        plugin.logout(game);
        System.out.println("host: exit");
        plugin.exit(game, role, new OnExitListener() {
            @Override
            public void onExit() {
                game("onExit");
                game.finish();
                plugin.onDestroy(game);
            }
        });
        // The server stops as soon as exit() returns, without awaiting onExit.
        server.stop();
    }

    private synchronized void game(String what) {
        System.out.println("game: " + what);
        events++;
    }

    /**
     * Up to 200 rounds of idle(), each sleeping 50 ms, so about 10 seconds of sleep before it
     * throws.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            synchronized (this) {
                if (events >= count) {
                    return;
                }
            }
            idle();
        }
        throw new IllegalStateException("the game heard nothing");
    }

    /**
     * Returns Robolectric's newest recorded dialog once it differs from before and is showing,
     * within the same 200-round limit.
     */
    private static Dialog awaitDialog(Dialog before) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                return dialog;
            }
            idle();
        }
        throw new IllegalStateException("no dialog");
    }

    /**
     * Runs the tasks due on the paused main looper, then sleeps so work on other threads can
     * progress before the next check.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    private static int id(Activity activity, String name) {
        return ResourceUtils.getWidgetId(activity, name);
    }
}
