/*
 * Immutable set of trip detection settings with a binary adapter that reads and writes it field by
 * field, each field tagged with a numeric id and a type byte. The builder supplies defaults (FALSE
 * flags, Default detection modes); the adapter's a fills a builder from a reader and builds the
 * config, and b writes every non-null field in the format a reads, including the nested DvpConfig
 * and a list of Android detection modes. equals, hashCode and toString cover all ten fields.
 */
package app.upload;

import com.gallevo.sdk.detection.TripStartDetectionModeAndroid;
import com.gallevo.sdk.detection.TripStartDetectionModeIos;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data type for transferring the trip detection parameters that are used by the SDK.
 */
public final class TripDetectionSdkConfig {

    /**
     * Flags, timeouts and modes are boxed so null can mark an absent value; b skips null fields
     * entirely.
     */
    public final Boolean transitClassifierEnabled;
    public final Boolean cyclingClassifierEnabled;
    public final Boolean driverPassengerDetectionEnabled;
    /**
     * Stays null after decoding unless field 3 arrives with type byte 8, since the builder sets no
     * default for it.
     */
    public final Integer inDetectionTimeoutSecsIos;
    public final TripStartDetectionModeAndroid tripStartDetectionModeAndroid;
    public final TripStartDetectionModeIos tripStartDetectionModeIos;
    public final TripStartDetectionModeIos tripStartDetectionModeV2Ios;
    /**
     * Null unless field 7 arrives as a struct, in which case it is built from
     * enable_feature_generation (id 1) and is_prod (id 2).
     */
    public final DvpConfig dvpConfig;
    /**
     * Null when absent; otherwise an unmodifiable view of the builder's list, which may hold fewer
     * items than were encoded because unknown values are dropped.
     */
    public final List<TripStartDetectionModeAndroid> tripStartDetectionModeAndroidV2;
    public final Boolean motorcycleFeatureEnabled;


