package com.telleria.circlehome.deletion_prevention.logic;

import android.content.Context;

import app.util.DateFormatter;

/** Whether the deletion prevention (accessibility) service of this app is switched on. */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /** True when one of this app's accessibility services is enabled in the system settings. */
    public static boolean accessibilityServiceEnabled(Context context) {
        return DateFormatter.isAccessibilityServiceEnabled(context);
    }
}
