package com.lorretra.xysdk.config;

import com.lorretra.xysdk.bean.RebateResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge rebates as last loaded by ApiClient.getRebateInfo.
 */
public class RebateConfig {
    /**
     * These fields are static and shared. They start empty with status -1, so before the first
     * load neither the festival stages nor the flat ratio apply.
     */
    public static List<RebateResultBean.Stage> rebateStages = new ArrayList<>();
    /**
     * 0 while the flat ratio holds.
     */
    public static int rebateStatus = -1;
    public static int rebateRatio = 0;

    /**
     * The server sends festival stages only while a festival rebate runs.
     */
    public static boolean isFestivalRebateInvalid() {
        return rebateStages.isEmpty();
    }
}