    /**
     * Copies builder fields as they are; the constructor is private, so configs are created only
     * from within this class and its nested types, such as the adapter.
     */
    private TripDetectionSdkConfig(TripDetectionSdkConfigBuilder builder) {
        this.transitClassifierEnabled = builder.transitClassifierEnabled;
        this.cyclingClassifierEnabled = builder.cyclingClassifierEnabled;
        this.driverPassengerDetectionEnabled = builder.driverPassengerDetectionEnabled;
        this.inDetectionTimeoutSecsIos = builder.inDetectionTimeoutSecsIos;
        this.tripStartDetectionModeAndroid = builder.tripStartDetectionModeAndroid;
        this.tripStartDetectionModeIos = builder.tripStartDetectionModeIos;
        this.tripStartDetectionModeV2Ios = builder.tripStartDetectionModeV2Ios;
        this.dvpConfig = builder.dvpConfig;
        // Collections.unmodifiableList wraps without copying, so later changes to the builder's
        // list would show through this field.
        this.tripStartDetectionModeAndroidV2 = builder.tripStartDetectionModeAndroidV2 == null ? null : Collections.unmodifiableList(builder.tripStartDetectionModeAndroidV2);
        this.motorcycleFeatureEnabled = builder.motorcycleFeatureEnabled;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null) return false;
        if (!(that instanceof TripDetectionSdkConfig)) return false;
        TripDetectionSdkConfig o = (TripDetectionSdkConfig) that;
        // Each field matches when both are the same reference (including both null) or the left
        // one is non-null and equals the right; for the list this is List.equals, which compares
        // elements in order.
        return
                (this.transitClassifierEnabled == o.transitClassifierEnabled || (this.transitClassifierEnabled != null && this.transitClassifierEnabled.equals(o.transitClassifierEnabled)))
                && (this.cyclingClassifierEnabled == o.cyclingClassifierEnabled || (this.cyclingClassifierEnabled != null && this.cyclingClassifierEnabled.equals(o.cyclingClassifierEnabled)))
                && (this.driverPassengerDetectionEnabled == o.driverPassengerDetectionEnabled || (this.driverPassengerDetectionEnabled != null && this.driverPassengerDetectionEnabled.equals(o.driverPassengerDetectionEnabled)))
                && (this.inDetectionTimeoutSecsIos == o.inDetectionTimeoutSecsIos || (this.inDetectionTimeoutSecsIos != null && this.inDetectionTimeoutSecsIos.equals(o.inDetectionTimeoutSecsIos)))
                && (this.tripStartDetectionModeAndroid == o.tripStartDetectionModeAndroid || (this.tripStartDetectionModeAndroid != null && this.tripStartDetectionModeAndroid.equals(o.tripStartDetectionModeAndroid)))
                && (this.tripStartDetectionModeIos == o.tripStartDetectionModeIos || (this.tripStartDetectionModeIos != null && this.tripStartDetectionModeIos.equals(o.tripStartDetectionModeIos)))
                && (this.tripStartDetectionModeV2Ios == o.tripStartDetectionModeV2Ios || (this.tripStartDetectionModeV2Ios != null && this.tripStartDetectionModeV2Ios.equals(o.tripStartDetectionModeV2Ios)))
                && (this.dvpConfig == o.dvpConfig || (this.dvpConfig != null && this.dvpConfig.equals(o.dvpConfig)))
                && (this.tripStartDetectionModeAndroidV2 == o.tripStartDetectionModeAndroidV2 || (this.tripStartDetectionModeAndroidV2 != null && this.tripStartDetectionModeAndroidV2.equals(o.tripStartDetectionModeAndroidV2)))
                && (this.motorcycleFeatureEnabled == o.motorcycleFeatureEnabled || (this.motorcycleFeatureEnabled != null && this.motorcycleFeatureEnabled.equals(o.motorcycleFeatureEnabled)));
    }

    @Override
    public int hashCode() {
        // Same fold for every field: XOR in the field's hash (0 for null), then multiply by (int)
        // 2166136261L, i.e. -2128831035, with int overflow wrapping. Seed and multiplier are odd,
        // so an all-null config still hashes to a non-zero value, and field order matters.
        int hash = (int) 16777619;
        hash ^= (transitClassifierEnabled == null) ? 0 : transitClassifierEnabled.hashCode();
        hash = hash * (int) 2166136261L;
        hash ^= (cyclingClassifierEnabled == null) ? 0 : cyclingClassifierEnabled.hashCode();
        hash = hash * (int) 2166136261L;
        hash ^= (driverPassengerDetectionEnabled == null) ? 0 : driverPassengerDetectionEnabled.hashCode();
        hash = hash * (int) 2166136261L;
        hash ^= (inDetectionTimeoutSecsIos == null) ? 0 : inDetectionTimeoutSecsIos.hashCode();
        hash = hash * (int) 2166136261L;
        hash ^= (tripStartDetectionModeAndroid == null) ? 0 : tripStartDetectionModeAndroid.hashCode();
        hash = hash * (int) 2166136261L;
        hash ^= (tripStartDetectionModeIos == null) ? 0 : tripStartDetectionModeIos.hashCode();
        hash = hash * (int) 2166136261L;
        hash ^= (tripStartDetectionModeV2Ios == null) ? 0 : tripStartDetectionModeV2Ios.hashCode();
        hash = hash * (int)2166136261L;
        hash ^= (dvpConfig == null) ? 0 : dvpConfig.hashCode();
        hash = hash * (int) 2166136261L;
        hash ^= (tripStartDetectionModeAndroidV2 == null) ? 0 : tripStartDetectionModeAndroidV2.hashCode();
        hash = hash * (int) 2166136261L;
        hash ^= (motorcycleFeatureEnabled == null) ? 0 : motorcycleFeatureEnabled.hashCode();
        hash = hash * (int)2166136261L;
        return hash;
    }

    @Override
    public String toString() {
        // Prints the field names in their encoded snake_case form, with null for absent values.
        return new StringBuilder()
                .append("TripDetectionSdkConfig{")
            .append("transit_classifier_enabled=").append(transitClassifierEnabled).append(", ")
            .append("cycling_classifier_enabled=").append(cyclingClassifierEnabled).append(", ")
            .append("driver_passenger_detection_enabled=").append(driverPassengerDetectionEnabled).append(", ")
            .append("in_detection_timeout_secs_ios=").append(inDetectionTimeoutSecsIos).append(", ")
            .append("trip_start_detection_mode_android=").append(tripStartDetectionModeAndroid).append(", ")
            .append("trip_start_detection_mode_ios=").append(tripStartDetectionModeIos).append(", ")
            .append("trip_start_detection_mode_v2_ios=").append(tripStartDetectionModeV2Ios).append(", ")
            .append("dvp_config=").append(dvpConfig).append(", ")
            .append("trip_start_detection_mode_android_v2=").append(tripStartDetectionModeAndroidV2).append(", ")
            .append("motorcycle_feature_enabled=").append(motorcycleFeatureEnabled)
            .append("}").toString();
    }

    /**
     * Single shared adapter instance; the adapter keeps no fields, so one instance serves every
     * call.
     */
    public static final b.n.a.a<TripDetectionSdkConfig, TripDetectionSdkConfigBuilder> ADAPTER = new TripDetectionSdkConfigAdapter();

    public static final class TripDetectionSdkConfigAdapter implements b.n.a.a<TripDetectionSdkConfig, TripDetectionSdkConfigBuilder> {
        public TripDetectionSdkConfigAdapter() {}

        /**
         * Reads fields until a header with type byte 0, dispatching on the field id and accepting
         * each value only when its type byte matches the one b writes for that id; any mismatch or
         * unknown id goes to x1 with the type byte. Fields can arrive in any order, and a repeated
         * id overwrites the earlier value, since each case just assigns the builder.
         */
        @Override
        public Object a(b.n.a.b.f reader) throws EOFException, UnsupportedEncodingException, ProtocolException {
            TripDetectionSdkConfigBuilder builder = new TripDetectionSdkConfigBuilder();
            byte n1;

            // A before the loop, d after each field and B after the stop header form the sequence
            // the nested DvpConfig read repeats; the calls must stay balanced.
            reader.A();
            while (true) {
                b.n.a.b.b_2 j = reader.c();
                // j.a holds the type byte and j.b the field id, as the comparisons below show.
                n1 = j.a;
                if (n1 == 0) break;
                switch (j.b) {
                    // Example: field id 1 with type byte 2 sets transitClassifierEnabled; the same
                    // id with type byte 8 keeps the FALSE default, and the value goes to x1.
                    case 1:
                        if (n1 == 2)
                            builder.transitClassifierEnabled = reader.a();
                        else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    case 9:
                        // Type byte 15 marks the list, matching b, which passes element type 8 and
                        // the size to l0.
                        if (n1 == 15) {
                            b.n.a.b.d d = reader.i();
                            // d.b serves as both the capacity and the loop count.
                            ArrayList<TripStartDetectionModeAndroid> v = new ArrayList<>(d.b);
                            for (int i1 = 0; i1 < d.b; i1++) {
                                TripStartDetectionModeAndroid item = TripStartDetectionModeAndroid.findByValue(reader.f());
                                // Values that findByValue does not recognise are dropped, so an
                                // encoded list of three modes with one unknown value yields a
                                // two-element list.
                                if (item != null)
                                    v.add(item);
                            }
                            reader.m();
                            // The list is stored even if empty or shortened, replacing any earlier
                            // value for id 9.
                            builder.tripStartDetectionModeAndroidV2 = v;
                        } else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    case 6:
                        if (n1 == 8) {
                            // An unknown enum value leaves tripStartDetectionModeIos at its
                            // Default rather than null.
                            TripStartDetectionModeIos enumValue = TripStartDetectionModeIos.findByValue(reader.f());
                            if (enumValue != null) {
                                builder.tripStartDetectionModeIos = enumValue;
                            }
                        } else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    case 7:
                        // Type byte 12 marks the nested DvpConfig struct, read with its own
                        // builder and the same field loop.
                        if (n1 == 12) {
                            DvpConfig.DvpConfigBuilder dvpBuilder = new DvpConfig.DvpConfigBuilder();
                            reader.A();
                            while (true) {
                                b.n.a.b.b_2 m = reader.c();
                                byte t5 = m.a;
                                if (t5 == 0) {
                                    reader.B();
                                    // The DvpConfig is built and assigned only when its stop
                                    // header (type byte 0) is reached.
                                    builder.dvpConfig = new DvpConfig(dvpBuilder);
                                    break;
                                }
                                // Inside DvpConfig, ids 1 and 2 are both booleans (type byte 2);
                                // other ids and mismatched types go to x1.
                                switch (m.b) {
                                    case 1:
                                        if (t5 == 2)
                                            dvpBuilder.enableFeatureGeneration = reader.a();
                                        else
                                            b.l.e.x.h.x1(reader, t5);
                                        break;
                                    case 2:
                                        if (t5 == 2)
                                            dvpBuilder.isProd = reader.a();
                                        else
                                            b.l.e.x.h.x1(reader, t5);
                                        break;
                                    default:
                                        b.l.e.x.h.x1(reader, t5);
                                        break;
                                }
                                reader.d();
                            }
                        } else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    case 8:
                        if (n1 == 8) {
                            // Field 8 uses the iOS enum too; unknown values keep
                            // tripStartDetectionModeV2Ios at Default.
                            TripStartDetectionModeIos enumValue = TripStartDetectionModeIos.findByValue(reader.f());
                            if (enumValue != null) {
                                builder.tripStartDetectionModeV2Ios = enumValue;
                            }
                        } else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    case 2:
                        if (n1 == 2)
                            builder.cyclingClassifierEnabled = reader.a();
                        else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    case 5:
                        if (n1 == 2)
                            builder.driverPassengerDetectionEnabled = reader.a();
                        else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    case 4:
                        if (n1 == 8) {
                            TripStartDetectionModeAndroid enumValue = TripStartDetectionModeAndroid.findByValue(reader.f());
                            if (enumValue != null) {
                                builder.tripStartDetectionModeAndroid = enumValue;
                            }
                        } else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    case 10:
                        if (n1 == 2)
                            builder.motorcycleFeatureEnabled = reader.a();
                        else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    case 3:
                        // Read as a plain int, so any value, including 0 or a negative number, is
                        // accepted unchecked.
                        if (n1 == 8)
                            builder.inDetectionTimeoutSecsIos = reader.f();
                        else
                            b.l.e.x.h.x1(reader, n1);
                        break;
                    // Ids outside 1 to 10 go to x1 with their type byte.
                    default:
                        b.l.e.x.h.x1(reader, n1);
                        break;
                }
                reader.d();
            }
            reader.B();
            return new TripDetectionSdkConfig(builder);
        }

        /**
         * Passes the struct name to F0, then writes each non-null field as an R call with name, id
         * and type byte followed by its value, and ends with d0 and G0. Field ids and type bytes
         * here must stay in step with the cases in a, or read values fall to x1.
         */
        @Override
        public void b(b.n.a.b.f writer, Object struct_) {
            TripDetectionSdkConfig struct = (TripDetectionSdkConfig) struct_;
            writer.F0("TripDetectionSdkConfig");
            if (struct.transitClassifierEnabled != null) {
                writer.R("transit_classifier_enabled", 1, (byte) 2);
                // Boolean values go through the static l0 helper with no Z call after them, unlike
                // the int, struct and list fields.
                b.d.b.a.a.l0(struct.transitClassifierEnabled, writer);
            }
            if (struct.cyclingClassifierEnabled != null) {
                writer.R("cycling_classifier_enabled", 2, (byte) 2);
                b.d.b.a.a.l0(struct.cyclingClassifierEnabled, writer);
            }
            // The write order 1, 2, 5, 3, 4, 6, 8, 7, 9, 10 differs from id order; a dispatches by
            // id, so this does not affect decoding.
            if (struct.driverPassengerDetectionEnabled != null) {
                writer.R("driver_passenger_detection_enabled", 5, (byte) 2);
                b.d.b.a.a.l0(struct.driverPassengerDetectionEnabled, writer);
            }
            if (struct.inDetectionTimeoutSecsIos != null) {
                writer.R("in_detection_timeout_secs_ios", 3, (byte) 8);
                writer.h0(struct.inDetectionTimeoutSecsIos);
                writer.Z();
            }
            if (struct.tripStartDetectionModeAndroid != null) {
                writer.R("trip_start_detection_mode_android", 4, (byte) 8);
                // Enums are written as their value int, which a maps back with findByValue.
                writer.h0(struct.tripStartDetectionModeAndroid.value);
                writer.Z();
            }
            if (struct.tripStartDetectionModeIos != null) {
                writer.R("trip_start_detection_mode_ios", 6, (byte) 8);
                writer.h0(struct.tripStartDetectionModeIos.value);
                writer.Z();
            }
            if (struct.tripStartDetectionModeV2Ios != null) {
                writer.R("trip_start_detection_mode_v2_ios", 8, (byte) 8);
                writer.h0(struct.tripStartDetectionModeV2Ios.value);
                writer.Z();
            }
            if (struct.dvpConfig != null) {
                writer.R("dvp_config", 7, (byte) 12);
                DvpConfig struct1 = struct.dvpConfig;
                // The nested struct repeats the outer pattern: F0 with its name, boolean fields 1
                // and 2 when non-null, then d0 and G0, followed by Z as for the outer int fields.
                writer.F0("DvpConfig");
                if (struct1.enableFeatureGeneration != null) {
                    writer.R("enable_feature_generation", 1, (byte) 2);
                    b.d.b.a.a.l0(struct1.enableFeatureGeneration, writer);
                }
                if (struct1.isProd != null) {
                    writer.R("is_prod", 2, (byte) 2);
                    b.d.b.a.a.l0(struct1.isProd, writer);
                }
                writer.d0();
                writer.G0();
                writer.Z();
            }
            if (struct.tripStartDetectionModeAndroidV2 != null) {
                writer.R("trip_start_detection_mode_android_v2", 9, (byte) 15);
                // Element type 8 and the size come first, then each mode's value; the list must
                // not contain null items, since item.value would throw NullPointerException.
                writer.l0((byte) 8, struct.tripStartDetectionModeAndroidV2.size());
                for (TripStartDetectionModeAndroid item : struct.tripStartDetectionModeAndroidV2)
                    writer.h0(item.value);
                writer.r0();
                writer.Z();
            }
            if (struct.motorcycleFeatureEnabled != null) {
                writer.R("motorcycle_feature_enabled", 10, (byte) 2);
                b.d.b.a.a.l0(struct.motorcycleFeatureEnabled, writer);
            }
            writer.d0();
            writer.G0();
        }
    }

    /**
     * Mutable builder whose public fields a assigns directly; it is passed to the private
     * constructor, which copies each field.
     */
    public static final class TripDetectionSdkConfigBuilder {

        public Boolean transitClassifierEnabled;

        public Boolean cyclingClassifierEnabled;

        public Boolean driverPassengerDetectionEnabled;

        public Integer inDetectionTimeoutSecsIos;

        public TripStartDetectionModeAndroid tripStartDetectionModeAndroid;

        public TripStartDetectionModeIos tripStartDetectionModeIos;

        public TripStartDetectionModeIos tripStartDetectionModeV2Ios;

        public DvpConfig dvpConfig;

        public List<TripStartDetectionModeAndroid> tripStartDetectionModeAndroidV2;

        public Boolean motorcycleFeatureEnabled;


        /**
         * Defaults: the four booleans FALSE and the three detection modes Default;
         * inDetectionTimeoutSecsIos, dvpConfig and tripStartDetectionModeAndroidV2 stay null, so b
         * omits them but writes the defaulted fields unless they are set to null.
         */
        public TripDetectionSdkConfigBuilder() {
            this.transitClassifierEnabled = Boolean.FALSE;
            this.cyclingClassifierEnabled = Boolean.FALSE;
            this.driverPassengerDetectionEnabled = Boolean.FALSE;
            this.tripStartDetectionModeAndroid = TripStartDetectionModeAndroid.Default;
            this.tripStartDetectionModeIos = TripStartDetectionModeIos.Default;
            this.tripStartDetectionModeV2Ios = TripStartDetectionModeIos.Default;
            this.motorcycleFeatureEnabled = Boolean.FALSE;

        }
    }
}
