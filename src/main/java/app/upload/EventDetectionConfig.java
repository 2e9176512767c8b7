/*
 * Models the event detection settings as an immutable object with six optional parts and reads and
 * writes it as a tagged field stream. EventDetectionConfigAdapter.a() loops over incoming fields
 * and fills an EventDetectionConfigBuilder. It parses the enabled event map, the event type list
 * and the accident and speeding structs inline, and hands the two version sub-configs to their own
 * adapters. b() writes each part with the ids and type codes that a() expects, and the constructor
 * wraps the builder's collections in unmodifiable views.
 */
package app.upload;

import com.gallevo.sdk.detection.EventType;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Immutable holder for the event detection settings. Every field may be null; ADAPTER writes only
 * the non-null ones, and a() leaves unsent fields null.
 */
public final class EventDetectionConfig {
    public static final b.n.a.a<EventDetectionConfig, EventDetectionConfigBuilder> ADAPTER = new EventDetectionConfigAdapter();
    public final AccidentConfig accidentConfig;
    /**
     * Maps an event type to a string value; after construction this is an unmodifiable view of the
     * builder's map, or null.
     */
    public final Map<EventType, String> enabledEvents;
    /**
     * List of wrapper structs, each holding one event type, which is null when the stream carried
     * an unknown value.
     */
    public final List<EventTypeStruct> enabledEventTypes;
    public final SpeedingConfig speedingConfig;
    public final V3Config v3Config;
    public final V4Config v4Config;

    /**
     * Field ids 1 to 6, and the type code checked for each, must stay in step with b() below.
     * A known id that arrives with a different code is not read as that field.
     */
    public static final class EventDetectionConfigAdapter implements b.n.a.a<EventDetectionConfig, EventDetectionConfigBuilder> {
        public EventDetectionConfigAdapter() {
        }

