package com.valsaro.tmoid.sdk.impl.store;

import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;

import java.util.Objects;

/**
 * Immutable value of {@link DatInfo}, written in the form the Immutables processor gives,
 * with only the members the SDK calls.
 */
public final class ImmutableDatInfo extends DatInfo {
  private final String datToken;
  private final DatInfo.Status status;
  private final DatType datType;
  private final PushType pushType;
  private final String publicKey;
  private final String fcmId;
  private final boolean saveNetworkDetails;
  private final String previousDeviceId;
  private final String currentDeviceId;
  private final String initDatPublicKey;
  private final String akaToken;
  private final String previousValidDat;

  private ImmutableDatInfo(String datToken, DatInfo.Status status, DatType datType, PushType pushType, String publicKey, String fcmId, boolean saveNetworkDetails, String previousDeviceId, String currentDeviceId, String initDatPublicKey, String akaToken, String previousValidDat) {
    this.datToken = datToken;
    this.status = status;
    this.datType = datType;
    this.pushType = pushType;
    this.publicKey = publicKey;
    this.fcmId = fcmId;
    this.saveNetworkDetails = saveNetworkDetails;
    this.previousDeviceId = previousDeviceId;
    this.currentDeviceId = currentDeviceId;
    this.initDatPublicKey = initDatPublicKey;
    this.akaToken = akaToken;
    this.previousValidDat = previousValidDat;
  }

  @Override
  public String datToken() {
    return datToken;
  }

  @Override
  public DatInfo.Status status() {
    return status;
  }

  @Override
  public DatType datType() {
    return datType;
  }

  @Override
  public PushType pushType() {
    return pushType;
  }

  @Override
  public String publicKey() {
    return publicKey;
  }

  @Override
  public String fcmId() {
    return fcmId;
  }

  @Override
  public boolean saveNetworkDetails() {
    return saveNetworkDetails;
  }

  @Override
  public String previousDeviceId() {
    return previousDeviceId;
  }

  @Override
  public String currentDeviceId() {
    return currentDeviceId;
  }

  @Override
  public String initDatPublicKey() {
    return initDatPublicKey;
  }

  @Override
  public String akaToken() {
    return akaToken;
  }

  @Override
  public String previousValidDat() {
    return previousValidDat;
  }

  public final ImmutableDatInfo withCurrentDeviceId(String value) {
    String newValue = Objects.requireNonNull(value, "currentDeviceId");
    return new ImmutableDatInfo(this.datToken, this.status, this.datType, this.pushType, this.publicKey, this.fcmId, this.saveNetworkDetails, this.previousDeviceId, newValue, this.initDatPublicKey, this.akaToken, this.previousValidDat);
  }

  public final ImmutableDatInfo withDatToken(String value) {
    String newValue = Objects.requireNonNull(value, "datToken");
    return new ImmutableDatInfo(newValue, this.status, this.datType, this.pushType, this.publicKey, this.fcmId, this.saveNetworkDetails, this.previousDeviceId, this.currentDeviceId, this.initDatPublicKey, this.akaToken, this.previousValidDat);
  }

  public final ImmutableDatInfo withDatType(DatType value) {
    DatType newValue = Objects.requireNonNull(value, "datType");
    return new ImmutableDatInfo(this.datToken, this.status, newValue, this.pushType, this.publicKey, this.fcmId, this.saveNetworkDetails, this.previousDeviceId, this.currentDeviceId, this.initDatPublicKey, this.akaToken, this.previousValidDat);
  }

  public final ImmutableDatInfo withFcmId(String value) {
    String newValue = Objects.requireNonNull(value, "fcmId");
    return new ImmutableDatInfo(this.datToken, this.status, this.datType, this.pushType, this.publicKey, newValue, this.saveNetworkDetails, this.previousDeviceId, this.currentDeviceId, this.initDatPublicKey, this.akaToken, this.previousValidDat);
  }

  public final ImmutableDatInfo withInitDatPublicKey(String value) {
    String newValue = Objects.requireNonNull(value, "initDatPublicKey");
    return new ImmutableDatInfo(this.datToken, this.status, this.datType, this.pushType, this.publicKey, this.fcmId, this.saveNetworkDetails, this.previousDeviceId, this.currentDeviceId, newValue, this.akaToken, this.previousValidDat);
  }

