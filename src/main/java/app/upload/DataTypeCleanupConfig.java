/*
 * Holds the cleanup settings for one data type: the data type itself, a retention period in days
 * for non-trip data and one in hours for trip data. ADAPTER reads these from a field-by-field
 * stream. Each field is placed on a mutable builder, and the private constructor copies the
 * builder into final fields once the stream signals its end. equals, hashCode and toString all use
 * the same three fields, and each of them treats null as a valid value.
 */
package app.upload;

import app.helpers.Helpers;
import com.gallevo.sdk.detection.DataType;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

public final class DataTypeCleanupConfig {
    /**
     * A single adapter instance is shared through this constant; read calls keep all their state
     * on a fresh builder, so the adapter itself holds no per-call data.
     */
    public static final b.n.a.a<DataTypeCleanupConfig, DataTypeCleanupConfigBuilder> ADAPTER = new DataTypeCleanupConfigAdapter();
    public final DataType dataType;
    public final Short maxNonTripRetentionDays;
    public final Short maxTripDataRetentionHours;

    public static final class DataTypeCleanupConfigAdapter implements b.n.a.a<DataTypeCleanupConfig, DataTypeCleanupConfigBuilder> {
        public DataTypeCleanupConfigAdapter() {
        }

        /**
         * Builds the config from the fields as they arrive, in any order. If a field number
         * appears more than once, the last valid value wins, and a field that never appears stays
         * null.
         */
        public DataTypeCleanupConfig a(b.n.a.b.f protoStream) throws EOFException, UnsupportedEncodingException, ProtocolException {
            DataTypeCleanupConfigBuilder dataTypeCleanupConfigBuilder = new DataTypeCleanupConfigBuilder();
            protoStream.A();
            while (true) {
                b.n.a.b.b_2 readFieldHeader = protoStream.c();
                // A header whose a is 0 ends the loop. The config is built from whatever the
                // builder holds at that point, so an empty field list gives a config with all
                // three fields null.
                if (readFieldHeader.a == (byte) 0) {
                    protoStream.B();
                    return new DataTypeCleanupConfig(dataTypeCleanupConfigBuilder);
                }
                DataType fromValue;
                switch (readFieldHeader.b) {
                    case (short) 1:
                        // Each known field is stored only when the header's a matches the value
                        // expected for that field; on a mismatch the header is passed to x1 and
                        // the builder is left unchanged.
                        if (readFieldHeader.a != (byte) 8) {
                            b.l.e.x.h.x1(protoStream, readFieldHeader.a);
                            break;
                        }
                        fromValue = DataType.fromValue(protoStream.f());
                        // If DataType.fromValue has no match for the number read, it returns null,
                        // and dataType keeps its earlier value, which may still be null.
                        if (fromValue == null) {
                            break;
                        }
                        dataTypeCleanupConfigBuilder.dataType = fromValue;
                        break;
                    case (short) 2:
                        if (readFieldHeader.a != (byte) 6) {
                            b.l.e.x.h.x1(protoStream, readFieldHeader.a);
                            break;
                        }
                        dataTypeCleanupConfigBuilder.maxNonTripRetentionDays = Short.valueOf(protoStream.e());
                        break;
                    case (short) 3:
                        if (readFieldHeader.a == (byte) 6) {
                            dataTypeCleanupConfigBuilder.maxTripDataRetentionHours = Short.valueOf(protoStream.e());
                            break;
                        }
                        b.l.e.x.h.x1(protoStream, readFieldHeader.a);
                        break;
                    // Field numbers other than 1, 2 and 3 go to x1 in the same way as mismatched
                    // ones, so they never reach the builder.
                    default:
                        b.l.e.x.h.x1(protoStream, readFieldHeader.a);
                        break;
                }
                // This runs after every field, whether its value was stored or not.
                protoStream.d();
            }
        }
    }

    public static final class DataTypeCleanupConfigBuilder {
        public DataType dataType;
        public Short maxNonTripRetentionDays;
        public Short maxTripDataRetentionHours;
    }

    /**
     * The builder's values are copied as they are, so null means the field was absent from the
     * stream.
     */
    private DataTypeCleanupConfig(DataTypeCleanupConfigBuilder dataTypeCleanupConfigBuilder) {
        this.dataType = dataTypeCleanupConfigBuilder.dataType;
        this.maxNonTripRetentionDays = dataTypeCleanupConfigBuilder.maxNonTripRetentionDays;
        this.maxTripDataRetentionHours = dataTypeCleanupConfigBuilder.maxTripDataRetentionHours;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DataTypeCleanupConfig)) {
            return false;
        }
        DataTypeCleanupConfig dataTypeCleanupConfig = (DataTypeCleanupConfig) obj;
        // Each field counts as equal when both sides hold the same reference, both are null, or
        // equals on this side returns true.
        return (this.dataType == dataTypeCleanupConfig.dataType || (this.dataType != null && this.dataType.equals(dataTypeCleanupConfig.dataType)))
                && (this.maxNonTripRetentionDays == dataTypeCleanupConfig.maxNonTripRetentionDays || (this.maxNonTripRetentionDays != null && this.maxNonTripRetentionDays.equals(dataTypeCleanupConfig.maxNonTripRetentionDays)))
                && (this.maxTripDataRetentionHours == dataTypeCleanupConfig.maxTripDataRetentionHours || (this.maxTripDataRetentionHours != null && this.maxTripDataRetentionHours.equals(dataTypeCleanupConfig.maxTripDataRetentionHours)));
    }

    @Override
    public int hashCode() {
        // Each field's hash, or 0 for null, is XORed into a running value that is then multiplied
        // by -2128831035; int overflow wraps silently, and the field order changes the result.
        return ((((((this.dataType == null ? 0 : this.dataType.hashCode()) ^ 16777619) * -2128831035) ^ (this.maxNonTripRetentionDays == null ? 0 : this.maxNonTripRetentionDays.hashCode())) * -2128831035) ^ (this.maxTripDataRetentionHours == null ? 0 : this.maxTripDataRetentionHours.hashCode())) * -2128831035;
    }

    @Override
    public String toString() {
        return Helpers.newBuilder("DataTypeCleanupConfig{data_type=").append(this.dataType).append(", max_non_trip_retention_days=").append(this.maxNonTripRetentionDays).append(", max_trip_data_retention_hours=").append(this.maxTripDataRetentionHours).append("}").toString();
    }
}