        /**
         * Reads fields until one arrives with type code 0, then returns the built config. Each
         * field is dispatched on its id, and its value is stored only if its type code matches the
         * one b() writes for that id. The A() call here pairs with the B() before the return, and
         * every field, matched or not, is followed by d().
         */
        public Object a(b.n.a.b.f protoStream) throws EOFException, UnsupportedEncodingException, ProtocolException {
            EventDetectionConfigBuilder builder = new EventDetectionConfigBuilder();
            protoStream.A();
            while (true) {
                b.n.a.b.b_2 field = protoStream.c();
                if (field.a == (byte) 0) {
                    protoStream.B();
                    return new EventDetectionConfig(builder);
                }
                switch (field.b) {
                    case (short) 1:
                        if (field.a == (byte) 13) {
                            b.n.a.b.e mapHeader = protoStream.n();
                            // Capacity is sized from the count in the map header, and the loop
                            // reads exactly that many entries.
                            Map<EventType, String> enabledEvents = new HashMap(mapHeader.c);
                            for (int i = 0; i < mapHeader.c; i++) {
                                // The key is read before its value, matching the key-then-value
                                // order in write(). An entry whose key is unknown is skipped.
                                EventType key = EventType.fromValue(protoStream.f());
                                // The value is read before the key is checked, so an entry with an
                                // unknown key still has its value consumed and the next entry
                                // stays aligned.
                                String eventValue = protoStream.y();
                                if (key != null) {
                                    enabledEvents.put(key, eventValue);
                                }
                            }
                            // r() pairs with the header read by n() and runs after the entries,
                            // even when the count is 0.
                            protoStream.r();
                            builder.enabledEvents = enabledEvents;
                            break;
                        }
                        // A field id 1 with any type code other than 13 is handed to b.l.e.x.h.x1,
                        // and enabledEvents stays null.
                        b.l.e.x.h.x1(protoStream, field.a);
                        break;
                    case (short) 2:
                        if (field.a == (byte) 15) {
                            int index = 0;
                            // Each list element is read as a nested struct. Inside it only id 1
                            // with type code 8 sets eventType; every other inner field goes to
                            // b.l.e.x.h.x1.
                            b.n.a.b.d listHeader = protoStream.i();
                            List<EventTypeStruct> enabledEventTypes = new ArrayList(listHeader.b);
                            while (index < listHeader.b) {
                                EventTypeStruct.EventTypeStructBuilder eventTypeStructBuilder = new EventTypeStruct.EventTypeStructBuilder();
                                protoStream.A();
                                while (true) {
                                    b.n.a.b.b_2 innerField = protoStream.c();
                                    if (innerField.a == (byte) 0) {
                                        break;
                                    }
                                    if (innerField.b != 1) {
                                        b.l.e.x.h.x1(protoStream, innerField.a);
                                    } else if (innerField.a == (byte) 8) {
                                        // An unrecognised event value leaves eventType null, yet
                                        // the element is still added below, so the list keeps its
                                        // declared length.
                                        EventType eventType = EventType.fromValue(protoStream.f());
                                        if (eventType != null) {
                                            eventTypeStructBuilder.eventType = eventType;
                                        }
                                    } else {
                                        b.l.e.x.h.x1(protoStream, innerField.a);
                                    }
                                    protoStream.d();
                                }
                                protoStream.B();
                                enabledEventTypes.add(new EventTypeStruct(eventTypeStructBuilder));
                                index++;
                            }
                            // m() pairs with the i() header read and runs once after all elements.
                            protoStream.m();
                            builder.enabledEventTypes = enabledEventTypes;
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, field.a);
                        break;
                    case (short) 3:
                        if (field.a == (byte) 12) {
                            // Accident settings are two optional booleans: id 1 is
                            // saveNearAccident and id 2 is uploadRawOnHighImpulse, each accepted
                            // only with type code 2. Any other id or code goes to b.l.e.x.h.x1.
                            AccidentConfig.Builder accidentConfigBuilder = new AccidentConfig.Builder();
                            protoStream.A();
                            while (true) {
                                b.n.a.b.b_2 innerField = protoStream.c();
                                if (innerField.a == (byte) 0) {
                                    break;
                                }
                                int fieldId = innerField.b;
                                if (fieldId == 1) {
                                    if (innerField.a == (byte) 2) {
                                        accidentConfigBuilder.saveNearAccident = protoStream.a();
                                    } else {
                                        b.l.e.x.h.x1(protoStream, innerField.a);
                                    }
                                } else if (fieldId != 2) {
                                    b.l.e.x.h.x1(protoStream, innerField.a);
                                } else if (innerField.a == (byte) 2) {
                                    accidentConfigBuilder.uploadRawOnHighImpulse = protoStream.a();
                                } else {
                                    b.l.e.x.h.x1(protoStream, innerField.a);
                                }
                                protoStream.d();
                            }
                            protoStream.B();
                            builder.accidentConfig = new AccidentConfig(accidentConfigBuilder);
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, field.a);
                        break;
                    case (short) 4:
                        if (field.a == (byte) 12) {
                            // Speeding settings take id 1 as usePostedSpeedLimit with code 2, id 2
                            // as speedMarginInMps with code 4 and id 3 as
                            // overspeedingDurationInSeconds with code 6, mirroring the writes in
                            // b().
                            SpeedingConfig.SpeedingConfigBuilder speedingConfigBuilder = new SpeedingConfig.SpeedingConfigBuilder();
                            protoStream.A();
                            while (true) {
                                b.n.a.b.b_2 innerField = protoStream.c();
                                if (innerField.a == (byte) 0) {
                                    break;
                                }
                                int fieldId = innerField.b;
                                if (fieldId == 1) {
                                    if (innerField.a == (byte) 2) {
                                        speedingConfigBuilder.usePostedSpeedLimit = protoStream.a();
                                    } else {
                                        b.l.e.x.h.x1(protoStream, innerField.a);
                                    }
                                } else if (fieldId != 2) {
                                    if (fieldId != 3) {
                                        b.l.e.x.h.x1(protoStream, innerField.a);
                                    } else if (innerField.a == (byte) 6) {
                                        speedingConfigBuilder.overspeedingDurationInSeconds = protoStream.e();
                                    } else {
                                        b.l.e.x.h.x1(protoStream, innerField.a);
                                    }
                                } else if (innerField.a == (byte) 4) {
                                    speedingConfigBuilder.speedMarginInMps = protoStream.b();
                                } else {
                                    b.l.e.x.h.x1(protoStream, innerField.a);
                                }
                                protoStream.d();
                            }
                            protoStream.B();
                            builder.speedingConfig = new SpeedingConfig(speedingConfigBuilder);
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, field.a);
                        break;
                    case (short) 5:
                        if (field.a == (byte) 12) {
                            // Reading the nested struct is left to V3Config's adapter, cast from
                            // the interface type to reach its a() method. A field 5 with any other
                            // code leaves v3Config null.
                            builder.v3Config = (V3Config) ((V3Config.V3ConfigAdapter) V3Config.ADAPTER).a(protoStream);
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, field.a);
                        break;
                    case (short) 6:
                        if (field.a == (byte) 12) {
                            // Same delegation as field 5, through V4Config.Adapter.
                            builder.v4Config = (V4Config) ((V4Config.Adapter) V4Config.ADAPTER).a(protoStream);
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, field.a);
                        break;
                    default:
                        // Unknown field ids are handed to b.l.e.x.h.x1 with their type code rather
                        // than stored, and the loop goes on to the next field.
                        b.l.e.x.h.x1(protoStream, field.a);
                        break;
                }
                // d() runs after every top-level field, whether it was stored or passed to
                // b.l.e.x.h.x1.
                protoStream.d();
            }
        }

