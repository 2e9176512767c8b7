/*
 * Immutable device-level config with a single nullable Boolean copied from DeviceConfigBuilder,
 * whose default is FALSE. Equality, hashing and the string form all depend on that one value.
 */
package app.upload;

import app.helpers.Helpers;

/**
 * DeviceBasedSdkConfig
 * <br>
 * Device configuration for the SDK
 */
public final class DeviceBasedSdkConfig {
  public final Boolean increaseAlarmFrequency;

  public DeviceBasedSdkConfig(DeviceConfigBuilder builder) {
    this.increaseAlarmFrequency = builder.increaseAlarmFrequency;}

  public static final b.n.a.a<DeviceBasedSdkConfig, DeviceConfigBuilder> BUILDER_CREATOR = new DeviceConfigCreator();

  public static final class DeviceConfigCreator implements b.n.a.a<DeviceBasedSdkConfig, DeviceConfigBuilder> {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof DeviceBasedSdkConfig)) {
      return false;
    }
    DeviceBasedSdkConfig other = (DeviceBasedSdkConfig) o;
    // Two configs are equal when both values are the same reference, including both null, or are
    // equal by Boolean.equals.
    return (increaseAlarmFrequency == other.increaseAlarmFrequency
        || (increaseAlarmFrequency != null && increaseAlarmFrequency.equals(other.increaseAlarmFrequency)));
  }

  @Override
  public int hashCode() {
    int _hash = 0x1000193;
    // A null value contributes 0, which matches equals treating two nulls as equal.
    _hash = _hash ^ (increaseAlarmFrequency == null ? 0 : increaseAlarmFrequency.hashCode());
    _hash = _hash * -2128831035;
    return _hash;
  }

  @Override
  public String toString() {
    return Helpers.newBuilder("DeviceBasedSdkConfig{increase_alarm_frequency_android=")
        .append(increaseAlarmFrequency)
        .append("}")
        .toString();
  }

  /**
   * Builder for DeviceBasedSdkConfig.
   */
  public static final class DeviceConfigBuilder {
    /**
     * The field stays FALSE unless set, so a built config holds null only when this field is set
     * to null.
     */
    public Boolean increaseAlarmFrequency = Boolean.FALSE;
  }}
