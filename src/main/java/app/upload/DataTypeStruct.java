/*
 * Immutable wrapper around one DataType value, built from a mutable builder, with value equality,
 * a matching hash and a readable string form.
 */
package app.upload;

import com.gallevo.sdk.detection.DataType;

public final class DataTypeStruct {
    public static final b.n.a.a<DataTypeStruct, DataTypeStructBuilder> ADAPTER = new DataTypeStructAdapter();
    public final DataType dataType;

    public DataTypeStruct(DataTypeStructBuilder builder) {
        this.dataType = builder.dataType;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            if (o instanceof DataTypeStruct) {
                DataTypeStruct that = (DataTypeStruct) o;
                // Null-safe equality: two instances whose dataType is null are equal, and a null
                // on only one side is unequal.
                return this.dataType == that.dataType || this.dataType != null && this.dataType.equals(that.dataType);
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        int hash = 16777619;
        // A null dataType contributes 0, so its hash is 16777619 * -2128831035 wrapped to int,
        // which is 84696351; this keeps hashCode consistent with equals for the null case.
        hash = (hash ^ (this.dataType == null ? 0 : this.dataType.hashCode())) * -2128831035;
        return hash;
    }

    public String toString() {
        return "ZDRDataTypeStruct{dataType=" + this.dataType + '}';
    }

    public static final class DataTypeStructAdapter implements b.n.a.a<DataTypeStruct, DataTypeStructBuilder> {
        private DataTypeStructAdapter() {
        }

    }

    public static final class DataTypeStructBuilder {
        public DataType dataType;
    }
}
