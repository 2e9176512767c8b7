// Stand-in for a shrunk class that merges static helpers of several libraries under s2.c0.t; here the Apptentive ones (engage, dispatchConversationTask), which keep events on this device and send nothing. The material-dialogs helpers (e, f, H, l, m) are not written yet.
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
}
