/*
 * Holds one immutable upload record: a data type, several id strings, a binary payload and
 * optional metadata. DataRecordBuilder collects the values, and build() throws if any of the four
 * required fields is missing; the constructor then copies the builder's fields. DataRecordAdapter
 * writes a record to a b.n.a.b.f stream as tagged fields, and equals, hashCode and toString cover
 * all nine fields.
 */
package app.upload;

import com.gallevo.sdk.detection.ClientPlatform;
import com.gallevo.sdk.detection.DataType;

public final class DataRecord {
    /**
     * DataRecordAdapter defines only the write method b(), so this constant serves encoding alone.
     */
    public static final b.n.a.a<DataRecord, DataRecordBuilder> ADAPTER = new DataRecordAdapter();
    public final String applicationId;
    public final ClientPlatform clientType;
    public final Short dataVersionId;
    public final DataType dataType;
    public final String driverId;
    public final okio.ByteString payload;
    public final Double payloadSensedFrequency;
    public final String userId;
    public final Short versionId;

    public static final class DataRecordAdapter implements b.n.a.a<DataRecord, DataRecordBuilder> {
        public DataRecordAdapter() {
        }

        /**
         * Writes each field as a type-code byte, a short field id, then the value. Ids 1 to 4 are
         * always written and ids 5 to 9 only when non-null. protoWriter is a cast of protoStream,
         * so header and value writes land on one stream in order.
         */
        public void b(b.n.a.b.f protoStream, Object o) {
            DataRecord value = (DataRecord) o;
            b.n.a.b.a protoWriter = (b.n.a.b.a) protoStream;
            // Requires versionId, dataType, driverId and payload to be non-null, as build()
            // checks, because these four are written without null guards.
            protoWriter.I0((byte) 6);
            protoWriter.g0((short) 1);
            protoStream.g0(value.versionId);
            protoWriter.I0((byte) 8);
            protoWriter.g0((short) 2);
            // Enums go out as their numeric value field.
            protoStream.h0(value.dataType.value);
            protoWriter.I0((byte) 11);
            protoWriter.g0((short) 3);
            protoStream.E0(value.driverId);
            protoWriter.I0((byte) 11);
            protoWriter.g0((short) 4);
            protoStream.F(value.payload);
            if (value.dataVersionId != null) {
                protoWriter.I0((byte) 6);
                protoWriter.g0((short) 5);
                protoStream.g0(value.dataVersionId);
            }
            if (value.clientType != null) {
                protoWriter.I0((byte) 8);
                protoWriter.g0((short) 6);
                protoStream.h0(value.clientType.value);
            }
            if (value.applicationId != null) {
                protoWriter.I0((byte) 11);
                protoWriter.g0((short) 7);
                protoStream.E0(value.applicationId);
            }
            if (value.userId != null) {
                protoWriter.I0((byte) 11);
                protoWriter.g0((short) 8);
                protoStream.E0(value.userId);
            }
            if (value.payloadSensedFrequency != null) {
                protoWriter.I0((byte) 4);
                protoWriter.g0((short) 9);
                protoStream.M(value.payloadSensedFrequency);
            }
            // A zero type-code byte closes the record, the same marker that
            // EventDetectionConfigAdapter.a() stops reading on.
            protoWriter.I0((byte) 0);
        }
    }

    /**
     * Mutable staging area with public fields; nothing is checked until build().
     */
    public static final class DataRecordBuilder {
        public String applicationId;
        public ClientPlatform clientType;
        public Short dataVersionId;
        public DataType dataType;
        public String driverId;
        public okio.ByteString payload;
        public Double payloadSensedFrequency;
        public String userId;
        public Short versionId;

        /**
         * Checks the required fields in the order versionId, dataType, driverId, payload and
         * reports only the first one missing; for example, a builder lacking both dataType and
         * payload fails with the dataType message.
         */
        public DataRecord build() {
            if (this.versionId == null) {
                throw new IllegalStateException("Required field 'versionId' is missing");
            } else if (this.dataType == null) {
                throw new IllegalStateException("Required field 'dataType' is missing");
            } else if (this.driverId == null) {
                throw new IllegalStateException("Required field 'driverId' is missing");
            } else if (this.payload != null) {
                return new DataRecord(this);
            } else {
                throw new IllegalStateException("Required field 'payload' is missing");
            }
        }
    }

