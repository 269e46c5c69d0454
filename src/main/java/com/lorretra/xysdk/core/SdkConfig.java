package com.lorretra.xysdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.lorretra.xysdk.GameParamInfo;
import com.lorretra.xysdk.GameUserInfo;

/**
 * The SDK's state for this process.
 */
public class SdkConfig {
    /**
     * The SDK server's base address and the statistics address: settings, given by whoever starts
     * the SDK; nothing is written here.
     */
    public static String serverUrl = "";
    public static String statisticsUrl = "";

    /**
     * The pinned server keys are completed from these parts, which this source does not hold.
     */
    public static String keyPartA = "";
    public static String keyPartB = "";
    public static String keyPartC = "";
    public static String keyPartD = "";
    public static String keyPartE = "";
    public static String keyPartF = "";

    /**
     * 2001 mobile, 2002 market, anything else the plain SDK.
     */
    public static int sdkMode = 0;
    public static boolean walletEnabled = true;
    public static boolean rebateEnabled = true;

    public static Context sdkContext;
    public static Activity mainActivity;
    /**
     * Set from the start, so session() and login() can read an appid before initSDK. initSDK
     * replaces it.
     */
    public static GameParamInfo appInfo = new GameParamInfo();
    public static String appName = "";

    /**
     * Null until a login succeeds; session() then adds its username, timestamp and sign. userName
     * stays "" until then.
     */
    public static GameUserInfo loginInfo;
    public static String userName = "";

    /**
     * A guess from build strings only: true when the fingerprint, hardware or product carries the
     * marks of the standard emulator images.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk");
    }
}
