/*
 * Holds ten optional configuration values in final fields and converts them to and from a stream
 * of tagged fields. The static ADAPTER writes each non-null field as a type code, a numeric field
 * id and the value. It reads fields back into a mutable Builder, which the private constructor
 * then copies. Nested configs go through their own adapters, except HeartbeatConfig, whose three
 * fields are written and read inline here, so the writer and the reader must change together.
 * Equality and hashing cover the same ten fields.
 */
package app.upload;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

public final class SdkConfig {

    /**
     * Every field may be null: a null field is left out of the written stream, and a field absent
     * from a read stream stays null.
     */
    public final String sdkKey;

    public final TripDetectionSdkConfig tripDetection;

    public final EventDetectionConfig eventDetection;

    public final UploadSdkConfig upload;

    public final MiscSdkConfig misc;

    public final String experimentId;

    /**
     * Boxed so that an absent value can be told apart from zero; it is written with the I32 type
     * code as field 7.
     */
    public final Integer schemaVersion;

    public final SdkLogConfig sdkLogConfig;

    public final DatastoreConfig datastoreConfig;

    public final HeartbeatConfig heartbeatConfig;

    /**
     * One shared adapter instance, reused for every message; SdkConfigAdapter declares no fields,
     * so calls share no state through it.
     */
    public static final b.n.a.a<SdkConfig, Builder> ADAPTER = new SdkConfigAdapter();

    /**
     * Copies the builder's references as they are, with no checks or defaults. Reassigning a
     * Builder field afterwards does not change this object.
     */
    private SdkConfig(Builder builder) {
        this.sdkKey = builder.sdkKey;
        this.tripDetection = builder.tripDetection;
        this.eventDetection = builder.eventDetection;
        this.upload = builder.upload;
        this.misc = builder.misc;
        this.experimentId = builder.experimentId;
        this.schemaVersion = builder.schemaVersion;
        this.sdkLogConfig = builder.sdkLogConfig;
        this.datastoreConfig = builder.datastoreConfig;
        this.heartbeatConfig = builder.heartbeatConfig;
    }

    /**
     * Compares all ten fields null-safely. A pair matches when both references are the same, which
     * covers both being null, or when the left value is non-null and equals the right.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof SdkConfig)) {
            return false;
        }
        final SdkConfig other = (SdkConfig) o;
        return (this.sdkKey == other.sdkKey || (this.sdkKey != null && this.sdkKey.equals(other.sdkKey)))
                && (this.tripDetection == other.tripDetection || (this.tripDetection != null && this.tripDetection.equals(other.tripDetection)))
                && (this.eventDetection == other.eventDetection || (this.eventDetection != null && this.eventDetection.equals(other.eventDetection)))
                && (this.upload == other.upload || (this.upload != null && this.upload.equals(other.upload)))
                && (this.misc == other.misc || (this.misc != null && this.misc.equals(other.misc)))
                && (this.experimentId == other.experimentId || (this.experimentId != null && this.experimentId.equals(other.experimentId)))
                && (this.schemaVersion == other.schemaVersion || (this.schemaVersion != null && this.schemaVersion.equals(other.schemaVersion)))
                && (this.sdkLogConfig == other.sdkLogConfig || (this.sdkLogConfig != null && this.sdkLogConfig.equals(other.sdkLogConfig)))
                && (this.datastoreConfig == other.datastoreConfig || (this.datastoreConfig != null && this.datastoreConfig.equals(other.datastoreConfig)))
                && (this.heartbeatConfig == other.heartbeatConfig || (this.heartbeatConfig != null && this.heartbeatConfig.equals(other.heartbeatConfig)));
    }

    /**
     * Mixes the fields in declaration order: from a fixed seed, each step XORs in the field's hash
     * (0 for null) and then multiplies by a fixed constant, with int overflow wrapping. Because
     * each multiply follows the XOR, a value's position matters, so swapping the values of sdkKey
     * and experimentId usually changes the result. It reads the same fields as equals, so equal
     * configs hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 16777619;
        hash ^= this.sdkKey == null ? 0 : this.sdkKey.hashCode();
        hash *= -2128831035;
        hash ^= this.tripDetection == null ? 0 : this.tripDetection.hashCode();
        hash *= -2128831035;
        hash ^= this.eventDetection == null ? 0 : this.eventDetection.hashCode();
        hash *= -2128831035;
        hash ^= this.upload == null ? 0 : this.upload.hashCode();
        hash *= -2128831035;
        hash ^= this.misc == null ? 0 : this.misc.hashCode();
        hash *= -2128831035;
        hash ^= this.experimentId == null ? 0 : this.experimentId.hashCode();
        hash *= -2128831035;
        hash ^= this.schemaVersion == null ? 0 : this.schemaVersion.hashCode();
        hash *= -2128831035;
        hash ^= this.sdkLogConfig == null ? 0 : this.sdkLogConfig.hashCode();
        hash *= -2128831035;
        hash ^= this.datastoreConfig == null ? 0 : this.datastoreConfig.hashCode();
        hash *= -2128831035;
        hash ^= this.heartbeatConfig == null ? 0 : this.heartbeatConfig.hashCode();
        hash *= -2128831035;
        return hash;
    }

    /**
     * Uses snake_case labels and prints null for absent fields; an empty config gives
     * SdkConfig{sdk_key=null, trip_detection=null, ..., heartbeat_config=null}.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("SdkConfig");
        builder.append("{sdk_key=").append(this.sdkKey);
        builder.append(", trip_detection=").append(this.tripDetection);
        builder.append(", event_detection=").append(this.eventDetection);
        builder.append(", upload=").append(this.upload);
        builder.append(", misc=").append(this.misc);
        builder.append(", experiment_id=").append(this.experimentId);
        builder.append(", schema_version=").append(this.schemaVersion);
        builder.append(", sdk_log_config=").append(this.sdkLogConfig);
        builder.append(", datastore_config=").append(this.datastoreConfig);
        builder.append(", heartbeat_config=").append(this.heartbeatConfig);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Mutable holder that the adapter's reader fills field by field. The reader passes it to the
     * private SdkConfig constructor once the top-level stop code arrives.
     */
    public static final class Builder {

