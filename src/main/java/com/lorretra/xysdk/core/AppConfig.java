package com.lorretra.xysdk.core;

import com.lorretra.xysdk.bean.AccountResultBean;
import com.lorretra.xysdk.bean.PointsConvertResultBean;

/**
 * The logged-in account's member data and the points conversion rules, as last loaded by
 * ApiClient.
 */
public class AppConfig {
    /**
     * An account older than this is loaded again.
     */
    private static final long ACCOUNT_MAX_AGE = 5 * 60 * 1000;

    public static String vipLevel = "0";
    /**
     * The points the user owns.
     */
    public static int ownValue = 0;
    /**
     * Points for one coin; 0 until the conversion info is loaded.
     */
    public static int pointsRate = 0;
    public static int validMonths = 0;

    private static String accountUser;
    private static long accountTime;

    /**
     * True when another user has logged in since the last load, or when that load is over 300000
     * ms (five minutes) old. Before any load accountUser is null, so the first call is always
     * true.
     */
    public static boolean needUpdateAccount() {
        return !SdkConfig.userName.equals(accountUser) || System.currentTimeMillis() - accountTime > ACCOUNT_MAX_AGE;
    }

    public static boolean needUpdateConvertInfo() {
        // The rate stays 0 until it is loaded, so any rate that is not positive asks for it again.
        return pointsRate <= 0;
    }

    /**
     * Only ApiClient writes here. The current userName is recorded so needUpdateAccount can tell
     * when the user has changed.
     */
    static void setAccount(AccountResultBean account) {
        vipLevel = account.getVip();
        ownValue = account.getPoints();
        accountUser = SdkConfig.userName;
        accountTime = System.currentTimeMillis();
    }

    static void setConvertInfo(PointsConvertResultBean info) {
        pointsRate = info.getRate();
        validMonths = info.getValidmonths();
    }
}
