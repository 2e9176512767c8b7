/*
 * Immutable pair of nullable Boolean flags for accident handling, copied from a mutable Builder
 * whose fields both start as true. Equality compares the two flags with null matching null,
 * hashCode folds both into one int, and toString prints them under underscore-separated keys. A
 * single shared adapter instance is exposed as a static field.
 */
package app.upload;

import app.helpers.Helpers;

public final class AccidentConfig {
  public final Boolean saveNearAccident;
  public final Boolean uploadRawOnHighImpulse;

  /**
   * Copies the builder's current references, so reassigning builder fields afterwards does not
   * change this instance.
   */
  public AccidentConfig(Builder builder) {
    this.saveNearAccident = builder.saveNearAccident;
    this.uploadRawOnHighImpulse = builder.uploadRawOnHighImpulse;
  }

  public static final b.n.a.a<AccidentConfig, Builder> adapter = new ConfigAdapter();

  public static final class ConfigAdapter
      implements b.n.a.a<AccidentConfig, Builder> {
    private ConfigAdapter() {
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof AccidentConfig))
      return false;
    AccidentConfig other = (AccidentConfig) obj;
    // Each flag matches when both references are identical, which covers both being null, or when
    // this side is non-null and equals the other; null on one side only is unequal.
    return ((this.saveNearAccident == other.saveNearAccident) || (this.saveNearAccident != null
        && this.saveNearAccident.equals(other.saveNearAccident)))
        && ((this.uploadRawOnHighImpulse == other.uploadRawOnHighImpulse) || (this.uploadRawOnHighImpulse != null
        && this.uploadRawOnHighImpulse.equals(other.uploadRawOnHighImpulse)));
  }

  @Override
  public int hashCode() {
    // Each flag's hash, or 0 when null, is xored into the running value and then multiplied, so
    // swapping the two flag values usually changes the result.
    int hash = 16777619;
    hash ^= (this.saveNearAccident == null) ? 0 : this.saveNearAccident.hashCode();
    hash *= -2128831035;
    hash ^= (this.uploadRawOnHighImpulse == null) ? 0 : this.uploadRawOnHighImpulse.hashCode();
    hash *= -2128831035;
    return hash;
  }

  @Override
  public String toString() {
    StringBuilder builder = Helpers.newBuilder("AccidentConfig{save_near_accident=");
    builder.append(this.saveNearAccident);
    builder.append(", upload_raw_data_on_high_impulse_near_accident=").append(this.uploadRawOnHighImpulse);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder {
    /**
     * Both defaults are true, so an untouched builder yields a config with both flags true.
     */
    public Boolean saveNearAccident = Boolean.TRUE;
    public Boolean uploadRawOnHighImpulse = Boolean.TRUE;

    public Builder() {
    }
  }
}
