package com.valsaro.tmoid.sdk.impl.store;

import java.util.Objects;

/**
 * Immutable value of {@link UUIDInfo}, written in the form the Immutables processor gives,
 * with only the members the SDK calls.
 */
public final class ImmutableUUIDInfo extends UUIDInfo {
  private final String uniqueID;

  private ImmutableUUIDInfo(String uniqueID) {
    this.uniqueID = uniqueID;
  }

  @Override
  public String uniqueID() {
    return uniqueID;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    if (!(another instanceof ImmutableUUIDInfo)) return false;
    ImmutableUUIDInfo other = (ImmutableUUIDInfo) another;
    return uniqueID.equals(other.uniqueID);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uniqueID);
  }

  @Override
  public String toString() {
    return "UUIDInfo{"
        + "uniqueID=" + uniqueID
        + "}";
  }

  public static ImmutableUUIDInfo.Builder builder() {
    return new ImmutableUUIDInfo.Builder();
  }

  public static final class Builder {
    private String uniqueID;

    private Builder() {
    }

    public final Builder uniqueID(String uniqueID) {
      this.uniqueID = Objects.requireNonNull(uniqueID, "uniqueID");
      return this;
    }

    /**
     * @throws IllegalStateException when a required attribute was not set
     */
    public ImmutableUUIDInfo build() {
      if (uniqueID == null) throw new IllegalStateException("Cannot build UUIDInfo, required attribute is not set: uniqueID");
      return new ImmutableUUIDInfo(uniqueID);
    }
  }
}
