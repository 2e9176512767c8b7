/*
 * Immutable set of three optional speeding settings (whether to use the posted limit, a speed
 * margin and a duration) copied from a mutable builder, with null-safe value equality, a matching
 * hash and a string that labels the fields in snake_case.
 */
package app.upload;

public final class SpeedingConfig {
    public static final b.n.a.a<SpeedingConfig, SpeedingConfigBuilder> ADAPTER = new SpeedingConfigAdapter();
    public final Boolean usePostedSpeedLimit;
    public final Double speedMarginInMps;
    public final Short overspeedingDurationInSeconds;

    public SpeedingConfig(SpeedingConfigBuilder builder) {
        this.usePostedSpeedLimit = builder.usePostedSpeedLimit;
        this.speedMarginInMps = builder.speedMarginInMps;
        this.overspeedingDurationInSeconds = builder.overspeedingDurationInSeconds;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            if (o instanceof SpeedingConfig) {
                SpeedingConfig that = (SpeedingConfig) o;
                // Each field matches if both are the same reference or both are non-null and
                // equal; Double.equals compares bit patterns, so two NaN margins are equal while
                // 0.0 and -0.0 are not.
                return (this.usePostedSpeedLimit == that.usePostedSpeedLimit || this.usePostedSpeedLimit != null && this.usePostedSpeedLimit.equals(that.usePostedSpeedLimit)) && (this.speedMarginInMps == that.speedMarginInMps || this.speedMarginInMps != null && this.speedMarginInMps.equals(that.speedMarginInMps)) && (this.overspeedingDurationInSeconds == that.overspeedingDurationInSeconds || this.overspeedingDurationInSeconds != null && this.overspeedingDurationInSeconds.equals(that.overspeedingDurationInSeconds));
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        int hash = 16777619;
        // Fields are folded in declaration order; Boolean.hashCode gives 1231 for true and 1237
        // for false, and null contributes 0.
        hash = (hash ^ (this.usePostedSpeedLimit == null ? 0 : this.usePostedSpeedLimit.hashCode())) * -2128831035;
        hash = (hash ^ (this.speedMarginInMps == null ? 0 : this.speedMarginInMps.hashCode())) * -2128831035;
        hash = (hash ^ (this.overspeedingDurationInSeconds == null ? 0 : this.overspeedingDurationInSeconds.hashCode())) * -2128831035;
        return hash;
    }

    public String toString() {
        return "SpeedingConfig{use_posted_speed_limit=" + this.usePostedSpeedLimit + ", speed_margin_in_mps=" + this.speedMarginInMps + ", overspeeding_duration_in_seconds=" + this.overspeedingDurationInSeconds + '}';
    }

    public static final class SpeedingConfigAdapter implements b.n.a.a<SpeedingConfig, SpeedingConfigBuilder> {
        private SpeedingConfigAdapter() {
        }

    }

    public static final class SpeedingConfigBuilder {
        /**
         * Defaults to false rather than null, so a config built without setting it reports
         * usePostedSpeedLimit=false while margin and duration stay null.
         */
        public Boolean usePostedSpeedLimit = Boolean.valueOf(false);
        public Double speedMarginInMps;
        public Short overspeedingDurationInSeconds;
    }
}
