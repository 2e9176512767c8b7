/*
 * Immutable value holding one data type name, filled from a mutable builder and compared, hashed
 * and printed by that single field. A null name is allowed: two configs with null names are equal
 * and hash alike.
 */
package app.upload;

/**
 * The data type for the per-data-type uploader configs.
 */
public final class DebugDataTypeUploadConfig {

    /**
     * Data type name.
     */
    public final String debugDataType;


    /**
     * Copies the builder's current name, so later changes to the builder do not reach this
     * instance.
     */
    public DebugDataTypeUploadConfig(DebugDataTypeUploadConfigBuilder builder) {
        this.debugDataType = builder.debugDataType;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null) return false;
        if (!(that instanceof DebugDataTypeUploadConfig)) return false;
        DebugDataTypeUploadConfig o = (DebugDataTypeUploadConfig) that;
        return
                (this.debugDataType == o.debugDataType || (this.debugDataType != null && this.debugDataType.equals(o.debugDataType)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed, XORs in the name's hash (0 when null) and multiplies by (int)
        // 2166136261L, which wraps to -2128831035; equal names therefore give equal hashes.
        int hash = (int) 16777619;
        hash ^= (debugDataType == null) ? 0 : debugDataType.hashCode();
        hash = hash * (int) 2166136261L;
        return hash;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("DebugDataTypeUploadConfig{")
            .append("debug_data_type=").append(debugDataType)
            .append("}").toString();
    }

    public static final b.n.a.a<DebugDataTypeUploadConfig, DebugDataTypeUploadConfigBuilder> ADAPTER = new DebugDataTypeUploadConfigAdapter();

    public static final class DebugDataTypeUploadConfigAdapter implements b.n.a.a<DebugDataTypeUploadConfig, DebugDataTypeUploadConfigBuilder> {
        public DebugDataTypeUploadConfigAdapter() {}
    }

    public static final class DebugDataTypeUploadConfigBuilder {

        public String debugDataType;


        public DebugDataTypeUploadConfigBuilder() {
        }

    }
}