    /**
     * Performs no checks, so callers other than build() must supply non-null versionId, dataType,
     * driverId and payload, since equals, hashCode and the adapter dereference them.
     */
    public DataRecord(DataRecordBuilder builder) {
        this.versionId = builder.versionId;
        this.dataType = builder.dataType;
        this.driverId = builder.driverId;
        this.payload = builder.payload;
        this.dataVersionId = builder.dataVersionId;
        this.clientType = builder.clientType;
        this.applicationId = builder.applicationId;
        this.userId = builder.userId;
        this.payloadSensedFrequency = builder.payloadSensedFrequency;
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
        if (!(o instanceof DataRecord)) {
            return false;
        }
        DataRecord that = (DataRecord) o;
        // Required fields are compared without null guards. The optional dataVersionId, and the
        // optional fields after it, treat two nulls as equal and a null against a value as
        // unequal.
        if (!(this.versionId == that.versionId || this.versionId.equals(that.versionId)) || !(this.dataType == that.dataType || this.dataType.equals(that.dataType)) || !(this.driverId == that.driverId || this.driverId.equals(that.driverId)) || !(this.payload == that.payload || this.payload.equals(that.payload)) || !(this.dataVersionId == that.dataVersionId || (this.dataVersionId != null && this.dataVersionId.equals(that.dataVersionId)))) {
            return false;
        }
        if (!(this.clientType == that.clientType || (this.clientType != null && this.clientType.equals(that.clientType)))) {
            return false;
        }
        if (!(this.applicationId == that.applicationId || (this.applicationId != null && this.applicationId.equals(that.applicationId)))) {
            return false;
        }
        if (!(this.userId == that.userId || (this.userId != null && this.userId.equals(that.userId)))) {
            return false;
        }
        if (this.payloadSensedFrequency != that.payloadSensedFrequency) {
            if (this.payloadSensedFrequency == null || !this.payloadSensedFrequency.equals(that.payloadSensedFrequency)) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int i = 0;
        // Each field's hash is XORed into the running code, which is then multiplied by the same
        // constant, so the result depends on field order. A null optional field contributes 0.
        // Equal records give equal codes because both sides hash the same nine fields.
        int code = (((((((((((this.versionId.hashCode() ^ 16777619) * -2128831035) ^ this.dataType.hashCode()) * -2128831035) ^ this.driverId.hashCode()) * -2128831035) ^ this.payload.hashCode()) * -2128831035) ^ (this.dataVersionId == null ? 0 : this.dataVersionId.hashCode())) * -2128831035) ^ (this.clientType == null ? 0 : this.clientType.hashCode())) * -2128831035;
        if (this.applicationId == null) {
            hashCode = 0;
        } else {
            hashCode = this.applicationId.hashCode();
        }
        code = (hashCode ^ code) * -2128831035;
        if (this.userId == null) {
            hashCode = 0;
        } else {
            hashCode = this.userId.hashCode();
        }
        code = (hashCode ^ code) * -2128831035;
        if (this.payloadSensedFrequency != null) {
            i = this.payloadSensedFrequency.hashCode();
        }
        return (i ^ code) * -2128831035;
    }

    @Override
    public String toString() {
        // Labels the output "Data" rather than the class name, and prints the payload through its
        // own toString.
        StringBuilder sb = new StringBuilder("Data");
        sb.append("{versionId=");
        sb.append(this.versionId);
        sb.append(", ");
        sb.append("dataType=");
        sb.append(this.dataType);
        sb.append(", ");
        sb.append("driverId=");
        sb.append(this.driverId);
        sb.append(", ");
        sb.append("payload=");
        sb.append(this.payload);
        sb.append(", ");
        sb.append("dataVersionId=");
        sb.append(this.dataVersionId);
        sb.append(", ");
        sb.append("clientType=");
        sb.append(this.clientType);
        sb.append(", ");
        sb.append("applicationId=");
        sb.append(this.applicationId);
        sb.append(", ");
        sb.append("userId=");
        sb.append(this.userId);
        sb.append(", ");
        sb.append("payloadSensedFrequency=");
        sb.append(this.payloadSensedFrequency);
        sb.append("}");
        return sb.toString();
    }
}
