package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.logic.features.FeatureFlags;

/** Where the account screens send the user: the subscription flow, unless this is a beta install. */
public final class AccountNavigator {

    private AccountNavigator() {
    }

    public static boolean isBetaUser(Context context) {
        return FeatureFlags.isBetaEnabled(context);
    }

    /** Opens the subscription flow; nextClass is the screen to go on to afterwards. */
    public static void openSubscription(Context context, Class<?> nextClass) {
        FeatureFlags.startSubFlow(context, nextClass);
    }
}
