// Stand-in for a shrunk class that merges static helpers of several libraries under s2.c0.t; the Apptentive ones (engage, dispatchConversationTask) keep events on this device and send nothing.
package s2.c0;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class t {
    private static final List<String> engagedEvents = Collections.synchronizedList(new ArrayList<>());

    private t() {
    }

    /** Apptentive.engage(context, event, customData, extendedData...): records the event; no interaction is shown. */
    public static synchronized boolean engage(Context context, String event, Map<String, Object> customData, Object extendedData, Object callback) {
        engagedEvents.add(event);
        return false;
    }

    /** Apptentive's dispatchConversationTask(task, description): runs the task now. */
    public static void dispatchConversationTask(Runnable task, String description) {
        task.run();
    }

    /** TextViewCompat.setTextAppearance(view, styleRes) */
    public static void Q(android.widget.TextView view, int styleRes) {
        androidx.core.widget.TextViewCompat.setTextAppearance(view, styleRes);
    }
}
