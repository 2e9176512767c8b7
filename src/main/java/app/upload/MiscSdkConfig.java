/*
 * Holds an immutable set of SDK switches (mostly nullable Booleans, a log level, an optional list
 * of data-type structs and an optional nested device config) and converts it to and from a
 * field-tagged stream through ADAPTER. Instances come only from a MiscSdkConfigBuilder: a() fills
 * a fresh builder, whose initializers supply values for fields absent from the stream, and then
 * calls the constructor. b() writes each non-null field under a fixed id and type code, and a()
 * reads by the same ids and codes, so the two must change together. equals, hashCode and toString
 * all cover the same nine fields.
 */
package app.upload;

import com.gallevo.sdk.detection.LogLevel;
import com.gallevo.sdk.detection.DataType;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields are public and final; a null field means "not set" and is left out entirely by the
 * adapter's writer.
 */
public final class MiscSdkConfig {
    /**
     * The adapter keeps no fields of its own, so this one instance can be shared by every caller.
     */
    public static final b.n.a.a<MiscSdkConfig, MiscSdkConfigBuilder> ADAPTER = new MiscSdkConfigAdapter();
    public final Boolean stopSignificantLocationUpdatesOnTeardown;
    public final LogLevel clientLogLevel;
    /**
     * Either null or an unmodifiable view over the builder's list; the view is not a copy, so
     * changes made later to that builder list still show through here.
     */
    public final List<DataTypeStruct> additionalDataTypes;
    public final Boolean collectMotionDataOnIpad;
    public final Boolean enableWakeLockOnAndroid;
    public final Boolean computePgrDistance;
    public final Boolean enableHighFreqGpsAndroid;
    public final Boolean computeMountFraction;
    public final DeviceBasedSdkConfig deviceBasedSdkConfig;

