package com.elbeto.sdk.union.plugin;

/**
 * One step of the plug-in's login chain reporting whether it succeeded.
 */
public interface OnEventChainListener {
    /**
     * isSuccess gives the outcome of the step; msg is passed with either value.
     */
    void onExecute(boolean isSuccess, String msg);
}
