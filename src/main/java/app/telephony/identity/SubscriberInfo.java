package app.telephony.identity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SIM's subscriber identity as the telephony service reports it, and the counter that numbers
 * identity requests. Both readers need READ_PHONE_STATE and throw SecurityException without it.
 */
public final class SubscriberInfo {

    /** Message ids of identity requests, one per request, counting from 1. */
    public static final AtomicInteger requestCounter = new AtomicInteger();

    private SubscriberInfo() {
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The IMSI, or null when there is no telephony service or SIM. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId(Context context) {
        TelephonyManager telephonyManager = telephony(context);
        return telephonyManager == null ? null : telephonyManager.getSubscriberId();
    }

    /** The line's phone number (MSISDN), or null when unknown. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getLine1Number(Context context) {
        TelephonyManager telephonyManager = telephony(context);
        return telephonyManager == null ? null : telephonyManager.getLine1Number();
    }
}