        public String sdkKey;

        public TripDetectionSdkConfig tripDetection;

        public EventDetectionConfig eventDetection;

        public UploadSdkConfig upload;

        public MiscSdkConfig misc;

        public String experimentId;

        public Integer schemaVersion;

        public SdkLogConfig sdkLogConfig;

        public DatastoreConfig datastoreConfig;

        public HeartbeatConfig heartbeatConfig;

        public Builder() {
        }

    }

    /**
     * Serializes and deserializes {@link SdkConfig} structs.
     */
    public static final class SdkConfigAdapter implements b.n.a.a<SdkConfig, Builder> {

        public SdkConfigAdapter() {
        }

        /**
         * Writes the present fields in id order 1 to 10, each as type code, then id, then value,
         * and skips null fields entirely, so an all-null config produces only the final stop code
         * 0. The casts require an SdkConfig and a b.n.a.b.a stream; otherwise a ClassCastException
         * is thrown before anything is written.
         */
        @Override
        public void b(final b.n.a.b.f stream, final Object object) {
            final SdkConfig message = (SdkConfig) object;
            // Both names refer to the same stream object: type codes and ids are passed through
            // protocol, and values through stream.
            final b.n.a.b.a protocol = (b.n.a.b.a) stream;
            if (message.sdkKey != null) {
                // 11 marks a string and 1 is sdkKey's id; the reader's case 1 accepts only this
                // same pair.
                protocol.I0((byte) 11/* STRING */);
                protocol.g0((short) 1);
                stream.E0(message.sdkKey);
            }
            if (message.tripDetection != null) {
                // 12 marks a nested struct; the nested adapter writes its content straight after
                // the id.
                protocol.I0((byte) 12/* STRUCT */);
                protocol.g0((short) 2);
                ((TripDetectionSdkConfig.TripDetectionSdkConfigAdapter) TripDetectionSdkConfig.ADAPTER).b(stream, message.tripDetection);
            }
            if (message.eventDetection != null) {
                protocol.I0((byte) 12/* STRUCT */);
                protocol.g0((short) 3);
                ((EventDetectionConfig.EventDetectionConfigAdapter) EventDetectionConfig.ADAPTER).b(stream, message.eventDetection);
            }
            if (message.upload != null) {
                protocol.I0((byte) 12/* STRUCT */);
                protocol.g0((short) 4);
                ((UploadSdkConfig.UploadSdkConfigAdapter) UploadSdkConfig.ADAPTER).b(stream, message.upload);
            }
            if (message.misc != null) {
                protocol.I0((byte) 12/* STRUCT */);
                protocol.g0((short) 5);
                ((MiscSdkConfig.MiscSdkConfigAdapter) MiscSdkConfig.ADAPTER).b(stream, message.misc);
            }
            if (message.experimentId != null) {
                protocol.I0((byte) 11/* STRING */);
                protocol.g0((short) 6);
                stream.E0(message.experimentId);
            }
            if (message.schemaVersion != null) {
                // 8 marks a 32-bit integer; the null check above keeps the unboxing of
                // schemaVersion from throwing.
                protocol.I0((byte) 8/* I32 */);
                protocol.g0((short) 7);
                stream.h0(message.schemaVersion);
            }
            if (message.sdkLogConfig != null) {
                protocol.I0((byte) 12/* STRUCT */);
                protocol.g0((short) 8);
                ((SdkLogConfig.SdkLogConfigAdapter) SdkLogConfig.ADAPTER).b(stream, message.sdkLogConfig);
            }
            if (message.datastoreConfig != null) {
                protocol.I0((byte) 12/* STRUCT */);
                protocol.g0((short) 9);
                ((DatastoreConfig.DatastoreConfigAdapter) DatastoreConfig.ADAPTER).b(stream, message.datastoreConfig);
            }
            if (message.heartbeatConfig != null) {
                protocol.I0((byte) 12/* STRUCT */);
                protocol.g0((short) 10);
                // HeartbeatConfig is written inline rather than through an adapter. Its three
                // optional Short fields use type code 6 and ids 1 to 3, and each one is skipped
                // when it is null.
                final HeartbeatConfig message1 = message.heartbeatConfig;
                if (message1.jobFrequencyMinutesAndroid != null) {
                    protocol.I0((byte) 6/* I16 */);
                    protocol.g0((short) 1);
                    stream.g0(message1.jobFrequencyMinutesAndroid);
                }
                if (message1.jobFrequencyMinutesIos != null) {
                    protocol.I0((byte) 6/* I16 */);
                    protocol.g0((short) 2);
                    stream.g0(message1.jobFrequencyMinutesIos);
                }
                if (message1.maxRetentionDays != null) {
                    protocol.I0((byte) 6/* I16 */);
                    protocol.g0((short) 3);
                    stream.g0(message1.maxRetentionDays);
                }
                // Closes the heartbeat fields; the reader's inner loop for field 10 runs until it
                // sees this code.
                protocol.I0((byte) 0/* STOP */);
            }
            // Closes the whole message; the reader returns only when it reads a stop code at the
            // top level.
            protocol.I0((byte) 0/* STOP */);
        }

