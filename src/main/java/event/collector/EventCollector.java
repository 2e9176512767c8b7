/*
 * Lazily creates one process-wide EventCollector, which on construction creates or reuses the
 * shared EventManager and keeps it in a static field. Creation is allowed only on the main thread
 * with a non-null context, and getInstance uses double-checked locking on the class. Two action
 * name strings are built from the class's canonical name.
 */
package event.collector;

import android.content.Context;
import android.os.Looper;

import app.log2.AppLogger;
import connection.core.ConnectionSession;

public class EventCollector {

    /**
     * The tokenWasExpiredAction
     */
    public static String tokenExpiredAction = EventCollector.class.getCanonicalName() + ".dat_token_expired";

    /**
     * The cycleCompleteAction
     */

    public static final String cycleCompleteAction = EventCollector.class.getCanonicalName() + ".cycle_complete";
    /**
     * The instance
     */
    public static volatile EventCollector instance = null;

    /**
     * The event manager
     */
    public static volatile EventManager eventManager = null;

    /**
     * Whether a collection cycle completed
     */
    public static boolean cycleComplete = false;

    public EventCollector(Context context) {

        // Direct construction after an instance exists throws, so getInstance is the only way to
        // create one.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() only to create instance of EventCollector.");
        }

        // Double-checked locking on EventManager.class keeps to a single EventManager, whose
        // constructor starts its worker thread.
        if (EventManager.instance == null) {
            synchronized (EventManager.class) {
                if (EventManager.instance == null) {
                    EventManager.instance = new EventManager(context);
                }
            }
        }
        // The field is static, so every caller shares this one manager.
        eventManager = EventManager.instance;
    }

    /**
     * Returns the EventCollector, creating it on first use.
     */
    public static EventCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (EventCollector.class) {
                // The thread and context checks run only while no instance exists; once one is
                // created, any thread gets it back without them.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (context != null) {
                        if (instance == null) {
                            instance = new EventCollector(context);
                        }
                    } else {
                        throw new IllegalStateException("ConnectionSdk must be supplied with a Context before EventCollector can be used.");
                    }
                } else {
                    throw new IllegalStateException("EventCollector can only be initialized from main thread.");
                }
            }
        }
        return instance;
    }

    public static boolean hasNoContext() {
        // Logs a warning and always returns false.
        String launchId = ConnectionSession.launchId;
        AppLogger.warn("CSDK requires a non null context.");
        return false;
    }
}
