/*
 * Sends analytics events for clicks, detail views, logins and registrations as JSON to
 * SdkConfig.statisticsUrl. Each public method builds a map, fills the common fields through
 * initXYSDKHeader, adds its own action, op and event fields, and serializes the map with Gson.
 * postHttp then sends it on a new thread, so callers never block and failures are only printed.
 * Most common fields are cached in static fields once a lookup succeeds, with "-1" (or defaultMac
 * for mac) marking "not yet known".
 */
package com.lorretra.xysdk.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.lorretra.xysdk.core.SdkConfig;

import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter {
    /**
     * Serves as the "not yet known" marker for mac; any other value stops further lookups.
     */
    private static String defaultMac = "01:23:45:67:89:ab";
    // 静态默认值
    private static String userName = "-1";
    private static String channel = "-1";
    private static String mac = defaultMac;
    private static String networkType = "-1";
    private static String agent = "-1";
    /**
     * Fixed and never recomputed, unlike the other fields.
     */
    private static String sdkVersion = "537";
    private static String sdkType = "-1";

    private static String appName = "-1";

    public static void clickStatistics(Context context,String module,String resourceType,String position) {
        Map<String, String> body = new HashMap<>();
        initXYSDKHeader(context,body);
        body.put("action", "postacsdkmanagementop");
        body.put("op", "click");
        body.put("module", module);
        // Empty strings are sent as "-1", matching the other unknown fields.
        body.put("resourceType",("".equals(resourceType) ? "-1" : resourceType));
        body.put("position", ("".equals(position) ? "-1" : position));

        postHttp(new Gson().toJson(body));
    }

    public static void detailStatistics(Context context, String type, String module) {
        Map<String, String> body = new HashMap<>();
        initXYSDKHeader(context,body);
        body.put("action", "postacsdkmanagementop");
        body.put("op", "detail");
        body.put("type", type);
        body.put("module", module);

        postHttp(new Gson().toJson(body));
    }

    private static void initXYSDKHeader(Context context,Map<String,String> body) {
        // Re-read on every call, so a login or logout is reflected in the next event; an empty
        // name is sent as "-1".
        if ("".equals(SdkConfig.userName)) {
            userName = "-1";
        } else {
            userName = SdkConfig.userName;
        }
        body.put("userName", userName);

        // Looked up only while still "-1"; if the lookup itself returns "-1", it is retried on the
        // next event.
        if ("-1".equals(channel)) {
            channel = ChannelUtil.getChannel(context);
        }
        body.put("channel", channel);

        if ("-1".equals(agent)) {
            // Agent stays "-1" until loginInfo exists, so events sent before login carry "-1" and
            // the next call tries again.
            if (SdkConfig.loginInfo != null) {
                agent = (SdkConfig.isEmulator() ? "pc" : "mobile");
            }
        }
        body.put("agent", agent);

        // Looked up until the result differs from defaultMac, then reused.
        if (defaultMac.equals(mac))
            mac = MacAddressUtil.getWlanMac(context);
        body.put("mac", mac);

        if ("-1".equals(networkType))
            networkType = NetworkUtil.getNetworkType(context);
        body.put("networkType", networkType);

        body.put("sdkVersion", sdkVersion);

        if ("-1".equals(sdkType))
            sdkType = (SdkConfig.sdkMode == 2001 ? "mobile" : SdkConfig.sdkMode == 2002 ? "market" : "sdk");
        body.put("sdkType", sdkType);

        // Refreshed from SdkConfig while still "-1" or blank, so an empty SdkConfig.appName leaves
        // it eligible for refresh next time.
        if ("-1".equals(appName) || "".equals(appName.trim()) || appName.trim().length() == 0) {
            appName = SdkConfig.appName;
        }

        // Read on every call; SdkConfig.appInfo must be set before any event is reported, since
        // getAppid is called on it directly.
        body.put("appId", SdkConfig.appInfo.getAppid());
        body.put("appName", appName);
    }

    public static void loginStatistics(Context context, String type, String module) {
        Map<String, String> body = new HashMap<>();
        initXYSDKHeader(context,body);
        body.put("action", "postacsdkmanagementop");
        body.put("module", module);
        body.put("op", "login");
        body.put("type", type);

        postHttp(new Gson().toJson(body));
    }

    private static void postHttp(String bodyStr) {
        // Starts a new thread for each event rather than using a shared pool.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient.postJson(SdkConfig.statisticsUrl, bodyStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 注册行为统计
     */
    public static void registerStatistics(Context context, String type, String module) {
        Map<String, String> body = new HashMap<>();
        initXYSDKHeader(context,body);
        body.put("action", "postacsdkmanagementop");
        body.put("module", module);
        body.put("op", "register");
        body.put("type", type);

        postHttp(new Gson().toJson(body));
    }
}
