package app.analytics.events;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.analytics.Analytics;
import app.log2.AppLogger;

import java.io.IOException;

/**
 * Thread which looks up advertising info.
 */
public class AdvertisingInfoThread extends Thread {
    /**
     * Both are fixed at construction. run() writes advertisingId into the shared info object.
     */
    public final EventTracker dispatcher;
    public final LifecycleEventData info;

    public AdvertisingInfoThread(EventTracker dispatcher, LifecycleEventData info) {
        this.dispatcher = dispatcher;
        this.info = info;
    }

    @Override
    public void run() {
        Context context = Analytics.appContext;
        // Does nothing when the app context has not been set.
        if (context != null) {
            try {
                b.l.a.b.a.a.a.a_2 i = b.l.a.b.a.a.a.b(context);

                info.advertisingId = i.b;
                // The info event is queued before Analytics.dispatch runs. If the lookup
                // throws one of the listed exceptions, neither happens, and the exception is
                // logged.
                dispatcher.addPendingEvent("analytics.info.advertising_info",
                        dispatcher.createInfoEvent("analytics.info.advertising_info", info));

                Analytics.dispatch(i.a);
            } catch (GooglePlayServicesRepairableException
                    | GooglePlayServicesNotAvailableException
                    | IOException | IllegalStateException e) {
                AppLogger.logThrowable(e);
            }
        }
    }
}
