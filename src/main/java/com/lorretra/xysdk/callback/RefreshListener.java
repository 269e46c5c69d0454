/*
 * A one-method callback with no arguments or result; it carries only the signal.
 */
package com.lorretra.xysdk.callback;

public interface RefreshListener {
    void onRefreshTag();
}
