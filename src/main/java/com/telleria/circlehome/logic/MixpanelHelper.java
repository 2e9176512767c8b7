package com.telleria.circlehome.logic;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.telleria.circlehome.utils.LocaleHelper;

import java.util.Locale;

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

    /** The Mixpanel client of the app (the stand-in keeps events in the log). */
    public static MixpanelAPI getMixpanelAPI(Context context) {
        return MixpanelAPI.getInstance(context, context.getPackageName());
    }

    /** The device's current locale, which the analytics and sign-in services are told. */
    public static Locale getCurrentLocale(Context context) {
        return LocaleHelper.getCurrentLocale(context);
    }

    public static void registerWithApptentive(Application application) {
        Logger2.d(TAG, "registerWithApptentive");
    }

    public static void registerWithIntercom(Context context, Application application) {
        Logger2.d(TAG, "registerWithIntercom");
    }

    /**
     * Whether the app was opened through a deep link (a data address); the link is recorded for
     * the analytics of the opened screen.
     */
    public static boolean handleDeepLink(Context context, Intent intent, String deepLink) {
        if (deepLink == null || deepLink.isEmpty()) {
            return false;
        }
        Logger2.d(TAG, "handleDeepLink " + deepLink);
        if (intent != null) {
            intent.putExtra("com.telleria.circlehome.EXTRA_DEEPLINK", deepLink);
        }
        return true;
    }
}
