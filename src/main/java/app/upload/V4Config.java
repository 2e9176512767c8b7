/*
 * Holds two lists of EnabledEventDetector, one for cars and one for motorcycles, plus an
 * AccidentConfigV2. Adapter reads a V4Config from a b.n.a.b.f protocol through a Builder and also
 * writes one back. Each field carries an id (1 for the car list, 2 for the motorcycle list, 3 for
 * the accident config) and a type byte. Null fields are left out when writing and stay null when
 * reading, because Builder sets no defaults. The constructor wraps both lists as unmodifiable
 * views, and equals, hashCode and toString cover all three fields.
 */
package app.upload;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class V4Config {


    /**
     * Mutable staging object whose fields all start as null.
     */
    public static final class Builder {
        public List<EnabledEventDetector> carEventDetectors;

        public List<EnabledEventDetector> motorcycleEventDetectors;

        public AccidentConfigV2 accidentConfig;

        public Builder() {}
    }

    public static final class Adapter implements b.n.a.a<V4Config, V4Config.Builder> {

        public Adapter() {
        }

        /**
         * Reads field headers until one has type byte 0, then calls B and returns the built
         * config. Each header's a is the type byte and its b the field id.
         */
        public Object a(b.n.a.b.f protocol) throws EOFException, UnsupportedEncodingException, ProtocolException {
            V4Config.Builder builder = new V4Config.Builder();
            b.n.a.a<EnabledEventDetector, EnabledEventDetector.Builder> detectorAdapter = EnabledEventDetector.ADAPTER;
            protocol.A();

            while (true) {
                b.n.a.b.b_2 fieldHeader = protocol.c();
                byte fieldType = fieldHeader.a;
                if (fieldType == 0) {
                    protocol.B();
                    return new V4Config(builder);
                }

                switch (fieldHeader.b) {
                    case 1:
                        // List field: the list header's b is the element count, and exactly that
                        // many detectors are read with EnabledEventDetector.ADAPTER before m is
                        // called. A negative count makes the ArrayList constructor throw
                        // IllegalArgumentException.
                        if (fieldType == 15) {
                            b.n.a.b.d listHeader = protocol.i();
                            ArrayList<EnabledEventDetector> detectors = new ArrayList<>(listHeader.b);

                            for (int index = 0; index < listHeader.b; index++) {
                                detectors.add((EnabledEventDetector) detectorAdapter.a(protocol));
                            }

                            protocol.m();
                            // A second occurrence of the same id replaces the first list instead
                            // of appending to it.
                            builder.carEventDetectors = detectors;
                        } else {
                            b.l.e.x.h.x1(protocol, fieldType);
                        }
                        break;
                    case 2:
                        if (fieldType == 15) {
                            b.n.a.b.d listHeader = protocol.i();
                            ArrayList<EnabledEventDetector> detectors = new ArrayList<>(listHeader.b);

                            for (int index = 0; index < listHeader.b; index++) {
                                detectors.add((EnabledEventDetector) detectorAdapter.a(protocol));
                            }

                            protocol.m();
                            builder.motorcycleEventDetectors = detectors;
                        } else {
                            b.l.e.x.h.x1(protocol, fieldType);
                        }
                        break;
                    case 3:
                        // Only type byte 12 is accepted here, which matches what b writes for
                        // accident_config_v2; any other type goes to b.l.e.x.h.x1.
                        if (fieldType == 12) {
                            builder.accidentConfig = (AccidentConfigV2) AccidentConfigV2.ADAPTER.a(protocol);
                        } else {
                            b.l.e.x.h.x1(protocol, fieldType);
                        }
                        break;
                    // Unknown ids go to b.l.e.x.h.x1 with their type byte; no break is needed
                    // because this is the last case.
                    default:
                        b.l.e.x.h.x1(protocol, fieldType);
                }

                // Runs after every field, whichever branch handled it.
                protocol.d();
            }
        }

        /**
         * Writes the struct name, then each non-null field as an R header (name, id, type)
         * followed by its value and Z, and closes with d0 and G0. A null field produces no output
         * at all.
         */
        public void b(b.n.a.b.f protocol, Object value) {
            V4Config config = (V4Config) value;
            protocol.F0("V4Config");
            if (config.carEventDetectors != null) {
                protocol.R("car_event_detectors", (short) 1, (byte) 15);
                // List header with element type 12 and the list size; each element follows as an
                // inlined EnabledEventDetector struct.
                protocol.l0((byte) 12, config.carEventDetectors.size());
                for (EnabledEventDetector detector : config.carEventDetectors) {
                    // Detectors are written field by field here rather than through
                    // EnabledEventDetector.ADAPTER. A field added to EnabledEventDetector is
                    // therefore not written until this code names it. For a round trip, ids 1 to 4
                    // and their types have to agree with what that adapter reads.
                    protocol.F0("EnabledEventDetector");
                    if (detector.eventDetectorId != null) {
                        protocol.R("event_detector_id", (short) 1, (byte) 11);
                        protocol.E0(detector.eventDetectorId);
                        protocol.Z();
                    }
                    if (detector.eventType != null) {
                        protocol.R("event_type", (short) 2, (byte) 8);
                        // The enum is written as its int value field, using type 8.
                        protocol.h0(detector.eventType.value);
                        protocol.Z();
                    }
                    if (detector.isProd != null) {
                        protocol.R("is_prod", (short) 3, (byte) 2);
                        b.d.b.a.a.l0(detector.isProd, protocol);
                    }
                    if (detector.config != null) {
                        protocol.R("config", (short) 4, (byte) 11);
                        protocol.E0(detector.config);
                        protocol.Z();
                    }
                    protocol.d0();
                    protocol.G0();
                }
                protocol.r0();
                protocol.Z();
            }

            // Same layout as the car list, under id 2.
            if (config.motorcycleEventDetectors != null) {
                protocol.R("motorcycle_event_detectors", (short) 2, (byte) 15);
                protocol.l0((byte) 12, config.motorcycleEventDetectors.size());
                for (EnabledEventDetector detector : config.motorcycleEventDetectors) {
                    protocol.F0("EnabledEventDetector");
                    if (detector.eventDetectorId != null) {
                        protocol.R("event_detector_id", (short) 1, (byte) 11);
                        protocol.E0(detector.eventDetectorId);
                        protocol.Z();
                    }
                    if (detector.eventType != null) {
                        protocol.R("event_type", (short) 2, (byte) 8);
                        protocol.h0(detector.eventType.value);
                        protocol.Z();
                    }
                    if (detector.isProd != null) {
                        protocol.R("is_prod", (short) 3, (byte) 2);
                        b.d.b.a.a.l0(detector.isProd, protocol);
                    }
                    if (detector.config != null) {
                        protocol.R("config", (short) 4, (byte) 11);
                        protocol.E0(detector.config);
                        protocol.Z();
                    }
                    protocol.d0();
                    protocol.G0();
                }
                protocol.r0();
                protocol.Z();
            }

            if (config.accidentConfig != null) {
                // Written inline as a nested struct with four optional fields, ids 1 to 4;
                // accidentLevelForRawDataUpload goes out as its int value.
                protocol.R("accident_config_v2", (short) 3, (byte) 12);
                AccidentConfigV2 accidentConfig = config.accidentConfig;
                protocol.F0("AccidentConfigV2");
                if (accidentConfig.sendIntermediateCallback != null) {
                    protocol.R("send_intermediate_callback", (short) 1, (byte) 2);
                    b.d.b.a.a.l0(accidentConfig.sendIntermediateCallback, protocol);
                }

                if (accidentConfig.sendConfidenceNumber != null) {
                    protocol.R("send_confidence_number", (short) 2, (byte) 2);
                    b.d.b.a.a.l0(accidentConfig.sendConfidenceNumber, protocol);
                }

                if (accidentConfig.accidentLevelForRawDataUpload != null) {
                    protocol.R("accident_level_for_raw_data_upload", (short) 3, (byte) 8);
                    protocol.h0(accidentConfig.accidentLevelForRawDataUpload.value);
                    protocol.Z();
                }

                if (accidentConfig.sendMaxAccuracyConfirmationCallback != null) {
                    protocol.R("send_max_accuracy_confirmation_callback", (short) 4, (byte) 2);
                    b.d.b.a.a.l0(accidentConfig.sendMaxAccuracyConfirmationCallback, protocol);
                }

                // d0 and G0 close the nested struct, and Z then closes the accident_config_v2
                // field itself.
                protocol.d0();
                protocol.G0();
                protocol.Z();
            }

            // Closes the outer V4Config struct with the same pair used after each nested struct.
            protocol.d0();
            protocol.G0();
        }
    }

	/**
	 * Shared reader and writer for V4Config.
	 */
	public static final b.n.a.a<V4Config, Builder> ADAPTER = new Adapter();

    public final AccidentConfigV2 accidentConfig;

    public final List<EnabledEventDetector> carEventDetectors;

    public final List<EnabledEventDetector> motorcycleEventDetectors;

	/**
	 * Lists are wrapped, not copied: Collections.unmodifiableList returns a read-only view, so
	 * later changes to the builder's lists still show through. A null list stays null.
	 */
	public V4Config(V4Config.Builder builder) {
        this.carEventDetectors = builder.carEventDetectors != null ? Collections.unmodifiableList(builder.carEventDetectors) : null;
        this.motorcycleEventDetectors = builder.motorcycleEventDetectors != null ? Collections.unmodifiableList(builder.motorcycleEventDetectors) : null;
        this.accidentConfig = builder.accidentConfig;
    }

    /**
     * Compares each field null-safely, and lists element by element through List.equals, so an
     * empty list and null count as different.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (o instanceof V4Config) {
            V4Config that = (V4Config) o;
            return ((this.carEventDetectors == that.carEventDetectors) || (this.carEventDetectors != null && this.carEventDetectors.equals(that.carEventDetectors)))
                    && ((this.motorcycleEventDetectors == that.motorcycleEventDetectors) || (this.motorcycleEventDetectors != null && this.motorcycleEventDetectors.equals(that.motorcycleEventDetectors)))
                    && ((this.accidentConfig == that.accidentConfig) || (this.accidentConfig != null && this.accidentConfig.equals(that.accidentConfig)));
        } else {
            return false;
        }
    }

    /**
     * Starts from a seed constant, then for each field XORs in its hash (0 for null) and
     * multiplies by a second constant, wrapping on overflow, so field order matters.
     */
    public int hashCode() {
        int hashCode = 16777619;
        hashCode ^= (this.carEventDetectors == null ? 0 : this.carEventDetectors.hashCode());
        hashCode *= -2128831035;
        hashCode ^= (this.motorcycleEventDetectors == null ? 0 : this.motorcycleEventDetectors.hashCode());
        hashCode *= -2128831035;
        hashCode ^= (this.accidentConfig == null ? 0 : this.accidentConfig.hashCode());
        hashCode *= -2128831035;
        return hashCode;
    }

    /**
     * Labels use the same snake_case names that b writes on the wire.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("V4Config{car_event_detectors=");
        builder.append(this.carEventDetectors);
        builder.append(", motorcycle_event_detectors=");
        builder.append(this.motorcycleEventDetectors);
        builder.append(", accident_config_v2=");
        builder.append(this.accidentConfig);
        builder.append("}");
        return builder.toString();
    }

}
