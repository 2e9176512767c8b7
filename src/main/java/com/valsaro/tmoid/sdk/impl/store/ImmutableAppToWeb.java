package com.valsaro.tmoid.sdk.impl.store;

import java.util.Objects;

/**
 * Immutable value of {@link AppToWeb}, written in the form the Immutables processor gives,
 * with only the members the SDK calls.
 */
public final class ImmutableAppToWeb extends AppToWeb {
  private final boolean isAppToWeb;
  private final String redirectUri;

  private ImmutableAppToWeb(boolean isAppToWeb, String redirectUri) {
    this.isAppToWeb = isAppToWeb;
    this.redirectUri = redirectUri;
  }

  @Override
  public boolean isAppToWeb() {
    return isAppToWeb;
  }

  @Override
  public String redirectUri() {
    return redirectUri;
  }

  public final ImmutableAppToWeb withIsAppToWeb(boolean value) {
    boolean newValue = value;
    return new ImmutableAppToWeb(newValue, this.redirectUri);
  }

  public final ImmutableAppToWeb withRedirectUri(String value) {
    String newValue = Objects.requireNonNull(value, "redirectUri");
    return new ImmutableAppToWeb(this.isAppToWeb, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    if (!(another instanceof ImmutableAppToWeb)) return false;
    ImmutableAppToWeb other = (ImmutableAppToWeb) another;
    return isAppToWeb == other.isAppToWeb
        && redirectUri.equals(other.redirectUri);
  }

  @Override
  public int hashCode() {
    return Objects.hash(isAppToWeb, redirectUri);
  }

  @Override
  public String toString() {
    return "AppToWeb{"
        + "isAppToWeb=" + isAppToWeb
        + ", redirectUri=" + redirectUri
        + "}";
  }

  public static ImmutableAppToWeb copyOf(AppToWeb instance) {
    if (instance instanceof ImmutableAppToWeb) {
      return (ImmutableAppToWeb) instance;
    }
    return ImmutableAppToWeb.builder().from(instance).build();
  }

  public static ImmutableAppToWeb.Builder builder() {
    return new ImmutableAppToWeb.Builder();
  }

  public static final class Builder {
    private Boolean isAppToWeb;
    private String redirectUri;

    private Builder() {
    }

    public final Builder from(AppToWeb instance) {
      Objects.requireNonNull(instance, "instance");
      isAppToWeb(instance.isAppToWeb());
      redirectUri(instance.redirectUri());
      return this;
    }

    public final Builder isAppToWeb(boolean isAppToWeb) {
      this.isAppToWeb = isAppToWeb;
      return this;
    }

    public final Builder redirectUri(String redirectUri) {
      this.redirectUri = Objects.requireNonNull(redirectUri, "redirectUri");
      return this;
    }

    /**
     * @throws IllegalStateException when a required attribute was not set
     */
    public ImmutableAppToWeb build() {
      if (isAppToWeb == null) throw new IllegalStateException("Cannot build AppToWeb, required attribute is not set: isAppToWeb");
      if (redirectUri == null) throw new IllegalStateException("Cannot build AppToWeb, required attribute is not set: redirectUri");
      return new ImmutableAppToWeb(isAppToWeb, redirectUri);
    }
  }
}
