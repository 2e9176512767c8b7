package com.telleria.circlehome.logic;

import android.app.Application;
import android.content.Context;

import com.telleria.circlehome.utils.Logger2;

/**
 * Start-up registration with the outside analytics, attribution, support-chat and billing
 * services. Those services are not part of this build, so registration only records that it was
 * asked for.
 */
public final class MixpanelHelper {

    private static final String TAG = MixpanelHelper.class.getSimpleName();

    private MixpanelHelper() {
    }

    public static void initBillingClient(Context context) {
        Logger2.d(TAG, "initBillingClient");
    }

    public static void startKochavaTracker(Context context) {
        Logger2.d(TAG, "startKochavaTracker");
    }

    public static void registerWithMixpanel(Context context) {
        Logger2.d(TAG, "registerWithMixpanel");
    }

    public static void initializeIntercom(Application application) {
        Logger2.d(TAG, "initializeIntercom");
    }

    /** Sends the analytics events still queued (called when the start screen closes). */
    public static void flushMixpanelEvents(Context context) {
        Logger2.d(TAG, "flushMixpanelEvents");
    }
}
