/*
 * Holds immutable upload settings, built through Builder, whose constructor supplies defaults for
 * six scalar fields, and serialised by UploadSdkConfigAdapter. The adapter's b method writes each
 * non-null field with a name, a field number and a byte. Its a method starts from a fresh Builder
 * and reads headers until one whose a is 0. It switches on the field number and assigns only when
 * the byte matches the one b writes. Nested DataTypeUploadConfig entries are written inline but
 * read through that class's adapter. Debug entries are handled inline both ways, and event data is
 * delegated to EventDataUploadConfig.codec both ways.
 */
package app.upload;

import app.helpers.Helpers;
import com.gallevo.sdk.detection.DataType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UploadSdkConfig {

    /**
     * Shared adapter instance; the adapter's constructor is private, so other code serialises
     * through this field.
     */
    public static final b.n.a.a<UploadSdkConfig, Builder> ADAPTER = new UploadSdkConfigAdapter();

    @Nullable
    public final List<DataType> enabledTypes;

    @Nullable
    public final Boolean uploadAtEndOfTrip;

    @Nullable
    public final Integer uploadFrequencyMinutes;

    @Nullable
    public final Boolean summaryOnly;

    @Nullable
    public final Boolean fullUploadOnAccident;

    @Nullable
    public final Boolean uploadOnlyOnWifi;

    /**
     * Keyed per data type; keys are written as DataType values and each map value as a nested
     * DataTypeUploadConfig struct.
     */
    @Nullable
    public final Map<DataType, DataTypeUploadConfig> enabledTypesConfig;

    /**
     * Holds the same kind of DataTypeUploadConfig as the map above, but as an ordered list whose
     * per-element layout is written identically.
     */
    @Nullable
    public final List<DataTypeUploadConfig> enabledTypesUploadConfig;

    @Nullable
    public final Boolean uploadRawDataOnFeedback;

    /**
     * Each element carries only debugDataType, which the adapter writes and reads inline in this
     * class.
     */
    @Nullable
    public final List<DebugDataTypeUploadConfig> enabledDebugDataTypesUploadConfig;

    @Nullable
    public final EventDataUploadConfig eventDataUploadConfig;

    private UploadSdkConfig(Builder builder) {
        // The Collections.unmodifiable wrappers are views, not copies, so callers cannot change
        // the config through them, but later changes made to the builder's list or map still show
        // through.
        this.enabledTypes = builder.enabledTypes == null ? null : Collections.unmodifiableList(builder.enabledTypes);
        this.uploadAtEndOfTrip = builder.uploadAtEndOfTrip;
        this.uploadFrequencyMinutes = builder.uploadFrequencyMinutes;
        this.summaryOnly = builder.summaryOnly;
        this.fullUploadOnAccident = builder.fullUploadOnAccident;
        this.uploadOnlyOnWifi = builder.uploadOnlyOnWifi;
        this.enabledTypesConfig = builder.enabledTypesConfig == null ? null : Collections.unmodifiableMap(builder.enabledTypesConfig);
        this.enabledTypesUploadConfig = builder.enabledTypesUploadConfig == null ? null : Collections.unmodifiableList(builder.enabledTypesUploadConfig);
        this.uploadRawDataOnFeedback = builder.uploadRawDataOnFeedback;
        this.enabledDebugDataTypesUploadConfig = (builder.enabledDebugDataTypesUploadConfig == null)
                ? null
                : Collections.unmodifiableList(builder.enabledDebugDataTypesUploadConfig);
        this.eventDataUploadConfig = builder.eventDataUploadConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        if (!(o instanceof UploadSdkConfig)) {
            return false;
        }

        final UploadSdkConfig q = (UploadSdkConfig) o;

        // Each field is matched with the same null-safe pattern, stopping at the first difference.
        // Lists compare element by element in order, so [A, B] and [B, A] differ, while the map
        // compares its entries regardless of insertion order.
        return (this.enabledTypes == q.enabledTypes
                || (this.enabledTypes != null && this.enabledTypes.equals(q.enabledTypes)))
                && (this.uploadAtEndOfTrip == q.uploadAtEndOfTrip
                || (this.uploadAtEndOfTrip != null && this.uploadAtEndOfTrip.equals(q.uploadAtEndOfTrip)))
                && (this.uploadFrequencyMinutes == q.uploadFrequencyMinutes
                || (this.uploadFrequencyMinutes != null && this.uploadFrequencyMinutes.equals(q.uploadFrequencyMinutes)))
                && (this.summaryOnly == q.summaryOnly
                || (this.summaryOnly != null && this.summaryOnly.equals(q.summaryOnly)))
                && (this.fullUploadOnAccident == q.fullUploadOnAccident
                || (this.fullUploadOnAccident != null && this.fullUploadOnAccident.equals(q.fullUploadOnAccident)))
                && (this.uploadOnlyOnWifi == q.uploadOnlyOnWifi
                || (this.uploadOnlyOnWifi != null && this.uploadOnlyOnWifi.equals(q.uploadOnlyOnWifi)))
                && (this.enabledTypesConfig == q.enabledTypesConfig
                || (this.enabledTypesConfig != null && this.enabledTypesConfig.equals(q.enabledTypesConfig)))
                && (this.enabledTypesUploadConfig == q.enabledTypesUploadConfig
                || (this.enabledTypesUploadConfig != null && this.enabledTypesUploadConfig.equals(q.enabledTypesUploadConfig)))
                && (this.uploadRawDataOnFeedback == q.uploadRawDataOnFeedback
                || (this.uploadRawDataOnFeedback != null && this.uploadRawDataOnFeedback.equals(q.uploadRawDataOnFeedback)))
                && (this.enabledDebugDataTypesUploadConfig == q.enabledDebugDataTypesUploadConfig
                || (this.enabledDebugDataTypesUploadConfig != null && this.enabledDebugDataTypesUploadConfig.equals(q.enabledDebugDataTypesUploadConfig)))
                && (this.eventDataUploadConfig == q.eventDataUploadConfig
                || (this.eventDataUploadConfig != null && this.eventDataUploadConfig.equals(q.eventDataUploadConfig)));
    }

    @Override
    public int hashCode() {
        // Seed 0x1000193 and multiplier 0x811c9dc5 equal HeartbeatConfig's 16777619 and
        // -2128831035 as ints, so both classes hash the same way. For every field in declaration
        // order the hash XORs in the field's hash, or 0 for null, then multiplies, with int
        // overflow wrapping.
        int h = 0x1000193;
        h ^= (this.enabledTypes == null) ? 0 : this.enabledTypes.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.uploadAtEndOfTrip == null) ? 0 : this.uploadAtEndOfTrip.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.uploadFrequencyMinutes == null) ? 0 : this.uploadFrequencyMinutes.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.summaryOnly == null) ? 0 : this.summaryOnly.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.fullUploadOnAccident == null) ? 0 : this.fullUploadOnAccident.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.uploadOnlyOnWifi == null) ? 0 : this.uploadOnlyOnWifi.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.enabledTypesConfig == null) ? 0 : this.enabledTypesConfig.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.enabledTypesUploadConfig == null) ? 0 : this.enabledTypesUploadConfig.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.uploadRawDataOnFeedback == null) ? 0 : this.uploadRawDataOnFeedback.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.enabledDebugDataTypesUploadConfig == null) ? 0 : this.enabledDebugDataTypesUploadConfig.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.eventDataUploadConfig == null) ? 0 : this.eventDataUploadConfig.hashCode();
        h *= 0x811c9dc5;
        return h;
    }

    @Override
    public String toString() {
        // Keys are the snake_case names the adapter writes; for example a default build prints
        // enabled_types=null, upload_at_end_of_trip=true, upload_frequency_minutes=60, and so on
        // for every field.
        StringBuilder result = new StringBuilder("UploadSdkConfig")
                .append("{")
                .append("enabled_types")
                .append("=")
                .append(this.enabledTypes)
                .append(", ")
                .append("upload_at_end_of_trip")
                .append("=")
                .append(this.uploadAtEndOfTrip)
                .append(", ")
                .append("upload_frequency_minutes")
                .append("=")
                .append(this.uploadFrequencyMinutes)
                .append(", ")
                .append("summary_only")
                .append("=")
                .append(this.summaryOnly)
                .append(", ")
                .append("full_upload_on_accident")
                .append("=")
                .append(this.fullUploadOnAccident)
                .append(", ")
                .append("upload_only_on_wifi")
                .append("=")
                .append(this.uploadOnlyOnWifi)
                .append(", ")
                .append("enabled_types_config")
                .append("=")
                .append(this.enabledTypesConfig)
                .append(", ")
                .append("enabled_types_upload_config")
                .append("=")
                .append(this.enabledTypesUploadConfig)
                .append(", ")
                .append("upload_raw_data_on_feedback")
                .append("=")
                .append(this.uploadRawDataOnFeedback)
                .append(", ")
                .append("enabled_debug_data_types_upload_config")
                .append("=")
                .append(this.enabledDebugDataTypesUploadConfig)
                .append(", ")
                .append("event_data_upload_config")
                .append("=")
                .append(this.eventDataUploadConfig)
                .append("}");

        return result.toString();
    }

    /**
     * Public mutable fields; the adapter's reader fills them one field at a time, and
     * UploadSdkConfig's constructor reads them once.
     */
    public static final class Builder {

        @Nullable
        public List<DataType> enabledTypes;

        @Nullable
        public Boolean uploadAtEndOfTrip;

        @Nullable
        public Integer uploadFrequencyMinutes;

        @Nullable
        public Boolean summaryOnly;

        @Nullable
        public Boolean fullUploadOnAccident;

        @Nullable
        public Boolean uploadOnlyOnWifi;

        @Nullable
        public Map<DataType, DataTypeUploadConfig> enabledTypesConfig;

        @Nullable
        public List<DataTypeUploadConfig> enabledTypesUploadConfig;

        @Nullable
        public Boolean uploadRawDataOnFeedback;

        @Nullable
        public List<DebugDataTypeUploadConfig> enabledDebugDataTypesUploadConfig;

        @Nullable
        public EventDataUploadConfig eventDataUploadConfig;

        /**
         * These defaults are also what the reader leaves in place for a field that is absent from
         * the input or arrives with an unexpected byte. For example, input without field 3 yields
         * uploadFrequencyMinutes = 60, not null. The collection fields and eventDataUploadConfig
         * stay null.
         */
        public Builder() {
            this.uploadAtEndOfTrip = Boolean.TRUE;
            this.uploadFrequencyMinutes = 60;
            this.summaryOnly = Boolean.FALSE;
            this.fullUploadOnAccident = Boolean.FALSE;
            this.uploadOnlyOnWifi = Boolean.FALSE;
            this.uploadRawDataOnFeedback = Boolean.FALSE;
        }
    }

    public static final class UploadSdkConfigAdapter implements b.n.a.a<UploadSdkConfig, Builder> {

        private UploadSdkConfigAdapter() {}

        /**
         * Writes fields in number order 1 to 11 and skips null fields entirely. A config whose
         * uploadFrequencyMinutes is null is therefore written without field 3 and reads back as
         * 60, the Builder default, so null does not survive a round trip for the six defaulted
         * fields.
         */
        public void b(@NotNull b.n.a.b.f writer, @NotNull Object obj) {
            final UploadSdkConfig struct = (UploadSdkConfig) obj;
            writer.F0("UploadSdkConfig");

            // Field number 1 with byte 15 is exactly what case 1 of the reader checks for; l0 gets
            // the byte 8 and the element count before the elements, and each DataType is written
            // as its value field.
            if (struct.enabledTypes != null) {
                writer.R("enabled_types", 1, (byte) 15);
                List enabledTypes = struct.enabledTypes;
                writer.l0((byte) 8, enabledTypes.size());
                for (Object element : enabledTypes) {
                    final DataType value = (DataType) element;
                    writer.h0(value.value);
                }
                writer.r0();
                writer.Z();
            }

            if (struct.uploadAtEndOfTrip != null) {
                writer.R("upload_at_end_of_trip", 2, (byte) 2);
                final Boolean flag = struct.uploadAtEndOfTrip;
                // Boolean fields go through b.d.b.a.a.l0 together with the writer, and no
                // writer.Z() call follows them here, unlike the other field kinds.
                b.d.b.a.a.l0(flag, writer);
            }

            if (struct.uploadFrequencyMinutes != null) {
                writer.R("upload_frequency_minutes", 3, (byte) 8);
                final Integer minutes = struct.uploadFrequencyMinutes;
                writer.h0(minutes);
                writer.Z();
            }

            if (struct.summaryOnly != null) {
                writer.R("summary_only", 4, (byte) 2);
                final Boolean flag = struct.summaryOnly;
                b.d.b.a.a.l0(flag, writer);
            }

            if (struct.fullUploadOnAccident != null) {
                writer.R("full_upload_on_accident", 5, (byte) 2);
                final Boolean flag = struct.fullUploadOnAccident;
                b.d.b.a.a.l0(flag, writer);
            }

            if (struct.uploadOnlyOnWifi != null) {
                writer.R("upload_only_on_wifi", 6, (byte) 2);
                final Boolean flag = struct.uploadOnlyOnWifi;
                b.d.b.a.a.l0(flag, writer);
            }

            // Each entry writes the key's value and then the DataTypeUploadConfig fields inline,
            // while the reader decodes map values with DataTypeUploadConfig.ADAPTER. This inline
            // layout must therefore stay in step with that adapter: dataType is number 4 with byte
            // 8, and the three flags are numbers 1 to 3 with byte 2.
            if (struct.enabledTypesConfig != null) {
                writer.R("enabled_types_config", 7, (byte) 13);
                Map configs = struct.enabledTypesConfig;
                writer.v0((byte) 8, (byte) 12, configs.size());
                for (Object entryObject : configs.entrySet()) {
                    final Map.Entry element = (Map.Entry) entryObject;
                    final DataType key = (DataType) element.getKey();
                    DataTypeUploadConfig entryValue = (DataTypeUploadConfig) element.getValue();
                    writer.h0(key.value);
                    final DataTypeUploadConfig config = entryValue;
                    writer.F0("DataTypeUploadConfig");
                    // A null dataType or null flag is simply left out of the nested struct.
                    if (config.dataType != null) {
                        writer.R("dataType", 4, (byte) 8);
                        final DataType configDataType = config.dataType;
                        writer.h0(configDataType.value);
                        writer.Z();
                    }

                    if (config.onlyOnWifi != null) {
                        writer.R("only_on_wifi", 1, (byte) 2);
                        final Boolean flag = config.onlyOnWifi;
                        b.d.b.a.a.l0(flag, writer);
                    }

                    if (config.onlyWhenCharging != null) {
                        writer.R("only_when_charging", 2, (byte) 2);
                        final Boolean flag = config.onlyWhenCharging;
                        b.d.b.a.a.l0(flag, writer);
                    }

                    if (config.onlyOnDebugUpload != null) {
                        writer.R("only_on_debug_upload", 3, (byte) 2);
                        final Boolean flag = config.onlyOnDebugUpload;
                        b.d.b.a.a.l0(flag, writer);
                    }

                    // Every struct written here ends with the same d0 then G0 pair that ends b
                    // itself.
                    writer.d0();
                    writer.G0();
                }
                writer.D0();
                writer.Z();
            }

            // Same per-element layout as the map values above, minus the key; a change to one copy
            // has to be made to the other and to DataTypeUploadConfig.ADAPTER.
            if (struct.enabledTypesUploadConfig != null) {
                writer.R("enabled_types_upload_config", 8, (byte) 15);
                final List uploadConfigs = struct.enabledTypesUploadConfig;
                writer.l0((byte) 12, uploadConfigs.size());
                for (Object element : uploadConfigs) {
                    final DataTypeUploadConfig value = (DataTypeUploadConfig) element;
                    final DataTypeUploadConfig config = value;
                    writer.F0("DataTypeUploadConfig");
                    if (config.dataType != null) {
                        writer.R("dataType", 4, (byte) 8);
                        DataType configDataType = config.dataType;
                        writer.h0(configDataType.value);
                        writer.Z();
                    }

                    if (config.onlyOnWifi != null) {
                        writer.R("only_on_wifi", 1, (byte) 2);
                        Boolean flag = config.onlyOnWifi;
                        b.d.b.a.a.l0(flag, writer);
                    }

                    if (config.onlyWhenCharging != null) {
                        writer.R("only_when_charging", 2, (byte) 2);
                        Boolean flag = config.onlyWhenCharging;
                        b.d.b.a.a.l0(flag, writer);
                    }

                    if (config.onlyOnDebugUpload != null) {
                        writer.R("only_on_debug_upload", 3, (byte) 2);
                        Boolean flag = config.onlyOnDebugUpload;
                        b.d.b.a.a.l0(flag, writer);
                    }

                    writer.d0();
                    writer.G0();
                }
                writer.r0();
                writer.Z();
            }

            if (struct.uploadRawDataOnFeedback != null) {
                writer.R("upload_raw_data_on_feedback", 9, (byte) 2);
                Boolean flag = struct.uploadRawDataOnFeedback;
                b.d.b.a.a.l0(flag, writer);
            }

            // Number 1 with byte 11 here matches case 1 of the inner reader loop in a, which
            // rebuilds each debug entry inline.
            if (struct.enabledDebugDataTypesUploadConfig != null) {
                writer.R("enabled_debug_data_types_upload_config", 10, (byte) 15);
                List debugConfigs = struct.enabledDebugDataTypesUploadConfig;
                writer.l0((byte) 12, debugConfigs.size());
                for (Object element : debugConfigs) {
                    final DebugDataTypeUploadConfig debugDataTypeUploadConfig = (DebugDataTypeUploadConfig) element;
                    writer.F0("DebugDataTypeUploadConfig");

                    if (debugDataTypeUploadConfig.debugDataType != null) {
                        writer.R("debug_data_type", 1, (byte) 11);
                        writer.E0(debugDataTypeUploadConfig.debugDataType);
                        writer.Z();
                    }

                    writer.d0();
                    writer.G0();
                }

                writer.r0();
                writer.Z();
            }

            // Uses the same adapter that a uses for case 11; the cast throws ClassCastException if
            // codec holds another adapter type.
            if (struct.eventDataUploadConfig != null) {
                writer.R("event_data_upload_config", 11, (byte) 12);
                final b.n.a.a codec = EventDataUploadConfig.codec;
                EventDataUploadConfig eventConfig = struct.eventDataUploadConfig;
                ((EventDataUploadConfig.EventDataUploadConfigAdapter) codec).b(writer, eventConfig);
                writer.Z();
            }

            // Reached for every config, including one whose fields are all null, which a then
            // turns into a plain Builder with its defaults.
            writer.d0();
            writer.G0();
        }

        /**
         * Starts from new Builder(), so every field not read keeps its default. If a field number
         * appears twice, the later value wins, because each case only assigns. The declared
         * exceptions can propagate from the calls on code.
         */
        @NotNull
        public Object a(@NotNull b.n.a.b.f code) throws EOFException, UnsupportedEncodingException, ProtocolException {
            final Builder builder = new Builder();
            code.A();
            while (true) {
                final b.n.a.b.b_2 header = code.c();

                // A header whose a is 0 ends the field loop; b never passes 0 as a field's byte.
                if (header.a == 0) {
                    break;
                }

                switch (header.b) {
                    case (short) 1:
                        if (header.a == 15) {
                            final b.n.a.b.d header2 = code.i();
                            // The capacity comes from the count just read; a negative count makes
                            // the ArrayList constructor throw IllegalArgumentException before any
                            // element is read.
                            List<DataType> types = new ArrayList<>(header2.b);
                            for (int i = 0; i < header2.b; i++) {
                                final DataType dataType = DataType.fromValue(code.f());
                                types.add(dataType);
                            }
                            code.m();
                            builder.enabledTypes = types;
                        } else {
                            // Wrong byte for this number: the header's a goes to x1 and
                            // builder.enabledTypes keeps its null default.
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 2:
                        if (header.a == 2) {
                            builder.uploadAtEndOfTrip = code.a();
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 3:
                        if (header.a == 8) {
                            // Assigned straight into the Integer field, replacing the Builder's
                            // default of 60.
                            builder.uploadFrequencyMinutes = code.f();
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 4:
                        if (header.a == 2) {
                            builder.summaryOnly = code.a();
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 5:
                        if (header.a == 2) {
                            builder.fullUploadOnAccident = code.a();
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 6:
                        if (header.a == 2) {
                            builder.uploadOnlyOnWifi = code.a();
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 7:
                        if (header.a == 13) {
                            final b.n.a.b.e header2 = code.n();
                            // Entries with a repeated key overwrite one another in the HashMap, so
                            // a count of 3 that holds two entries for the same DataType gives a
                            // map of size 2.
                            Map<DataType, DataTypeUploadConfig> map = new HashMap<>(header2.c);

                            for (int i = 0; i < header2.c; i++) {
                                final DataType key =
                                        DataType.fromValue(code.f());
                                final DataTypeUploadConfig value = (DataTypeUploadConfig)
                                        ((DataTypeUploadConfig.Adapter) DataTypeUploadConfig.ADAPTER).a(code);
                                map.put(key, value);
                            }

                            code.r();
                            builder.enabledTypesConfig = map;
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 8:
                        if (header.a == 15) {
                            final b.n.a.b.d header2 = code.i();
                            List<DataTypeUploadConfig> types = new ArrayList<>(header2.b);

                            for (int i = 0; i < header2.b; i++) {
                                final DataTypeUploadConfig struct = (DataTypeUploadConfig)
                                        ((DataTypeUploadConfig.Adapter) DataTypeUploadConfig.ADAPTER).a(code);
                                types.add(struct);
                            }
                            code.m();
                            builder.enabledTypesUploadConfig = types;
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 9:
                        if (header.a == 2) {
                            builder.uploadRawDataOnFeedback = code.a();
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 10:
                        if (header.a == 15) {
                            final b.n.a.b.d header2 = code.i();
                            List<DebugDataTypeUploadConfig> types = new ArrayList<>(header2.b);

                            for (int i = 0; i < header2.b; i++) {
                                // Each debug element is read inline: a fresh builder, then the
                                // same header loop as the outer one, accepting only number 1 with
                                // byte 11 and passing anything else to x1.
                                final DebugDataTypeUploadConfig.DebugDataTypeUploadConfigBuilder debugDataTypeUploadConfigBuilder = new DebugDataTypeUploadConfig.DebugDataTypeUploadConfigBuilder();
                                code.A();
                                while (true) {
                                    final b.n.a.b.b_2 header3 = code.c();

                                    if (header3.a == 0) {
                                        break;
                                    }

                                    switch (header3.b) {
                                        case (short) 1:
                                            if (header3.a == 11) {
                                                debugDataTypeUploadConfigBuilder.debugDataType =
                                                        code.y();
                                            } else {
                                                b.l.e.x.h.x1(code, header3.a);
                                            }
                                            break;
                                        default:
                                            b.l.e.x.h.x1(code, header3.a);
                                    }
                                    // Called after every nested field, matching the code.d() call
                                    // after each outer field.
                                    code.d();
                                }

                                code.B();
                                final DebugDataTypeUploadConfig struct =
                                        new DebugDataTypeUploadConfig(debugDataTypeUploadConfigBuilder);
                                types.add(struct);
                            }
                            code.m();
                            builder.enabledDebugDataTypesUploadConfig = types;
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    case (short) 11:
                        if (header.a == 12) {
                            // Counterpart of the EventDataUploadConfigAdapter.b call in the
                            // writer.
                            builder.eventDataUploadConfig = (EventDataUploadConfig)
                                    ((EventDataUploadConfig.EventDataUploadConfigAdapter) EventDataUploadConfig.codec).a(code);
                        } else {
                            b.l.e.x.h.x1(code, header.a);
                        }
                        break;
                    // Field numbers outside 1 to 11 are passed to x1 and leave the builder as it
                    // is.
                    default:
                        b.l.e.x.h.x1(code, header.a);
                }
                code.d();
            }
            code.B();
            // The built config wraps the lists and map read above as unmodifiable views.
            return new UploadSdkConfig(builder);
        }
    }
}