        /**
         * Reads fields in whatever order they arrive until a stop code. It stores each field whose
         * id and type code match and leaves the rest unset, so absent fields stay null and a
         * repeated id overwrites the earlier value. The declared EOF, encoding and protocol
         * exceptions reach the caller, and then no SdkConfig is returned.
         */
        @Override
        public SdkConfig a(final b.n.a.b.f stream) throws EOFException, UnsupportedEncodingException, ProtocolException {
            final Builder builder = new Builder();
            // Called once before the field loop and paired with stream.B() when the stop code
            // arrives.
            stream.A();
            while (true) {
                // The header's a is compared against type codes, and its b is switched on as the
                // field id.
                final b.n.a.b.b_2 fieldHeader = stream.c();
                // A stop code ends the read whatever id the header carries.
                if (fieldHeader.a == 0/* STOP */) {
                    stream.B();
                    return new SdkConfig(builder);
                }
                switch (fieldHeader.b) {
                    case 1:
                        if (fieldHeader.a == 11/* STRING */) {
                            builder.sdkKey = stream.y();
                        } else {
                            // A known id with an unexpected type code is passed to b.l.e.x.h.x1
                            // with that code, and the builder field keeps its value; the same
                            // fallback follows every case below.
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    case 2:
                        if (fieldHeader.a == 12/* STRUCT */) {
                            // The nested adapter reads the struct's content, and its result is
                            // cast back to the concrete type.
                            builder.tripDetection = (TripDetectionSdkConfig) ((TripDetectionSdkConfig.TripDetectionSdkConfigAdapter) TripDetectionSdkConfig.ADAPTER).a(stream);
                        } else {
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    case 3:
                        if (fieldHeader.a == 12/* STRUCT */) {
                            builder.eventDetection = (EventDetectionConfig) ((EventDetectionConfig.EventDetectionConfigAdapter) EventDetectionConfig.ADAPTER).a(stream);
                        } else {
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    case 4:
                        if (fieldHeader.a == 12/* STRUCT */) {
                            builder.upload = (UploadSdkConfig) ((UploadSdkConfig.UploadSdkConfigAdapter) UploadSdkConfig.ADAPTER).a(stream);
                        } else {
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    case 5:
                        if (fieldHeader.a == 12/* STRUCT */) {
                            builder.misc = (MiscSdkConfig) ((MiscSdkConfig.MiscSdkConfigAdapter) MiscSdkConfig.ADAPTER).a(stream);
                        } else {
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    case 6:
                        if (fieldHeader.a == 11/* STRING */) {
                            builder.experimentId = stream.y();
                        } else {
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    case 7:
                        if (fieldHeader.a == 8/* I32 */) {
                            builder.schemaVersion = stream.f();
                        } else {
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    case 8:
                        if (fieldHeader.a == 12/* STRUCT */) {
                            builder.sdkLogConfig = (SdkLogConfig) ((SdkLogConfig.SdkLogConfigAdapter) SdkLogConfig.ADAPTER).a(stream);
                        } else {
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    case 9:
                        if (fieldHeader.a == 12/* STRUCT */) {
                            builder.datastoreConfig = (DatastoreConfig) ((DatastoreConfig.DatastoreConfigAdapter) DatastoreConfig.ADAPTER).a(stream);
                        } else {
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    case 10:
                        if (fieldHeader.a == 12/* STRUCT */) {
                            // HeartbeatConfig is read inline with its own builder and loop,
                            // mirroring the writer. The inner loop follows the same pattern: A
                            // before, a stop code ends it with B, and d runs after each inner
                            // field.
                            final HeartbeatConfig.Builder builder1 = new HeartbeatConfig.Builder();
                            stream.A();
                            while (true) {
                                final b.n.a.b.b_2 fieldHeader1 = stream.c();
                                if (fieldHeader1.a == 0/* STOP */) {
                                    stream.B();
                                    // This break leaves the inner while loop, not a switch, so
                                    // control moves on to building the HeartbeatConfig.
                                    break;
                                }
                                switch (fieldHeader1.b) {
                                    case 1:
                                        if (fieldHeader1.a == 6/* I16 */) {
                                            builder1.jobFrequencyMinutesAndroid = stream.e();
                                        } else {
                                            b.l.e.x.h.x1(stream, fieldHeader1.a);
                                        }
                                        break;
                                    case 2:
                                        if (fieldHeader1.a == 6/* I16 */) {
                                            builder1.jobFrequencyMinutesIos = stream.e();
                                        } else {
                                            b.l.e.x.h.x1(stream, fieldHeader1.a);
                                        }
                                        break;
                                    case 3:
                                        if (fieldHeader1.a == 6/* I16 */) {
                                            builder1.maxRetentionDays = stream.e();
                                        } else {
                                            b.l.e.x.h.x1(stream, fieldHeader1.a);
                                        }
                                        break;
                                    default:
                                        b.l.e.x.h.x1(stream, fieldHeader1.a);
                                        break;
                                }
                                // Runs after each inner field, including fields that were passed
                                // on.
                                stream.d();
                            }
                            // Built only after the inner stop code, so a HeartbeatConfig is
                            // produced even when none of its three fields arrived.
                            builder.heartbeatConfig = builder1.build();
                        } else {
                            b.l.e.x.h.x1(stream, fieldHeader.a);
                        }
                        break;
                    // Ids outside 1 to 10 are passed on with their type code, so an unrecognised
                    // id does not end the read and the loop continues with the next header.
                    default:
                        b.l.e.x.h.x1(stream, fieldHeader.a);
                        break;
                }
                // Runs after every top-level field, stored or passed on; case 10 reaches it only
                // after its inner loop has finished.
                stream.d();
            }
        }
    }
}