        /**
         * Writes the struct under the name EventDetectionSdkConfig. Each non-null field goes out
         * as R(name, id, type code), then its value, then Z(). The struct ends with d0() and G0().
         */
        public void b(b.n.a.b.f protoStream, Object o) {
            EventDetectionConfig value = (EventDetectionConfig) o;
            protoStream.F0("EventDetectionSdkConfig");
            if (value.enabledEvents != null) {
                protoStream.R("enabled_events", 1, (byte) 13);
                // The map header declares key code 8, value code 11 and the entry count; keys are
                // written as the enum's numeric value.
                protoStream.v0((byte) 8, (byte) 11, value.enabledEvents.size());
                for (Map.Entry<EventType, String> entry : value.enabledEvents.entrySet()) {
                    EventType key = entry.getKey();
                    String eventValue = entry.getValue();
                    protoStream.h0(key.value);
                    protoStream.E0(eventValue);
                }
                protoStream.D0();
                protoStream.Z();
            }
            if (value.enabledEventTypes != null) {
                protoStream.R("enabled_event_types", 2, (byte) 15);
                // The list header declares element code 12 and the size. Each element is written
                // as a ZDREventTypeStruct whose eventType field is omitted when null, which a()
                // reads back as a null eventType.
                protoStream.l0((byte) 12, value.enabledEventTypes.size());
                for (EventTypeStruct eventTypeStruct : value.enabledEventTypes) {
                    protoStream.F0("ZDREventTypeStruct");
                    if (eventTypeStruct.eventType != null) {
                        protoStream.R("eventType", 1, (byte) 8);
                        protoStream.h0(eventTypeStruct.eventType.value);
                        protoStream.Z();
                    }
                    protoStream.d0();
                    protoStream.G0();
                }
                protoStream.r0();
                protoStream.Z();
            }
            if (value.accidentConfig != null) {
                protoStream.R("accident_config", 3, (byte) 12);
                AccidentConfig accidentConfig = value.accidentConfig;
                // The accident struct is written inline under the name AccidentConfig, each
                // boolean through b.d.b.a.a.l0, and only the non-null flags go out.
                protoStream.F0("AccidentConfig");
                if (accidentConfig.saveNearAccident != null) {
                    protoStream.R("save_near_accident", 1, (byte) 2);
                    b.d.b.a.a.l0(accidentConfig.saveNearAccident, protoStream);
                }
                if (accidentConfig.uploadRawOnHighImpulse != null) {
                    protoStream.R("upload_raw_data_on_high_impulse_near_accident", 2, (byte) 2);
                    b.d.b.a.a.l0(accidentConfig.uploadRawOnHighImpulse, protoStream);
                }
                protoStream.d0();
                protoStream.G0();
                protoStream.Z();
            }
            if (value.speedingConfig != null) {
                protoStream.R("speeding_config", 4, (byte) 12);
                SpeedingConfig speedingConfig = value.speedingConfig;
                // Speeding fields are inlined the same way. The margin uses M() and the duration
                // g0(), paired with the b() and e() reads in a().
                protoStream.F0("SpeedingConfig");
                if (speedingConfig.usePostedSpeedLimit != null) {
                    protoStream.R("use_posted_speed_limit", 1, (byte) 2);
                    b.d.b.a.a.l0(speedingConfig.usePostedSpeedLimit, protoStream);
                }
                if (speedingConfig.speedMarginInMps != null) {
                    protoStream.R("speed_margin_in_mps", 2, (byte) 4);
                    protoStream.M(speedingConfig.speedMarginInMps);
                    protoStream.Z();
                }
                if (speedingConfig.overspeedingDurationInSeconds != null) {
                    protoStream.R("overspeeding_duration_in_seconds", 3, (byte) 6);
                    protoStream.g0(speedingConfig.overspeedingDurationInSeconds);
                    protoStream.Z();
                }
                protoStream.d0();
                protoStream.G0();
                protoStream.Z();
            }
            if (value.v3Config != null) {
                protoStream.R("v3_config", 5, (byte) 12);
                // The nested configs are written by their own adapters, between this field's R()
                // and Z() calls.
                b.n.a.a v3Adapter = V3Config.ADAPTER;
                V3Config v3Config = value.v3Config;
                ((V3Config.V3ConfigAdapter) v3Adapter).b(protoStream, v3Config);
                protoStream.Z();
            }
            if (value.v4Config != null) {
                protoStream.R("v4_config", 6, (byte) 12);
                b.n.a.a v4Adapter = V4Config.ADAPTER;
                V4Config v4Config = value.v4Config;
                ((V4Config.Adapter) v4Adapter).b(protoStream, v4Config);
                protoStream.Z();
            }
            protoStream.d0();
            protoStream.G0();
        }
    }

