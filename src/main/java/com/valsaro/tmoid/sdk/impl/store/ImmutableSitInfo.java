package com.valsaro.tmoid.sdk.impl.store;

import java.util.Objects;

/**
 * Immutable value of {@link SitInfo}, written in the form the Immutables processor gives,
 * with only the members the SDK calls.
 */
public final class ImmutableSitInfo extends SitInfo {
  private final String akaToken;
  private final String appToken;
  private final String fingerprint;
  private final String msisdn;

  private ImmutableSitInfo(String akaToken, String appToken, String fingerprint, String msisdn) {
    this.akaToken = akaToken;
    this.appToken = appToken;
    this.fingerprint = fingerprint;
    this.msisdn = msisdn;
  }

  @Override
  public String akaToken() {
    return akaToken;
  }

  @Override
  public String appToken() {
    return appToken;
  }

  @Override
  public String fingerprint() {
    return fingerprint;
  }

  @Override
  public String msisdn() {
    return msisdn;
  }

  public final ImmutableSitInfo withAkaToken(String value) {
    String newValue = Objects.requireNonNull(value, "akaToken");
    return new ImmutableSitInfo(newValue, this.appToken, this.fingerprint, this.msisdn);
  }

  public final ImmutableSitInfo withAppToken(String value) {
    String newValue = Objects.requireNonNull(value, "appToken");
    return new ImmutableSitInfo(this.akaToken, newValue, this.fingerprint, this.msisdn);
  }

  public final ImmutableSitInfo withFingerprint(String value) {
    String newValue = Objects.requireNonNull(value, "fingerprint");
    return new ImmutableSitInfo(this.akaToken, this.appToken, newValue, this.msisdn);
  }

  public final ImmutableSitInfo withMsisdn(String value) {
    String newValue = Objects.requireNonNull(value, "msisdn");
    return new ImmutableSitInfo(this.akaToken, this.appToken, this.fingerprint, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    if (!(another instanceof ImmutableSitInfo)) return false;
    ImmutableSitInfo other = (ImmutableSitInfo) another;
    return akaToken.equals(other.akaToken)
        && appToken.equals(other.appToken)
        && fingerprint.equals(other.fingerprint)
        && msisdn.equals(other.msisdn);
  }

  @Override
  public int hashCode() {
    return Objects.hash(akaToken, appToken, fingerprint, msisdn);
  }

  @Override
  public String toString() {
    return "SitInfo{"
        + "akaToken=" + akaToken
        + ", appToken=" + appToken
        + ", fingerprint=" + fingerprint
        + ", msisdn=" + msisdn
        + "}";
  }

  public static ImmutableSitInfo copyOf(SitInfo instance) {
    if (instance instanceof ImmutableSitInfo) {
      return (ImmutableSitInfo) instance;
    }
    return ImmutableSitInfo.builder().from(instance).build();
  }

  public static ImmutableSitInfo.Builder builder() {
    return new ImmutableSitInfo.Builder();
  }

  public static final class Builder {
    private String akaToken;
    private String appToken;
    private String fingerprint;
    private String msisdn;

    private Builder() {
    }

    public final Builder from(SitInfo instance) {
      Objects.requireNonNull(instance, "instance");
      akaToken(instance.akaToken());
      appToken(instance.appToken());
      fingerprint(instance.fingerprint());
      msisdn(instance.msisdn());
      return this;
    }

    public final Builder akaToken(String akaToken) {
      this.akaToken = Objects.requireNonNull(akaToken, "akaToken");
      return this;
    }

    public final Builder appToken(String appToken) {
      this.appToken = Objects.requireNonNull(appToken, "appToken");
      return this;
    }

    public final Builder fingerprint(String fingerprint) {
      this.fingerprint = Objects.requireNonNull(fingerprint, "fingerprint");
      return this;
    }

    public final Builder msisdn(String msisdn) {
      this.msisdn = Objects.requireNonNull(msisdn, "msisdn");
      return this;
    }

    /**
     * @throws IllegalStateException when a required attribute was not set
     */
    public ImmutableSitInfo build() {
      if (akaToken == null) throw new IllegalStateException("Cannot build SitInfo, required attribute is not set: akaToken");
      if (appToken == null) throw new IllegalStateException("Cannot build SitInfo, required attribute is not set: appToken");
      if (fingerprint == null) throw new IllegalStateException("Cannot build SitInfo, required attribute is not set: fingerprint");
      if (msisdn == null) throw new IllegalStateException("Cannot build SitInfo, required attribute is not set: msisdn");
      return new ImmutableSitInfo(akaToken, appToken, fingerprint, msisdn);
    }
  }
}
