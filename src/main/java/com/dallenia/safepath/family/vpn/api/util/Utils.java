package com.dallenia.safepath.family.vpn.api.util;

import android.content.Context;

import app.resources.R;

/**
 * Build settings of the local VPN, read from the app's resources: the native library's name, the
 * customer the VPN reports as, and the native logging and packet capture switches.
 */
public final class Utils {

    private Utils() {
    }

    public static String getVpnLibraryName(Context context) {
        return context.getString(R.string.vpn_library_name);
    }

    public static Integer getCustomerIdentifier(Context context) {
        return context.getResources().getInteger(R.integer.customer_identifier);
    }

    public static boolean isNativeLogsEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.native_logs_enabled);
    }

    public static boolean isPcapEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.pcap_enabled);
    }
}
