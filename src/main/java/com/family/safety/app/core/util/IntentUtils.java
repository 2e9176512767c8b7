package com.family.safety.app.core.util;

import android.content.Context;
import android.content.Intent;

/**
 * Checks on intents before they are started.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /** True when some activity on the device handles the intent, so starting it cannot fail. */
    public static boolean isResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
