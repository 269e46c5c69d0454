// A stand-in for the union SDK host: the game's exit callback.
package com.elbeto.sdk.union.api;

public interface OnExitListener {
    void onExit();
}