    /**
     * Filled field by field by a(); any field that is never set stays null.
     */
    public static final class EventDetectionConfigBuilder {
        public AccidentConfig accidentConfig;
        public Map<EventType, String> enabledEvents;
        public List<EventTypeStruct> enabledEventTypes;
        public SpeedingConfig speedingConfig;
        public V3Config v3Config;
        public V4Config v4Config;
    }

    /**
     * Collections.unmodifiableMap and unmodifiableList return read-only views, not copies, so
     * later changes to the builder's map or list show through this object. Null collections stay
     * null.
     */
    public EventDetectionConfig(EventDetectionConfigBuilder builder) {
        Map unmodifiableMap;
        List unmodifiableList = null;
        if (builder.enabledEvents == null) {
            unmodifiableMap = null;
        } else {
            unmodifiableMap = Collections.unmodifiableMap(builder.enabledEvents);
        }
        this.enabledEvents = unmodifiableMap;
        if (builder.enabledEventTypes != null) {
            unmodifiableList = Collections.unmodifiableList(builder.enabledEventTypes);
        }
        this.enabledEventTypes = unmodifiableList;
        this.accidentConfig = builder.accidentConfig;
        this.speedingConfig = builder.speedingConfig;
        this.v3Config = builder.v3Config;
        this.v4Config = builder.v4Config;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof EventDetectionConfig)) {
            return false;
        }
        EventDetectionConfig that = (EventDetectionConfig) o;
        // Each field must be identical or equal, and two nulls count as equal. The first
        // mismatching field sets result to false, and no later field is checked.
        if (this.enabledEvents == that.enabledEvents || (this.enabledEvents != null && this.enabledEvents.equals(that.enabledEvents))) {
            if (this.enabledEventTypes == that.enabledEventTypes || (this.enabledEventTypes != null && this.enabledEventTypes.equals(that.enabledEventTypes))) {
                if (this.accidentConfig == that.accidentConfig || (this.accidentConfig != null && this.accidentConfig.equals(that.accidentConfig))) {
                    if (this.speedingConfig == that.speedingConfig || (this.speedingConfig != null && this.speedingConfig.equals(that.speedingConfig))) {
                        if (this.v3Config == that.v3Config || (this.v3Config != null && this.v3Config.equals(that.v3Config))) {
                            if (this.v4Config != that.v4Config) {
                                if (this.v4Config == null || !this.v4Config.equals(that.v4Config)) {
                                    result = false;
                                }
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2;
        int i = 0;
        // Starts from a fixed seed XORed with the enabledEvents hash. Each later field is then
        // folded in, in declaration order, by XOR and multiplication by the same constant; a null
        // field counts as 0.
        int code = ((this.enabledEvents == null ? 0 : this.enabledEvents.hashCode()) ^ 16777619) * -2128831035;
        if (this.enabledEventTypes == null) {
            hashCode = 0;
        } else {
            hashCode = this.enabledEventTypes.hashCode();
        }
        code = (hashCode ^ code) * -2128831035;
        if (this.accidentConfig == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = this.accidentConfig.hashCode();
        }
        code = (hashCode2 ^ code) * -2128831035;
        if (this.speedingConfig == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = this.speedingConfig.hashCode();
        }
        code = (hashCode2 ^ code) * -2128831035;
        if (this.v3Config == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = this.v3Config.hashCode();
        }
        code = (hashCode2 ^ code) * -2128831035;
        if (this.v4Config != null) {
            i = this.v4Config.hashCode();
        }
        return (i ^ code) * -2128831035;
    }

    @Override
    public String toString() {
        // Labels fields with their wire names, such as enabled_events, rather than the Java field
        // names.
        StringBuilder sb = new StringBuilder("EventDetectionSdkConfig");
        sb.append("{enabled_events=");
        sb.append(this.enabledEvents);
        sb.append(", enabled_event_types=");
        sb.append(this.enabledEventTypes);
        sb.append(", accident_config=");
        sb.append(this.accidentConfig);
        sb.append(", ");
        sb.append("speeding_config=");
        sb.append(this.speedingConfig);
        sb.append(", ");
        sb.append("v3_config=");
        sb.append(this.v3Config);
        sb.append(", ");
        sb.append("v4_config=");
        sb.append(this.v4Config);
        sb.append("}");
        return sb.toString();
    }
}
