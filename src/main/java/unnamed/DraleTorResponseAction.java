/*
 * Handles the two answer buttons of a Material Dialogs dialog. Each answer builds a
 * DraleTorResponse event whose NotificationAction parameter is "No" or "Yes", passes it to the
 * analytics delegate, then sends a pending intent held by PendingIntents.INSTANCE. Callers use the
 * shared NO_RESPONSE and YES_RESPONSE instances, which carry ids 0 and 1; the dialog passes itself
 * to d, which returns Unit. "No" sends the delete intent and "Yes" the content intent, and a null
 * intent is skipped. Any exception, including checked ones from PendingIntent.send, leaves d
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.device.settings.DeviceSettings;
import app.permission.prompts.PendingIntents;

import com.afollestad.materialdialogs.MaterialDialog;

// Answer buttons of the pick-me-up notification dialog: 0 is "No", 1 is "Yes".
public final class DraleTorResponseAction extends x2.o.c.k implements x2.o.b.l<MaterialDialog, kotlin.Unit> {
    public static final DraleTorResponseAction NO_RESPONSE = new DraleTorResponseAction(0);
    public static final DraleTorResponseAction YES_RESPONSE = new DraleTorResponseAction(1);
    /**
     * Set once in the constructor; any value other than 0 or 1 makes d throw NullPointerException.
     */
    public final int $id;

    public DraleTorResponseAction(int id) {
        super(1);
        this.$id = id;
    }

    @Override
    public final Object d(Object arg) {
        try {
            MaterialDialog builder = (MaterialDialog)arg;
            int id = this.$id;
            switch (id) {
                case 0:
                    // A null dialog argument throws NullPointerException here, before any event is
                    // built or intent sent.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "it");
                    Bundle bundle = new Bundle();
                    bundle.putString("NotificationAction", "No");
                    AnalyticsTracker analytics = PendingIntents.INSTANCE.getAnalytics();
                    if (analytics == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    } else {
                        // The delegate is read only after refreshDelegate; a null delegate skips
                        // the event, but the intent below is still sent.
                        analytics.refreshDelegate();
                        AnalyticsTracker.Delegate delegate = analytics.delegate;
                        if (delegate != null) {
                            // The delegate is assumed to be a FirebaseEventLogger; any other
                            // Delegate implementation throws ClassCastException, which the catch
                            // below rethrows unchanged.
                            FirebaseEventLogger logger = (FirebaseEventLogger)delegate;
                            // When offline mode is not allowed, both the event call and the debug
                            // lines are skipped.
                            if (logger.settings.isOfflineModeAllowed()) {
                                logger.analytics.a.d(null,"DraleTorResponse", bundle, false, true, null);
                                if (DeviceSettings.isAnalyticsEventsLogging()) {
                                    Object[] values = { "DraleTorResponse" };
                                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", values);
                                    // One debug line per bundle key; with only NotificationAction
                                    // in the bundle, this gives two lines in all: the "sent" line
                                    // and one Parameter line.
                                    for (String str: bundle.keySet()) {
                                        values = new Object[]{"DraleTorResponse", str, bundle.get(str)};
                                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", values);
                                    }
                                }
                            }
                        }
                    }
                    // The "No" answer ends with the delete intent; if PendingIntents holds none,
                    // the answer only records the event.
                    PendingIntent intent = PendingIntents.INSTANCE.getDeleteIntent();
                    if (intent != null) {
                        intent.send();
                    }
                    return kotlin.Unit.INSTANCE;
                case 1:
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "it");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("NotificationAction", "Yes");
                    AnalyticsTracker analytics2 = PendingIntents.INSTANCE.getAnalytics();
                    if (analytics2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    } else {
                        analytics2.refreshDelegate();
                        AnalyticsTracker.Delegate delegate = analytics2.delegate;
                        if (delegate != null) {
                            FirebaseEventLogger logger = (FirebaseEventLogger)delegate;
                            if (logger.settings.isOfflineModeAllowed()) {
                                logger.analytics.a.d(null, "DraleTorResponse", bundle2, false, true, null);
                                if (DeviceSettings.isAnalyticsEventsLogging()) {
                                    Object[] values = {"DraleTorResponse"};
                                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", values);
                                    for (String str : bundle2.keySet()) {
                                        values = new Object[]{"DraleTorResponse", str, bundle2.get(str)};
                                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", values);
                                    }
                                }
                            }
                        }
                    }
                    // The "Yes" path differs from "No" only in the parameter value and in sending
                    // the content intent.
                    PendingIntent intent2 = PendingIntents.INSTANCE.getContentIntent();
                    if (intent2 != null) {
                        intent2.send();
                    }
                    return kotlin.Unit.INSTANCE;
                default:
                    throw null;
            }
        } catch (Throwable thrown) {
            // The catch covers the whole body, so ClassCastException,
            // UninitializedPropertyAccessException and PendingIntent.CanceledException all reach
            // the caller as they were thrown.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as PendingIntent.CanceledException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the Throwable is thrown as it is;
        // the method never returns, and the RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
