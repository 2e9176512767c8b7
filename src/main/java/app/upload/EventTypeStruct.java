package app.upload;

import app.helpers.Helpers;
import com.gallevo.sdk.detection.EventType;

/**
 * Wraps a single event type so it can be built through a builder and compared by value. The
 * constructor copies the builder's field, and equals and hashCode treat a null event type as a
 * valid value. The nested adapter has only a private constructor.
 */
public final class EventTypeStruct {
    public static final b.n.a.a<EventTypeStruct, EventTypeStructBuilder> ADAPTER = new EventTypeStructAdapter();
    public final EventType eventType;

    public static final class EventTypeStructAdapter implements b.n.a.a<EventTypeStruct, EventTypeStructBuilder> {
        private EventTypeStructAdapter() {
        }
    }

    public static final class EventTypeStructBuilder {
        public EventType eventType;
    }

    public EventTypeStruct(EventTypeStructBuilder eventTypeStructBuilder) {
        this.eventType = eventTypeStructBuilder.eventType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof EventTypeStruct)) {
            return false;
        }
        EventTypeStruct eventTypeStruct = (EventTypeStruct) obj;
        // Two structs are equal when both hold the same event type reference, both hold null, or
        // equals on this side returns true.
        return this.eventType == eventTypeStruct.eventType || (this.eventType != null && this.eventType.equals(eventTypeStruct.eventType));
    }

    @Override
    public int hashCode() {
        // A null event type hashes to 0 before the mix, so (0 ^ 16777619) * -2128831035, with int
        // wraparound, gives 84696351 for every empty struct.
        return ((this.eventType == null ? 0 : this.eventType.hashCode()) ^ 16777619) * -2128831035;
    }

    @Override
    public String toString() {
        return Helpers.newBuilder("ZDREventTypeStruct{eventType=").append(this.eventType).append("}").toString();
    }
}
