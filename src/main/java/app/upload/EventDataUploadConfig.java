/*
 * Holds two optional read-only lists, the upload settings per data type and the event detector
 * ids, and converts the config to and from a field-tagged protocol through the static codec.
 * Decoding reads field headers in a loop and fills an EventDataUploadConfigBuilder2 as list fields
 * with ids 1 and 2 arrive. It builds the config from that builder when the stopping header comes.
 * Encoding writes the same ids, each only when its list is non-null. A null list therefore stands
 * for an absent field, while an empty list is still written with its size.
 */
package app.upload;

import app.helpers.Helpers;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * protocol EventDataUploadConfig
 */
public final class EventDataUploadConfig {

    public final List<DataTypeUploadConfig> enabledUploadTypes;

    public final List<String> eventDetectorIds;

    /**
     * Each builder list is wrapped with Collections.unmodifiableList, which gives a read-only view
     * rather than a copy, so later changes to the builder's lists still show through here. A null
     * list stays null and marks the field as absent.
     */
    public EventDataUploadConfig(final EventDataUploadConfigBuilder2 builder) {
        this.enabledUploadTypes = builder.enabledUploadTypes == null
                ? null : Collections.unmodifiableList(builder.enabledUploadTypes);
        this.eventDetectorIds = builder.eventDetectorIds == null
                ? null : Collections.unmodifiableList(builder.eventDetectorIds);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (null == o) return false;
        if (!(o instanceof EventDataUploadConfig)) return false;
        final EventDataUploadConfig that = (EventDataUploadConfig) o;
        // A field matches when both lists are null, are the same object, or are equal lists.
        // Element order counts, because List.equals compares position by position.
        return (this.enabledUploadTypes == that.enabledUploadTypes
                    || (this.enabledUploadTypes != null && this.enabledUploadTypes.equals(that.enabledUploadTypes)))
                && (this.eventDetectorIds == that.eventDetectorIds
                    || (this.eventDetectorIds != null && this.eventDetectorIds.equals(that.eventDetectorIds)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed, and for each field XORs in the list's hash (0 for null) and
        // then multiplies by a fixed constant, with int overflow wrapping. Equal configs have
        // equal list hashes and so give equal results, which keeps hashCode consistent with
        // equals.
        int h = 0x01000193;
        h = (h ^ (this.enabledUploadTypes == null ? 0 : this.enabledUploadTypes.hashCode())) * 0x811c9dc5;
        h = (h ^ (this.eventDetectorIds == null ? 0 : this.eventDetectorIds.hashCode())) * 0x811c9dc5;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("EventDataUploadConfig{");
        b.append("enabled_upload_types=").append(this.enabledUploadTypes);
        b.append(", event_detector_ids=").append(this.eventDetectorIds);
        b.append("}");
        return b.toString();
    }

    /**
     * One shared adapter instance with no fields of its own, used for both writing and reading
     * this struct.
     */
    public static final b.n.a.a<EventDataUploadConfig, EventDataUploadConfigBuilder2> codec = new EventDataUploadConfigAdapter();

    public static final class EventDataUploadConfigAdapter implements b.n.a.a<EventDataUploadConfig, EventDataUploadConfigBuilder2> {

        @Override
        public void b(b.n.a.b.f protocol, Object value) {
            EventDataUploadConfig struct = (EventDataUploadConfig) value;
            protocol.F0("EventDataUploadConfig");

            // Only non-null lists are written, so a null field is left out entirely while an empty
            // list is still written with a size of 0.
            if (struct.enabledUploadTypes != null) {
                protocol.R("enabled_upload_types", 1, (byte) 15);
                protocol.l0((byte) 12, struct.enabledUploadTypes.size());
                // Each element is written inline with ids 4, 1, 2 and 3 for its four fields, and
                // null fields are skipped. The reader decodes elements with
                // DataTypeUploadConfig.ADAPTER, so this layout has to stay readable by that
                // adapter.
                for (final DataTypeUploadConfig config : struct.enabledUploadTypes) {
                    protocol.F0("DataTypeUploadConfig");

                    if (config.dataType != null) {
                        protocol.R("dataType", 4, (byte) 8);
                        // The enum goes out as its value field, not its ordinal.
                        protocol.h0(config.dataType.value);
                        protocol.Z();
                    }

                    if (config.onlyOnWifi != null) {
                        protocol.R("only_on_wifi", 1, (byte) 2);
                        b.d.b.a.a.l0(config.onlyOnWifi, protocol);
                    }

                    if (config.onlyWhenCharging != null) {
                        protocol.R("only_when_charging", 2, (byte) 2);
                        b.d.b.a.a.l0(config.onlyWhenCharging, protocol);
                    }

                    if (config.onlyOnDebugUpload != null) {
                        protocol.R("only_on_debug_upload", 3, (byte) 2);
                        b.d.b.a.a.l0(config.onlyOnDebugUpload, protocol);
                    }

                    protocol.d0();
                    protocol.G0();
                }
                protocol.r0();
                protocol.Z();
            }

            if (struct.eventDetectorIds != null) {
                protocol.R("event_detector_ids", 2, (byte) 15);
                protocol.l0((byte) 11, struct.eventDetectorIds.size());
                for (final String detectorId : struct.eventDetectorIds) {
                    protocol.E0(detectorId);
                }
                protocol.r0();
                protocol.Z();
            }

            protocol.d0();
            protocol.G0();
        }

        @Override
        public Object a(b.n.a.b.f protocol)
                throws EOFException, UnsupportedEncodingException, ProtocolException
        {
            // Fields are collected in the builder as they arrive, in any order. The config is
            // built only when a header whose a is 0 is read.
            final EventDataUploadConfigBuilder2 builder = new EventDataUploadConfigBuilder2();
            protocol.A();
            while (true) {
                final b.n.a.b.b_2 header = protocol.c();
                if (header.a == 0) {
                    // stop
                    protocol.B();
                    return new EventDataUploadConfig(builder);
                }

                switch (header.b)
                {
                    case 1:
                        // A known id with a type code other than 15 is passed to x1 with that code
                        // instead of being read as a list, and unknown ids go the same way, so the
                        // builder field stays null.
                        if (header.a == 15) {
                            final b.n.a.b.d listHeader = protocol.i();
                            // listHeader.b sets both the capacity and the number of elements read.
                            // A value of 0 yields an empty, non-null list, and a negative value
                            // makes the ArrayList constructor throw IllegalArgumentException.
                            final List<DataTypeUploadConfig> configs = new ArrayList<DataTypeUploadConfig>(listHeader.b);
                            for (int i = 0; i < listHeader.b; i++) {
                                configs.add((DataTypeUploadConfig) ((DataTypeUploadConfig.Adapter)
                                        DataTypeUploadConfig.ADAPTER).a(protocol));
                            }
                            protocol.m();
                            // If the same id appears twice, the later list replaces the earlier
                            // one.
                            builder.enabledUploadTypes = configs;
                        } else {
                            b.l.e.x.h.x1(protocol, header.a);
                        }
                        break;

                    case 2:
                        if (header.a == 15) {
                            final b.n.a.b.d listHeader = protocol.i();
                            final List<String> detectorIds = new ArrayList<String>(listHeader.b);
                            for (int i = 0; i < listHeader.b; i++) {
                                detectorIds.add(protocol.y());
                            }
                            protocol.m();
                            builder.eventDetectorIds = detectorIds;
                        } else {
                            b.l.e.x.h.x1(protocol, header.a);
                        }
                        break;

                    default:
                        b.l.e.x.h.x1(protocol, header.a);
                }

                // Runs after every field, whether it was read or skipped, before the next header
                // is fetched.
                protocol.d();
            }
        }
    }

    /**
     * Mutable holder filled by the reader. The built config keeps views of these lists, so they
     * must not be changed after construction.
     */
    public static final class EventDataUploadConfigBuilder2 {
        public List<DataTypeUploadConfig> enabledUploadTypes;
        public List<String> eventDetectorIds;
    }
}
