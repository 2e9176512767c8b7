package app.drive.event.upload;

import com.gallevo.sdk.data.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the events that the trip processor reports while no listener takes them (before the
 * active drive exists); they are handed on, in order, once a listener is set.
 */
public class TripEventBuffer {

    /** Takes the buffered events. */
    public interface Listener {
        void onEvent(Event event);
    }

    public Listener listener;
    public List<Event> events = new ArrayList<>();
    /** Runs after the buffered events were handed on. */
    public Runnable callback;

    public synchronized void add(Event event) {
        if (listener != null) {
            listener.onEvent(event);
        } else {
            events.add(event);
        }
    }

    /** Drops the buffered events that happened after the timestamp. */
    public synchronized void truncateAfter(long timestamp) {
        java.util.Iterator<Event> iterator = events.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().timestamp > timestamp) {
                iterator.remove();
            }
        }
    }

    /** Drops every buffered event. */
    public synchronized void clear() {
        events.clear();
    }

    /** Sets the listener and hands on every event buffered so far. */
    public synchronized void setListener(Listener newListener) {
        listener = newListener;
        if (newListener == null) {
            return;
        }
        for (Event event : events) {
            newListener.onEvent(event);
        }
        events.clear();
        if (callback != null) {
            callback.run();
        }
    }
}