  public final ImmutableDatInfo withPreviousDeviceId(String value) {
    String newValue = Objects.requireNonNull(value, "previousDeviceId");
    return new ImmutableDatInfo(this.datToken, this.status, this.datType, this.pushType, this.publicKey, this.fcmId, this.saveNetworkDetails, newValue, this.currentDeviceId, this.initDatPublicKey, this.akaToken, this.previousValidDat);
  }

  public final ImmutableDatInfo withPreviousValidDat(String value) {
    String newValue = Objects.requireNonNull(value, "previousValidDat");
    return new ImmutableDatInfo(this.datToken, this.status, this.datType, this.pushType, this.publicKey, this.fcmId, this.saveNetworkDetails, this.previousDeviceId, this.currentDeviceId, this.initDatPublicKey, this.akaToken, newValue);
  }

  public final ImmutableDatInfo withPublicKey(String value) {
    String newValue = Objects.requireNonNull(value, "publicKey");
    return new ImmutableDatInfo(this.datToken, this.status, this.datType, this.pushType, newValue, this.fcmId, this.saveNetworkDetails, this.previousDeviceId, this.currentDeviceId, this.initDatPublicKey, this.akaToken, this.previousValidDat);
  }

  public final ImmutableDatInfo withPushType(PushType value) {
    PushType newValue = Objects.requireNonNull(value, "pushType");
    return new ImmutableDatInfo(this.datToken, this.status, this.datType, newValue, this.publicKey, this.fcmId, this.saveNetworkDetails, this.previousDeviceId, this.currentDeviceId, this.initDatPublicKey, this.akaToken, this.previousValidDat);
  }

  public final ImmutableDatInfo withSaveNetworkDetails(boolean value) {
    boolean newValue = value;
    return new ImmutableDatInfo(this.datToken, this.status, this.datType, this.pushType, this.publicKey, this.fcmId, newValue, this.previousDeviceId, this.currentDeviceId, this.initDatPublicKey, this.akaToken, this.previousValidDat);
  }

  public final ImmutableDatInfo withStatus(DatInfo.Status value) {
    DatInfo.Status newValue = Objects.requireNonNull(value, "status");
    return new ImmutableDatInfo(this.datToken, newValue, this.datType, this.pushType, this.publicKey, this.fcmId, this.saveNetworkDetails, this.previousDeviceId, this.currentDeviceId, this.initDatPublicKey, this.akaToken, this.previousValidDat);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    if (!(another instanceof ImmutableDatInfo)) return false;
    ImmutableDatInfo other = (ImmutableDatInfo) another;
    return datToken.equals(other.datToken)
        && status.equals(other.status)
        && datType.equals(other.datType)
        && pushType.equals(other.pushType)
        && publicKey.equals(other.publicKey)
        && fcmId.equals(other.fcmId)
        && saveNetworkDetails == other.saveNetworkDetails
        && previousDeviceId.equals(other.previousDeviceId)
        && currentDeviceId.equals(other.currentDeviceId)
        && initDatPublicKey.equals(other.initDatPublicKey)
        && akaToken.equals(other.akaToken)
        && previousValidDat.equals(other.previousValidDat);
  }

  @Override
  public int hashCode() {
    return Objects.hash(datToken, status, datType, pushType, publicKey, fcmId, saveNetworkDetails, previousDeviceId, currentDeviceId, initDatPublicKey, akaToken, previousValidDat);
  }

  @Override
  public String toString() {
    return "DatInfo{"
        + "datToken=" + datToken
        + ", status=" + status
        + ", datType=" + datType
        + ", pushType=" + pushType
        + ", publicKey=" + publicKey
        + ", fcmId=" + fcmId
        + ", saveNetworkDetails=" + saveNetworkDetails
        + ", previousDeviceId=" + previousDeviceId
        + ", currentDeviceId=" + currentDeviceId
        + ", initDatPublicKey=" + initDatPublicKey
        + ", akaToken=" + akaToken
        + ", previousValidDat=" + previousValidDat
        + "}";
  }

