/*
 * Immutable holder of three optional Short settings, created only through Builder.build, which
 * copies the builder's current values. maxRetentionDays defaults to 15 in the builder and the
 * other two fields default to null. equals, hashCode and toString all cover the same three fields,
 * so a new field has to be added to each of them and to the builder.
 */
package app.upload;

import org.jetbrains.annotations.Nullable;

public final class HeartbeatConfig {
    /**
     * Shared adapter instance; HeartbeatConfigAdapter's constructor is private, so other code
     * reaches it through this field.
     */
    public static final b.n.a.a<HeartbeatConfig, HeartbeatConfig.Builder> ADAPTER = new HeartbeatConfig.HeartbeatConfigAdapter();
    @Nullable
    public final Short jobFrequencyMinutesAndroid;
    @Nullable
    public final Short jobFrequencyMinutesIos;
    @Nullable
    public final Short maxRetentionDays;

    /**
     * Reads the builder once, so later changes to the Builder's public fields do not affect an
     * instance that is already built.
     */
    private HeartbeatConfig(HeartbeatConfig.Builder builder) {
        this.jobFrequencyMinutesAndroid = builder.jobFrequencyMinutesAndroid;
        this.jobFrequencyMinutesIos = builder.jobFrequencyMinutesIos;
        this.maxRetentionDays = builder.maxRetentionDays;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof HeartbeatConfig)) {
            return false;
        } else {
            HeartbeatConfig q = (HeartbeatConfig) other;
            Short this_jobFrequencyMinutesAndroid = this.jobFrequencyMinutesAndroid;
            Short that_jobFrequencyMinutesAndroid = q.jobFrequencyMinutesAndroid;
            // The == test covers the both-null and same-object cases before equals is called, so a
            // null on only one side yields false. Short.equals compares values, so two separate
            // Short objects holding 30 are equal.
            if (this_jobFrequencyMinutesAndroid == that_jobFrequencyMinutesAndroid
                    || this_jobFrequencyMinutesAndroid != null && this_jobFrequencyMinutesAndroid.equals(that_jobFrequencyMinutesAndroid)) {
                Short this_jobFrequencyMinutesIos = this.jobFrequencyMinutesIos;
                Short that_jobFrequencyMinutesIos = q.jobFrequencyMinutesIos;
                if (this_jobFrequencyMinutesIos == that_jobFrequencyMinutesIos
                        || this_jobFrequencyMinutesIos != null && this_jobFrequencyMinutesIos.equals(that_jobFrequencyMinutesIos)) {
                    Short this_maxRetentionDays = this.maxRetentionDays;
                    Short that_maxRetentionDays = q.maxRetentionDays;
                    return this_maxRetentionDays == that_maxRetentionDays
                            || this_maxRetentionDays != null && this_maxRetentionDays.equals(that_maxRetentionDays);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed and, for each field in declaration order, XORs in that field's
        // hash and then multiplies, letting int overflow wrap. Short.hashCode is the value itself,
        // so a null field and a field of 0 both contribute 0; equals still tells them apart.
        int hashCode = 16777619;
        Short this_jobFrequencyMinutesAndroid = this.jobFrequencyMinutesAndroid;
        hashCode = (hashCode ^ (this_jobFrequencyMinutesAndroid == null ? 0 : this_jobFrequencyMinutesAndroid.hashCode())) * -2128831035;
        Short this_jobFrequencyMinutesIos = this.jobFrequencyMinutesIos;
        hashCode = (hashCode ^ (this_jobFrequencyMinutesIos == null ? 0 : this_jobFrequencyMinutesIos.hashCode())) * -2128831035;
        Short this_maxRetentionDays = this.maxRetentionDays;
        hashCode = (hashCode ^ (this_maxRetentionDays == null ? 0 : this_maxRetentionDays.hashCode())) * -2128831035;
        return hashCode;
    }

    @Override
    public String toString() {
        // With a default builder this gives HeartbeatConfig{job_frequency_minutes_android=null,
        // job_frequency_minutes_ios=null, max_retention_days=15}.
        StringBuilder result = new StringBuilder();
        result.append("HeartbeatConfig");
        result.append("{");
        result.append("job_frequency_minutes_android=");
        result.append(this.jobFrequencyMinutesAndroid);
        result.append(", ");
        result.append("job_frequency_minutes_ios=");
        result.append(this.jobFrequencyMinutesIos);
        result.append(", ");
        result.append("max_retention_days=");
        result.append(this.maxRetentionDays);
        result.append("}");
        return result.toString();
    }

    public static final class HeartbeatConfigAdapter implements b.n.a.a<HeartbeatConfig, HeartbeatConfig.Builder> {
        private HeartbeatConfigAdapter() {
        }

    }

    public static final class Builder {
        @Nullable
        public Short jobFrequencyMinutesAndroid;
        @Nullable
        public Short jobFrequencyMinutesIos;
        @Nullable
        public Short maxRetentionDays = (short) 15;

        /**
         * Each call returns a new instance, so one builder can produce several configs.
         */
        public HeartbeatConfig build() {
            return new HeartbeatConfig(this);
        }
    }
}
