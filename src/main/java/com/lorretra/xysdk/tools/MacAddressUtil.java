/*
 * Builds the Wi-Fi MAC address as a colon-separated string, trying the wlan0 network interface
 * first, then WifiManager's connection info, then a fixed value; no path returns null.
 */
package com.lorretra.xysdk.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The Wi-Fi MAC address: from the wlan0 interface, else what WifiManager reports (Android 6 and
 * later report "02:00:00:00:00:00").
 */
public class MacAddressUtil {

    public static String getWlanMac(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // The name match ignores case, and an interface with a null or empty hardware
                // address is passed over, so the method never returns an empty string from this
                // loop.
                if ("wlan0".equalsIgnoreCase(nif.getName()) && mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two lowercase hex digits, and a colon goes before
                        // every byte but the first, so a six-byte address gives 17 characters.
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // fall back to WifiManager
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (SecurityException e) {
            // no ACCESS_WIFI_STATE
        }
        // Reached when wlan0 is absent or unreadable and WifiManager gives no address.
        return "02:00:00:00:00:00";
    }
}