  public static ImmutableDatInfo copyOf(DatInfo instance) {
    if (instance instanceof ImmutableDatInfo) {
      return (ImmutableDatInfo) instance;
    }
    return ImmutableDatInfo.builder().from(instance).build();
  }

  public static ImmutableDatInfo.Builder builder() {
    return new ImmutableDatInfo.Builder();
  }

  public static final class Builder {
    private String datToken;
    private DatInfo.Status status;
    private DatType datType;
    private PushType pushType;
    private String publicKey;
    private String fcmId;
    private Boolean saveNetworkDetails;
    private String previousDeviceId;
    private String currentDeviceId;
    private String initDatPublicKey;
    private String akaToken;
    private String previousValidDat;

    private Builder() {
    }

    public final Builder from(DatInfo instance) {
      Objects.requireNonNull(instance, "instance");
      datToken(instance.datToken());
      status(instance.status());
      datType(instance.datType());
      pushType(instance.pushType());
      publicKey(instance.publicKey());
      fcmId(instance.fcmId());
      saveNetworkDetails(instance.saveNetworkDetails());
      previousDeviceId(instance.previousDeviceId());
      currentDeviceId(instance.currentDeviceId());
      initDatPublicKey(instance.initDatPublicKey());
      akaToken(instance.akaToken());
      previousValidDat(instance.previousValidDat());
      return this;
    }

    public final Builder datToken(String datToken) {
      this.datToken = Objects.requireNonNull(datToken, "datToken");
      return this;
    }

    public final Builder status(DatInfo.Status status) {
      this.status = Objects.requireNonNull(status, "status");
      return this;
    }

    public final Builder datType(DatType datType) {
      this.datType = Objects.requireNonNull(datType, "datType");
      return this;
    }

    public final Builder pushType(PushType pushType) {
      this.pushType = Objects.requireNonNull(pushType, "pushType");
      return this;
    }

    public final Builder publicKey(String publicKey) {
      this.publicKey = Objects.requireNonNull(publicKey, "publicKey");
      return this;
    }

    public final Builder fcmId(String fcmId) {
      this.fcmId = Objects.requireNonNull(fcmId, "fcmId");
      return this;
    }

    public final Builder saveNetworkDetails(boolean saveNetworkDetails) {
      this.saveNetworkDetails = saveNetworkDetails;
      return this;
    }

    public final Builder previousDeviceId(String previousDeviceId) {
      this.previousDeviceId = Objects.requireNonNull(previousDeviceId, "previousDeviceId");
      return this;
    }

    public final Builder currentDeviceId(String currentDeviceId) {
      this.currentDeviceId = Objects.requireNonNull(currentDeviceId, "currentDeviceId");
      return this;
    }

    public final Builder initDatPublicKey(String initDatPublicKey) {
      this.initDatPublicKey = Objects.requireNonNull(initDatPublicKey, "initDatPublicKey");
      return this;
    }

    public final Builder akaToken(String akaToken) {
      this.akaToken = Objects.requireNonNull(akaToken, "akaToken");
      return this;
    }

    public final Builder previousValidDat(String previousValidDat) {
      this.previousValidDat = Objects.requireNonNull(previousValidDat, "previousValidDat");
      return this;
    }

    /**
     * @throws IllegalStateException when a required attribute was not set
     */
    public ImmutableDatInfo build() {
      if (datToken == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: datToken");
      if (status == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: status");
      if (datType == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: datType");
      if (pushType == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: pushType");
      if (publicKey == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: publicKey");
      if (fcmId == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: fcmId");
      if (saveNetworkDetails == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: saveNetworkDetails");
      if (previousDeviceId == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: previousDeviceId");
      if (currentDeviceId == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: currentDeviceId");
      if (initDatPublicKey == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: initDatPublicKey");
      if (akaToken == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: akaToken");
      if (previousValidDat == null) throw new IllegalStateException("Cannot build DatInfo, required attribute is not set: previousValidDat");
      return new ImmutableDatInfo(datToken, status, datType, pushType, publicKey, fcmId, saveNetworkDetails, previousDeviceId, currentDeviceId, initDatPublicKey, akaToken, previousValidDat);
    }
  }
}
