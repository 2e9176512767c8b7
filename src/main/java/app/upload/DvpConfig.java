package app.upload;

import app.helpers.Helpers;

/**
 * Holds two boolean flags, one for feature generation and one named for production, and both
 * default to FALSE on the builder. The constructor copies the builder as it is. equals and
 * hashCode compare the two fields with null handling. The nested adapter has only a private
 * constructor and no methods of its own.
 */
public final class DvpConfig {
    public static final b.n.a.a<DvpConfig, DvpConfigBuilder> ADAPTER = new DvpConfigAdapter();
    public final Boolean enableFeatureGeneration;
    public final Boolean isProd;

    public static final class DvpConfigAdapter implements b.n.a.a<DvpConfig, DvpConfigBuilder> {
        private DvpConfigAdapter() {
        }
    }

    public static final class DvpConfigBuilder {
        /**
         * A new builder starts both flags at FALSE rather than null, so a config built without
         * setting them holds FALSE.
         */
        public Boolean enableFeatureGeneration = Boolean.FALSE;
        public Boolean isProd = Boolean.FALSE;
    }

    public DvpConfig(DvpConfigBuilder dvpConfigBuilder) {
        this.enableFeatureGeneration = dvpConfigBuilder.enableFeatureGeneration;
        this.isProd = dvpConfigBuilder.isProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DvpConfig)) {
            return false;
        }
        DvpConfig dvpConfig = (DvpConfig) obj;
        // Two configs are equal when each flag holds the same reference, both are null, or the
        // flags are equal by equals.
        return (this.enableFeatureGeneration == dvpConfig.enableFeatureGeneration || (this.enableFeatureGeneration != null && this.enableFeatureGeneration.equals(dvpConfig.enableFeatureGeneration))) && (this.isProd == dvpConfig.isProd || (this.isProd != null && this.isProd.equals(dvpConfig.isProd)));
    }

    @Override
    public int hashCode() {
        // The hash is formed in the same way as the other configs here: XOR each field's hash,
        // with 0 for null, then multiply by -2128831035 and let overflow wrap.
        return ((((this.enableFeatureGeneration == null ? 0 : this.enableFeatureGeneration.hashCode()) ^ 16777619) * -2128831035) ^ (this.isProd == null ? 0 : this.isProd.hashCode())) * -2128831035;
    }

    @Override
    public String toString() {
        return Helpers.newBuilder("DvpConfig{enable_feature_generation=").append(this.enableFeatureGeneration).append(", is_prod=").append(this.isProd).append("}").toString();
    }
}
