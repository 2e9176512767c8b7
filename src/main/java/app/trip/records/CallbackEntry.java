package app.trip.records;

import java.util.Objects;

/**
 * A stored drive callback: the trip timestamp, the driver id (or the callback's data) and the
 * callback type. Two entries with the same three values are equal, so a new entry finds the map
 * value that an earlier one with the same values stored.
 */
public final class CallbackEntry {
    public final long timestamp;
    public final String data;
    public final TripEventType2 type;

    public CallbackEntry(long timestamp, String data, TripEventType2 type) {
        this.timestamp = timestamp;
        this.data = data;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallbackEntry)) {
            return false;
        }
        CallbackEntry entry = (CallbackEntry) other;
        return timestamp == entry.timestamp && Objects.equals(data, entry.data) && type == entry.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timestamp, data, type);
    }

    @Override
    public String toString() {
        return "CallbackEntry{timestamp=" + timestamp + ", data=" + data + ", type=" + type + '}';
    }
}