    /**
     * Copies each builder field as is, with no null checks or defaults of its own; the defaults
     * live only in the builder's field initializers, so a builder whose fields were set to null
     * yields a config with null fields.
     */
    public MiscSdkConfig(MiscSdkConfigBuilder miscSdkConfigBuilder) {
        this.stopSignificantLocationUpdatesOnTeardown = miscSdkConfigBuilder.stopSignificantLocationUpdatesOnTeardown;
        this.clientLogLevel = miscSdkConfigBuilder.clientLogLevel;
        this.additionalDataTypes = miscSdkConfigBuilder.additionalDataTypes == null ? null : Collections.unmodifiableList(miscSdkConfigBuilder.additionalDataTypes);
        this.collectMotionDataOnIpad = miscSdkConfigBuilder.collectMotionDataOnIpad;
        this.enableWakeLockOnAndroid = miscSdkConfigBuilder.enableWakeLockOnAndroid;
        this.computePgrDistance = miscSdkConfigBuilder.computePgrDistance;
        this.enableHighFreqGpsAndroid = miscSdkConfigBuilder.enableHighFreqGpsAndroid;
        this.computeMountFraction = miscSdkConfigBuilder.computeMountFraction;
        this.deviceBasedSdkConfig = miscSdkConfigBuilder.deviceBasedSdkConfig;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MiscSdkConfig)) {
            return false;
        }
        MiscSdkConfig miscSdkConfig = (MiscSdkConfig) obj;
        // Each term passes when both references are identical (which covers both being null) or
        // when this side is non-null and its equals accepts the other; a non-null Boolean or List
        // against a null one fails, because their equals returns false for null.
        if (!((this.stopSignificantLocationUpdatesOnTeardown == miscSdkConfig.stopSignificantLocationUpdatesOnTeardown || (this.stopSignificantLocationUpdatesOnTeardown != null && this.stopSignificantLocationUpdatesOnTeardown.equals(miscSdkConfig.stopSignificantLocationUpdatesOnTeardown)))
                && (this.clientLogLevel == miscSdkConfig.clientLogLevel || (this.clientLogLevel != null && this.clientLogLevel.equals(miscSdkConfig.clientLogLevel)))
                && (this.additionalDataTypes == miscSdkConfig.additionalDataTypes || (this.additionalDataTypes != null && this.additionalDataTypes.equals(miscSdkConfig.additionalDataTypes)))
                && (this.collectMotionDataOnIpad == miscSdkConfig.collectMotionDataOnIpad || (this.collectMotionDataOnIpad != null && this.collectMotionDataOnIpad.equals(miscSdkConfig.collectMotionDataOnIpad)))
                && (this.enableWakeLockOnAndroid == miscSdkConfig.enableWakeLockOnAndroid || (this.enableWakeLockOnAndroid != null && this.enableWakeLockOnAndroid.equals(miscSdkConfig.enableWakeLockOnAndroid)))
                && (this.computePgrDistance == miscSdkConfig.computePgrDistance || (this.computePgrDistance != null && this.computePgrDistance.equals(miscSdkConfig.computePgrDistance)))
                && (this.enableHighFreqGpsAndroid == miscSdkConfig.enableHighFreqGpsAndroid || (this.enableHighFreqGpsAndroid != null && this.enableHighFreqGpsAndroid.equals(miscSdkConfig.enableHighFreqGpsAndroid)))
                && (this.computeMountFraction == miscSdkConfig.computeMountFraction || (this.computeMountFraction != null && this.computeMountFraction.equals(miscSdkConfig.computeMountFraction))))) {
            return false;
        }
        // deviceBasedSdkConfig follows the same rule in separate steps: the same reference passes,
        // a null here with a value there fails, and otherwise DeviceBasedSdkConfig.equals decides.
        if (this.deviceBasedSdkConfig != miscSdkConfig.deviceBasedSdkConfig) {
            if (this.deviceBasedSdkConfig == null) {
                return false;
            }
            if (!this.deviceBasedSdkConfig.equals(miscSdkConfig.deviceBasedSdkConfig)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the nine field hashes in declaration order: each step XORs the running int with a
     * field's hash (0 for null) and multiplies by -2128831035, letting overflow wrap, while the
     * first step seeds with 16777619 in place of a prior result. Because the steps are ordered,
     * swapping the values of two fields usually changes the hash; because every input is a field
     * that equals also compares, equal configs hash equally.
     */
    public int hashCode() {
        int result = ((this.stopSignificantLocationUpdatesOnTeardown == null ? 0 : this.stopSignificantLocationUpdatesOnTeardown.hashCode()) ^ 16777619) * -2128831035;
        result = (result ^ (this.clientLogLevel == null ? 0 : this.clientLogLevel.hashCode())) * -2128831035;
        result = (result ^ (this.additionalDataTypes == null ? 0 : this.additionalDataTypes.hashCode())) * -2128831035;
        result = (result ^ (this.collectMotionDataOnIpad == null ? 0 : this.collectMotionDataOnIpad.hashCode())) * -2128831035;
        result = (result ^ (this.enableWakeLockOnAndroid == null ? 0 : this.enableWakeLockOnAndroid.hashCode())) * -2128831035;
        result = (result ^ (this.computePgrDistance == null ? 0 : this.computePgrDistance.hashCode())) * -2128831035;
        result = (result ^ (this.enableHighFreqGpsAndroid == null ? 0 : this.enableHighFreqGpsAndroid.hashCode())) * -2128831035;
        result = (result ^ (this.computeMountFraction == null ? 0 : this.computeMountFraction.hashCode())) * -2128831035;
        return (result ^ (this.deviceBasedSdkConfig == null ? 0 : this.deviceBasedSdkConfig.hashCode())) * -2128831035;
    }

    /**
     * Labels use the snake_case names that b() passes to R, not the Java field names;
     * additionalDataTypes, for example, prints as additional_data_types_to_generate. Null fields
     * print as null, and the list prints through its own toString.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MiscSdkConfig{");
        stringBuilder.append("stop_significant_location_updates_on_teardown=").append(this.stopSignificantLocationUpdatesOnTeardown);
        stringBuilder.append(", client_log_level=").append(this.clientLogLevel);
        stringBuilder.append(", additional_data_types_to_generate=").append(this.additionalDataTypes);
        stringBuilder.append(", collect_motion_data_on_ipad=").append(this.collectMotionDataOnIpad);
        stringBuilder.append(", enable_wake_lock_on_android=").append(this.enableWakeLockOnAndroid);
        stringBuilder.append(", compute_pgr_distance=").append(this.computePgrDistance);
        stringBuilder.append(", enable_high_freq_gps_android=").append(this.enableHighFreqGpsAndroid);
        stringBuilder.append(", compute_mount_fraction=").append(this.computeMountFraction);
        stringBuilder.append(", device_based_sdk_config=").append(this.deviceBasedSdkConfig);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * The writer b() and the reader a() must agree on every field id and type code: a field is
     * read back only when a() sees the same code it checks for, and anything else is skipped.
     */
    public static final class MiscSdkConfigAdapter implements b.n.a.a<MiscSdkConfig, MiscSdkConfigBuilder> {
        public MiscSdkConfigAdapter() {
        }

        /**
         * Emits only non-null fields, so null does not survive a round trip: a config with
         * collectMotionDataOnIpad null is written without id 4 and read back as TRUE from the
         * builder default. Each nested struct (every list element and the device config) gets its
         * own F0 at the start and d0, G0 at the end, inside the outer struct's matching pair.
         */
        public void b(b.n.a.b.f protoStream, MiscSdkConfig miscSdkConfig) {
            protoStream.F0("MiscSdkConfig");
            if (miscSdkConfig.stopSignificantLocationUpdatesOnTeardown != null) {
                protoStream.R("stop_significant_location_updates_on_teardown", 1, (byte) 2);
                b.d.b.a.a.l0(miscSdkConfig.stopSignificantLocationUpdatesOnTeardown, protoStream);
            }
            if (miscSdkConfig.clientLogLevel != null) {
                protoStream.R("client_log_level", 2, (byte) 8);
                // The enum goes out as its numeric a value, and a() maps it back through LogLevel.a.
                protoStream.h0(miscSdkConfig.clientLogLevel.value);
                protoStream.Z();
            }
            if (miscSdkConfig.additionalDataTypes != null) {
                protoStream.R("additional_data_types_to_generate", 3, (byte) 15);
                // The count sent here is the list size, and a() uses the count it reads back both
                // to size its list and to decide how many element structs to read, so the loop
                // below must write exactly one struct per entry.
                protoStream.l0((byte) 12, miscSdkConfig.additionalDataTypes.size());
                for (DataTypeStruct dataTypeStruct : miscSdkConfig.additionalDataTypes) {
                    protoStream.F0("ZDRDataTypeStruct");
                    // An element with a null dataType is still written, as an empty struct; a()
                    // then builds a DataTypeStruct from an untouched builder for it, so the list
                    // length is kept.
                    if (dataTypeStruct.dataType != null) {
                        protoStream.R("dataType", 1, (byte) 8);
                        protoStream.h0(dataTypeStruct.dataType.value);
                        protoStream.Z();
                    }
                    protoStream.d0();
                    protoStream.G0();
                }
                protoStream.r0();
                protoStream.Z();
            }
            if (miscSdkConfig.collectMotionDataOnIpad != null) {
                protoStream.R("collect_motion_data_on_ipad", 4, (byte) 2);
                b.d.b.a.a.l0(miscSdkConfig.collectMotionDataOnIpad, protoStream);
            }
            if (miscSdkConfig.enableWakeLockOnAndroid != null) {
                protoStream.R("enable_wake_lock_on_android", 5, (byte) 2);
                b.d.b.a.a.l0(miscSdkConfig.enableWakeLockOnAndroid, protoStream);
            }
            if (miscSdkConfig.computePgrDistance != null) {
                protoStream.R("compute_pgr_distance", 6, (byte) 2);
                b.d.b.a.a.l0(miscSdkConfig.computePgrDistance, protoStream);
            }
            if (miscSdkConfig.enableHighFreqGpsAndroid != null) {
                protoStream.R("enable_high_freq_gps_android", 7, (byte) 2);
                b.d.b.a.a.l0(miscSdkConfig.enableHighFreqGpsAndroid, protoStream);
            }
            if (miscSdkConfig.computeMountFraction != null) {
                protoStream.R("compute_mount_fraction", 8, (byte) 2);
                b.d.b.a.a.l0(miscSdkConfig.computeMountFraction, protoStream);
            }
            if (miscSdkConfig.deviceBasedSdkConfig != null) {
                // Only one nested field exists, id 1; a non-null DeviceBasedSdkConfig with a null
                // increaseAlarmFrequency goes out as an empty nested struct and still reads back
                // as a present, non-null deviceBasedSdkConfig.
                protoStream.R("device_based_sdk_config", 9, (byte) 12);
                DeviceBasedSdkConfig deviceBasedSdkConfig = miscSdkConfig.deviceBasedSdkConfig;
                protoStream.F0("DeviceBasedSdkConfig");
                if (deviceBasedSdkConfig.increaseAlarmFrequency != null) {
                    protoStream.R("increase_alarm_frequency_android", 1, (byte) 2);
                    b.d.b.a.a.l0(deviceBasedSdkConfig.increaseAlarmFrequency, protoStream);
                }
                protoStream.d0();
                protoStream.G0();
                protoStream.Z();
            }
            protoStream.d0();
            protoStream.G0();
        }

        // Unknown field ids and fields of an unexpected type are skipped; unknown enum values keep the default.
        public MiscSdkConfig a(b.n.a.b.f protoStream) throws EOFException, UnsupportedEncodingException, ProtocolException {
            // A fresh builder per call carries the defaults, so fields missing from the stream
            // keep them, and a repeated field id ends with the last value read (for enum fields,
            // the last one fromValue could map).
            MiscSdkConfigBuilder miscSdkConfigBuilder = new MiscSdkConfigBuilder();
            protoStream.A();
            while (true) {
                b.n.a.b.b_2 fieldHeader = protoStream.c();
                byte fieldType = fieldHeader.a;
                // A type code of 0 ends the struct; this branch is the loop's only normal return,
                // and B() must come before the config is built.
                if (fieldType == 0) {
                    protoStream.B();
                    return new MiscSdkConfig(miscSdkConfigBuilder);
                }
                switch (fieldHeader.b) {
                    case 1:
                        if (fieldType == 2) {
                            miscSdkConfigBuilder.stopSignificantLocationUpdatesOnTeardown = protoStream.a();
                            break;
                        }
                        // A known id that arrives with a different type code is passed to x1 with
                        // that code rather than read, the builder default stays, and decoding
                        // moves on to the next field.
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 2:
                        if (fieldType == 8) {
                            LogLevel logLevel = LogLevel.fromValue(protoStream.f());
                            if (logLevel != null) {
                                miscSdkConfigBuilder.clientLogLevel = logLevel;
                            }
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 3:
                        if (fieldType == 15) {
                            // The header's count, listHeader.b, drives both the initial capacity
                            // and the number of elements read; a count of 0 gives an empty,
                            // non-null list, which differs from an absent id 3 that leaves
                            // additionalDataTypes null.
                            b.n.a.b.d listHeader = protoStream.i();
                            ArrayList<DataTypeStruct> arrayList = new ArrayList<>(listHeader.b);
                            // i advances only when an element's terminating type code 0 is
                            // reached, so each pass of the outer while consumes exactly one whole
                            // element struct.
                            int i = 0;
                            while (i < listHeader.b) {
                                DataTypeStruct.DataTypeStructBuilder dataTypeStructBuilder = new DataTypeStruct.DataTypeStructBuilder();
                                protoStream.A();
                                while (true) {
                                    b.n.a.b.b_2 elementFieldHeader = protoStream.c();
                                    byte elementFieldType = elementFieldHeader.a;
                                    if (elementFieldType == 0) {
                                        protoStream.B();
                                        arrayList.add(new DataTypeStruct(dataTypeStructBuilder));
                                        i++;
                                        break;
                                    }
                                    // Inside an element only id 1 with type code 8 is read; any
                                    // other id, or id 1 with another code, is handed to x1 just as
                                    // at the top level.
                                    if (elementFieldHeader.b != 1) {
                                        b.l.e.x.h.x1(protoStream, elementFieldType);
                                    } else if (elementFieldType == 8) {
                                        DataType dataType = DataType.fromValue(protoStream.f());
                                        if (dataType != null) {
                                            dataTypeStructBuilder.dataType = dataType;
                                        }
                                    } else {
                                        b.l.e.x.h.x1(protoStream, elementFieldType);
                                    }
                                    // Called after every element field except the terminator,
                                    // mirroring the d() that follows each top-level field.
                                    protoStream.d();
                                }
                            }
                            // m() comes after the last element and before the outer loop's d(); a
                            // repeated id 3 replaces the earlier list rather than extending it.
                            protoStream.m();
                            miscSdkConfigBuilder.additionalDataTypes = arrayList;
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 4:
                        if (fieldType == 2) {
                            miscSdkConfigBuilder.collectMotionDataOnIpad = protoStream.a();
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 5:
                        if (fieldType == 2) {
                            miscSdkConfigBuilder.enableWakeLockOnAndroid = protoStream.a();
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 6:
                        if (fieldType == 2) {
                            miscSdkConfigBuilder.computePgrDistance = protoStream.a();
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 7:
                        if (fieldType == 2) {
                            miscSdkConfigBuilder.enableHighFreqGpsAndroid = protoStream.a();
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 8:
                        if (fieldType == 2) {
                            miscSdkConfigBuilder.computeMountFraction = protoStream.a();
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    case 9:
                        // The nested config is read inline with its own builder and assigned only
                        // on reaching its terminator; the break there leaves just this inner loop,
                        // so the outer d() still runs afterwards.
                        if (fieldType == 12) {
                            DeviceBasedSdkConfig.DeviceConfigBuilder deviceBasedSdkConfigBuilder = new DeviceBasedSdkConfig.DeviceConfigBuilder();
                            protoStream.A();
                            while (true) {
                                b.n.a.b.b_2 nestedFieldHeader = protoStream.c();
                                byte nestedFieldType = nestedFieldHeader.a;
                                if (nestedFieldType == 0) {
                                    protoStream.B();
                                    miscSdkConfigBuilder.deviceBasedSdkConfig = new DeviceBasedSdkConfig(deviceBasedSdkConfigBuilder);
                                    break;
                                }
                                if (nestedFieldHeader.b != 1) {
                                    b.l.e.x.h.x1(protoStream, nestedFieldType);
                                } else if (nestedFieldType == 2) {
                                    deviceBasedSdkConfigBuilder.increaseAlarmFrequency = protoStream.a();
                                } else {
                                    b.l.e.x.h.x1(protoStream, nestedFieldType);
                                }
                                protoStream.d();
                            }
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                    // Ids outside 1 to 9 are skipped through x1, so a stream carrying extra fields
                    // still decodes.
                    default:
                        b.l.e.x.h.x1(protoStream, fieldType);
                        break;
                }
                protoStream.d();
            }
        }
    }

    /**
     * Defaults for fields absent from decoded input are TRUE for collectMotionDataOnIpad and
     * stopSignificantLocationUpdatesOnTeardown, FALSE for the other Booleans, and LogLevel.Info for
     * clientLogLevel. additionalDataTypes and deviceBasedSdkConfig default to null.
     */
    public static final class MiscSdkConfigBuilder {
        /**
         * Assigned directly by a(); a list set here is wrapped, not copied, by the MiscSdkConfig
         * constructor.
         */
        public List<DataTypeStruct> additionalDataTypes;
        public Boolean collectMotionDataOnIpad = Boolean.TRUE;
        public Boolean computeMountFraction = Boolean.FALSE;
        public Boolean computePgrDistance = Boolean.FALSE;
        public LogLevel clientLogLevel = LogLevel.Info;
        public DeviceBasedSdkConfig deviceBasedSdkConfig;
        public Boolean enableHighFreqGpsAndroid = Boolean.FALSE;
        public Boolean enableWakeLockOnAndroid = Boolean.FALSE;
        public Boolean stopSignificantLocationUpdatesOnTeardown = Boolean.TRUE;

        public MiscSdkConfigBuilder() {
        }
    }
}
