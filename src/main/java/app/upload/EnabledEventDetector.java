/*
 * Describes one enabled event detector: an id, an EventType, a production flag and a configuration
 * string, decoded from a field-tagged stream. The adapter reads fields into a Builder, and the
 * package-private constructor copies them into final fields. equals, hashCode and toString cover
 * all four.
 */
package app.upload;

import com.gallevo.sdk.detection.EventType;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

public final class EnabledEventDetector {
    public static final b.n.a.a<EnabledEventDetector, Builder> ADAPTER;
    public final String config;
    public final String eventDetectorId;
    public final EventType eventType;
    public final Boolean isProd;

    /**
     * There are no defaults: a field that is absent from the stream, or sent with another type
     * code, stays null, so any of the four can be null after decoding.
     */
    public static final class Builder {
        public String config;
        public String eventDetectorId;
        public EventType eventType;
        public Boolean isProd;
    }

    public static final class EnabledEventDetectorAdapter implements b.n.a.a<EnabledEventDetector, Builder> {
        public EnabledEventDetectorAdapter() {
        }

        /**
         * Reads headers until header.a is 0, calling d() after each field and B() once the loop
         * ends.
         */
        public EnabledEventDetector a(b.n.a.b.f protocol) throws EOFException, UnsupportedEncodingException, ProtocolException {
            Builder builder = new Builder();
            protocol.A();
            while (true) {
                b.n.a.b.b_2 header = protocol.c();
                if (header.a == (byte) 0) {
                    break;
                }
                // Fields 1 and 4 are strings read with y() when header.a is 11, field 2 is an int
                // mapped to EventType when it is 8, and field 3 is a Boolean when it is 2. Any
                // other combination goes to b.l.e.x.h.x1 and leaves the Builder field as it was.
                switch (header.b) {
                    case (short) 1:
                        if (header.a == (byte) 11) {
                            builder.eventDetectorId = protocol.y();
                            break;
                        }
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                    case (short) 2:
                        if (header.a == (byte) 8) {
                            EventType enumValue = EventType.fromValue(protocol.f());
                            // An event type int with no match leaves eventType null, the same as
                            // an absent field.
                            if (enumValue == null) {
                                break;
                            }
                            builder.eventType = enumValue;
                            break;
                        }
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                    case (short) 3:
                        if (header.a == (byte) 2) {
                            builder.isProd = protocol.a();
                            break;
                        }
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                    case (short) 4:
                        if (header.a == (byte) 11) {
                            builder.config = protocol.y();
                            break;
                        }
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                    default:
                        b.l.e.x.h.x1(protocol, header.a);
                        break;
                }
                protocol.d();
            }
            protocol.B();
            return new EnabledEventDetector(builder);
        }
    }

    static {
        ADAPTER = new EnabledEventDetectorAdapter();
    }

    /**
     * Stores the Builder's references as they are; later Builder changes do not reach this object.
     */
    EnabledEventDetector(Builder builder) {
        this.eventDetectorId = builder.eventDetectorId;
        this.eventType = builder.eventType;
        this.isProd = builder.isProd;
        this.config = builder.config;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof EnabledEventDetector)) {
            return false;
        }
        EnabledEventDetector other = (EnabledEventDetector) o;
        // The reference test first lets two nulls match; otherwise a null on this side fails, and
        // String, enum or Boolean equals decides the rest.
        if (this.eventDetectorId != other.eventDetectorId) {
            if (this.eventDetectorId == null || !this.eventDetectorId.equals(other.eventDetectorId)) {
                return false;
            }
        }
        if (this.eventType != other.eventType) {
            if (this.eventType == null || !this.eventType.equals(other.eventType)) {
                return false;
            }
        }
        if (this.isProd != other.isProd) {
            if (this.isProd == null || !this.isProd.equals(other.isProd)) {
                return false;
            }
        }
        if (this.config != other.config) {
            if (this.config == null || !this.config.equals(other.config)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Uses the same XOR-and-multiply scheme over the same four fields as equals, so equal
        // detectors hash alike; overflow wraps.
        return ((((((((this.eventDetectorId == null ? 0 : this.eventDetectorId.hashCode()) ^ 16777619) * -2128831035) ^ (this.eventType == null ? 0 : this.eventType.hashCode())) * -2128831035) ^ (this.isProd == null ? 0 : this.isProd.hashCode())) * -2128831035) ^ (this.config == null ? 0 : this.config.hashCode())) * -2128831035;
    }

    public String toString() {
        // Labels use snake-case field names; null fields print as the text null.
        return new StringBuilder("EnabledEventDetector{" + "event_detector_id=").append(this.eventDetectorId).append(", " + "event_type=").append(this.eventType).append(", ").append("is_prod=").append(this.isProd).append(", ").append("config=").append(this.config).append("}").toString();
    }
}
