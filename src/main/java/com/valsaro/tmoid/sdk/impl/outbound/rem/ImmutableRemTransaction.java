package com.valsaro.tmoid.sdk.impl.outbound.rem;

import java.util.ArrayList;
import java.util.List;

import org.immutables.value.Generated;

@Generated(from = "RemTransaction", generator = "Immutables")
public final class ImmutableRemTransaction extends RemTransaction {
  private final String sdkId;
  private final String userId;
  private final String clientId;
  private final String transactionId;
  private final String initiatingAction;
  private final long startTime;
  private final long endTime;
  private final String ssoTtlRemaining;
  private final String networkType;
  private final String userJwt;
  private final String userScope;
  private final String userEntitlement;
  private final String status;
  private final String errorCode;
  private final String errorDescription;
  private final ArrayList<RemAction> actions;

  private ImmutableRemTransaction(
      String sdkId,
      String userId,
      String clientId,
      String transactionId,
      String initiatingAction,
      long startTime,
      long endTime,
      String ssoTtlRemaining,
      String networkType,
      String userJwt,
      String userScope,
      String userEntitlement,
      String status,
      String errorCode,
      String errorDescription,
      ArrayList<RemAction> actions) {
    this.sdkId = sdkId;
    this.userId = userId;
    this.clientId = clientId;
    this.transactionId = transactionId;
    this.initiatingAction = initiatingAction;
    this.startTime = startTime;
    this.endTime = endTime;
    this.ssoTtlRemaining = ssoTtlRemaining;
    this.networkType = networkType;
    this.userJwt = userJwt;
    this.userScope = userScope;
    this.userEntitlement = userEntitlement;
    this.status = status;
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
    this.actions = actions;
  }

  /**
   * @return The value of the {@code sdkId} attribute
   */
  @Override
  public String sdkId() {
    return sdkId;
  }

  /**
   * @return The value of the {@code userId} attribute
   */
  @Override
  public String userId() {
    return userId;
  }

  /**
   * @return The value of the {@code clientId} attribute
   */
  @Override
  public String clientId() {
    return clientId;
  }

  /**
   * @return The value of the {@code transactionId} attribute
   */
  @Override
  public String transactionId() {
    return transactionId;
  }

  /**
   * @return The value of the {@code initiatingAction} attribute
   */
  @Override
  public String initiatingAction() {
    return initiatingAction;
  }

  /**
   * @return The value of the {@code startTime} attribute
   */
  @Override
  public long startTime() {
    return startTime;
  }

  /**
   * @return The value of the {@code endTime} attribute
   */
  @Override
  public long endTime() {
    return endTime;
  }

  /**
   * @return The value of the {@code ssoTtlRemaining} attribute
   */
  @Override
  public String ssoTtlRemaining() {
    return ssoTtlRemaining;
  }

  /**
   * @return The value of the {@code networkType} attribute
   */
  @Override
  public String networkType() {
    return networkType;
  }

  /**
   * @return The value of the {@code userJwt} attribute
   */
  @Override
  public String userJwt() {
    return userJwt;
  }

  /**
   * @return The value of the {@code userScope} attribute
   */
  @Override
  public String userScope() {
    return userScope;
  }

  /**
   * @return The value of the {@code userEntitlement} attribute
   */
  @Override
  public String userEntitlement() {
    return userEntitlement;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @Override
  public String status() {
    return status;
  }

  /**
   * @return The value of the {@code errorCode} attribute
   */
  @Override
  public String errorCode() {
    return errorCode;
  }

  /**
   * @return The value of the {@code errorDescription} attribute
   */
  @Override
  public String errorDescription() {
    return errorDescription;
  }

  /**
   * @return The value of the {@code actions} attribute
   */
  @Override
  public ArrayList<RemAction> actions() {
    return actions;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#sdkId() sdkId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sdkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withSdkId(String value) {
    String newValue = requireNonNull(value, "sdkId");
    if (this.sdkId.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        newValue,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#userId() userId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withUserId(String value) {
    String newValue = requireNonNull(value, "userId");
    if (this.userId.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        newValue,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#clientId() clientId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for clientId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withClientId(String value) {
    String newValue = requireNonNull(value, "clientId");
    if (this.clientId.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        newValue,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#transactionId() transactionId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withTransactionId(String value) {
    String newValue = requireNonNull(value, "transactionId");
    if (this.transactionId.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        newValue,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#initiatingAction() initiatingAction} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for initiatingAction
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withInitiatingAction(String value) {
    String newValue = requireNonNull(value, "initiatingAction");
    if (this.initiatingAction.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        newValue,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#startTime() startTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withStartTime(long value) {
    if (this.startTime == value) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        value,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#endTime() endTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withEndTime(long value) {
    if (this.endTime == value) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        value,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#ssoTtlRemaining() ssoTtlRemaining} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ssoTtlRemaining
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withSsoTtlRemaining(String value) {
    String newValue = requireNonNull(value, "ssoTtlRemaining");
    if (this.ssoTtlRemaining.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        newValue,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#networkType() networkType} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for networkType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withNetworkType(String value) {
    String newValue = requireNonNull(value, "networkType");
    if (this.networkType.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        newValue,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#userJwt() userJwt} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userJwt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withUserJwt(String value) {
    String newValue = requireNonNull(value, "userJwt");
    if (this.userJwt.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        newValue,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#userScope() userScope} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userScope
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withUserScope(String value) {
    String newValue = requireNonNull(value, "userScope");
    if (this.userScope.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        newValue,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#userEntitlement() userEntitlement} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userEntitlement
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withUserEntitlement(String value) {
    String newValue = requireNonNull(value, "userEntitlement");
    if (this.userEntitlement.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        newValue,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#status() status} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withStatus(String value) {
    String newValue = requireNonNull(value, "status");
    if (this.status.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        newValue,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#errorCode() errorCode} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for errorCode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withErrorCode(String value) {
    String newValue = requireNonNull(value, "errorCode");
    if (this.errorCode.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        newValue,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#errorDescription() errorDescription} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for errorDescription
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withErrorDescription(String value) {
    String newValue = requireNonNull(value, "errorDescription");
    if (this.errorDescription.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        newValue,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#actions() actions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for actions
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withActions(ArrayList<RemAction> value) {
    if (this.actions == value) return this;
    ArrayList<RemAction> newValue = requireNonNull(value, "actions");
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRemTransaction} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRemTransaction
        && equalTo((ImmutableRemTransaction) another);
  }

  private boolean equalTo(ImmutableRemTransaction another) {
    return sdkId.equals(another.sdkId)
        && userId.equals(another.userId)
        && clientId.equals(another.clientId)
        && transactionId.equals(another.transactionId)
        && initiatingAction.equals(another.initiatingAction)
        && startTime == another.startTime
        && endTime == another.endTime
        && ssoTtlRemaining.equals(another.ssoTtlRemaining)
        && networkType.equals(another.networkType)
        && userJwt.equals(another.userJwt)
        && userScope.equals(another.userScope)
        && userEntitlement.equals(another.userEntitlement)
        && status.equals(another.status)
        && errorCode.equals(another.errorCode)
        && errorDescription.equals(another.errorDescription)
        && actions.equals(another.actions);
  }

  /**
   * Computes a hash code from attributes: {@code sdkId}, {@code userId}, {@code clientId}, {@code transactionId}, {@code initiatingAction}, {@code startTime}, {@code endTime}, {@code ssoTtlRemaining}, {@code networkType}, {@code userJwt}, {@code userScope}, {@code userEntitlement}, {@code status}, {@code errorCode}, {@code errorDescription}, {@code actions}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sdkId.hashCode();
    h += (h << 5) + userId.hashCode();
    h += (h << 5) + clientId.hashCode();
    h += (h << 5) + transactionId.hashCode();
    h += (h << 5) + initiatingAction.hashCode();
    h += (h << 5) + Long.hashCode(startTime);
    h += (h << 5) + Long.hashCode(endTime);
    h += (h << 5) + ssoTtlRemaining.hashCode();
    h += (h << 5) + networkType.hashCode();
    h += (h << 5) + userJwt.hashCode();
    h += (h << 5) + userScope.hashCode();
    h += (h << 5) + userEntitlement.hashCode();
    h += (h << 5) + status.hashCode();
    h += (h << 5) + errorCode.hashCode();
    h += (h << 5) + errorDescription.hashCode();
    h += (h << 5) + actions.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RemTransaction} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RemTransaction{"
        + "sdkId=" + sdkId
        + ", userId=" + userId
        + ", clientId=" + clientId
        + ", transactionId=" + transactionId
        + ", initiatingAction=" + initiatingAction
        + ", startTime=" + startTime
        + ", endTime=" + endTime
        + ", ssoTtlRemaining=" + ssoTtlRemaining
        + ", networkType=" + networkType
        + ", userJwt=" + userJwt
        + ", userScope=" + userScope
        + ", userEntitlement=" + userEntitlement
        + ", status=" + status
        + ", errorCode=" + errorCode
        + ", errorDescription=" + errorDescription
        + ", actions=" + actions
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link RemTransaction} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RemTransaction instance
   */
  public static ImmutableRemTransaction copyOf(RemTransaction instance) {
    if (instance instanceof ImmutableRemTransaction) {
      return (ImmutableRemTransaction) instance;
    }
    return ImmutableRemTransaction.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRemTransaction ImmutableRemTransaction}.
   * <pre>
   * ImmutableRemTransaction.builder()
   *    .sdkId(String) // required {@link RemTransaction#sdkId() sdkId}
   *    .userId(String) // required {@link RemTransaction#userId() userId}
   *    .clientId(String) // required {@link RemTransaction#clientId() clientId}
   *    .transactionId(String) // required {@link RemTransaction#transactionId() transactionId}
   *    .initiatingAction(String) // required {@link RemTransaction#initiatingAction() initiatingAction}
   *    .startTime(long) // required {@link RemTransaction#startTime() startTime}
   *    .endTime(long) // required {@link RemTransaction#endTime() endTime}
   *    .ssoTtlRemaining(String) // required {@link RemTransaction#ssoTtlRemaining() ssoTtlRemaining}
   *    .networkType(String) // required {@link RemTransaction#networkType() networkType}
   *    .userJwt(String) // required {@link RemTransaction#userJwt() userJwt}
   *    .userScope(String) // required {@link RemTransaction#userScope() userScope}
   *    .userEntitlement(String) // required {@link RemTransaction#userEntitlement() userEntitlement}
   *    .status(String) // required {@link RemTransaction#status() status}
   *    .errorCode(String) // required {@link RemTransaction#errorCode() errorCode}
   *    .errorDescription(String) // required {@link RemTransaction#errorDescription() errorDescription}
   *    .actions(ArrayList&amp;lt;RemAction&amp;gt;) // required {@link RemTransaction#actions() actions}
   *    .build();
   * </pre>
   * @return A new ImmutableRemTransaction builder
   */
  public static ImmutableRemTransaction.Builder builder() {
    return new ImmutableRemTransaction.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableRemTransaction ImmutableRemTransaction}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RemTransaction", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_SDK_ID = 0x1L;
    private static final long INIT_BIT_USER_ID = 0x2L;
    private static final long INIT_BIT_CLIENT_ID = 0x4L;
    private static final long INIT_BIT_TRANSACTION_ID = 0x8L;
    private static final long INIT_BIT_INITIATING_ACTION = 0x10L;
    private static final long INIT_BIT_START_TIME = 0x20L;
    private static final long INIT_BIT_END_TIME = 0x40L;
    private static final long INIT_BIT_SSO_TTL_REMAINING = 0x80L;
    private static final long INIT_BIT_NETWORK_TYPE = 0x100L;
    private static final long INIT_BIT_USER_JWT = 0x200L;
    private static final long INIT_BIT_USER_SCOPE = 0x400L;
    private static final long INIT_BIT_USER_ENTITLEMENT = 0x800L;
    private static final long INIT_BIT_STATUS = 0x1000L;
    private static final long INIT_BIT_ERROR_CODE = 0x2000L;
    private static final long INIT_BIT_ERROR_DESCRIPTION = 0x4000L;
    private static final long INIT_BIT_ACTIONS = 0x8000L;
    private long initBits = 0xffffL;

    private String sdkId;
    private String userId;
    private String clientId;
    private String transactionId;
    private String initiatingAction;
    private long startTime;
    private long endTime;
    private String ssoTtlRemaining;
    private String networkType;
    private String userJwt;
    private String userScope;
    private String userEntitlement;
    private String status;
    private String errorCode;
    private String errorDescription;
    private ArrayList<RemAction> actions;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RemTransaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RemTransaction instance) {
      requireNonNull(instance, "instance");
      this.sdkId(instance.sdkId());
      this.userId(instance.userId());
      this.clientId(instance.clientId());
      this.transactionId(instance.transactionId());
      this.initiatingAction(instance.initiatingAction());
      this.startTime(instance.startTime());
      this.endTime(instance.endTime());
      this.ssoTtlRemaining(instance.ssoTtlRemaining());
      this.networkType(instance.networkType());
      this.userJwt(instance.userJwt());
      this.userScope(instance.userScope());
      this.userEntitlement(instance.userEntitlement());
      this.status(instance.status());
      this.errorCode(instance.errorCode());
      this.errorDescription(instance.errorDescription());
      this.actions(instance.actions());
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#sdkId() sdkId} attribute.
     * @param sdkId The value for sdkId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sdkId(String sdkId) {
      this.sdkId = requireNonNull(sdkId, "sdkId");
      initBits &= ~INIT_BIT_SDK_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#userId() userId} attribute.
     * @param userId The value for userId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userId(String userId) {
      this.userId = requireNonNull(userId, "userId");
      initBits &= ~INIT_BIT_USER_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#clientId() clientId} attribute.
     * @param clientId The value for clientId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder clientId(String clientId) {
      this.clientId = requireNonNull(clientId, "clientId");
      initBits &= ~INIT_BIT_CLIENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#transactionId() transactionId} attribute.
     * @param transactionId The value for transactionId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder transactionId(String transactionId) {
      this.transactionId = requireNonNull(transactionId, "transactionId");
      initBits &= ~INIT_BIT_TRANSACTION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#initiatingAction() initiatingAction} attribute.
     * @param initiatingAction The value for initiatingAction 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder initiatingAction(String initiatingAction) {
      this.initiatingAction = requireNonNull(initiatingAction, "initiatingAction");
      initBits &= ~INIT_BIT_INITIATING_ACTION;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#startTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder startTime(long startTime) {
      this.startTime = startTime;
      initBits &= ~INIT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#endTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder endTime(long endTime) {
      this.endTime = endTime;
      initBits &= ~INIT_BIT_END_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#ssoTtlRemaining() ssoTtlRemaining} attribute.
     * @param ssoTtlRemaining The value for ssoTtlRemaining 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ssoTtlRemaining(String ssoTtlRemaining) {
      this.ssoTtlRemaining = requireNonNull(ssoTtlRemaining, "ssoTtlRemaining");
      initBits &= ~INIT_BIT_SSO_TTL_REMAINING;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#networkType() networkType} attribute.
     * @param networkType The value for networkType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder networkType(String networkType) {
      this.networkType = requireNonNull(networkType, "networkType");
      initBits &= ~INIT_BIT_NETWORK_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#userJwt() userJwt} attribute.
     * @param userJwt The value for userJwt 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userJwt(String userJwt) {
      this.userJwt = requireNonNull(userJwt, "userJwt");
      initBits &= ~INIT_BIT_USER_JWT;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#userScope() userScope} attribute.
     * @param userScope The value for userScope 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userScope(String userScope) {
      this.userScope = requireNonNull(userScope, "userScope");
      initBits &= ~INIT_BIT_USER_SCOPE;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#userEntitlement() userEntitlement} attribute.
     * @param userEntitlement The value for userEntitlement 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userEntitlement(String userEntitlement) {
      this.userEntitlement = requireNonNull(userEntitlement, "userEntitlement");
      initBits &= ~INIT_BIT_USER_ENTITLEMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#status() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder status(String status) {
      this.status = requireNonNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#errorCode() errorCode} attribute.
     * @param errorCode The value for errorCode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder errorCode(String errorCode) {
      this.errorCode = requireNonNull(errorCode, "errorCode");
      initBits &= ~INIT_BIT_ERROR_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#errorDescription() errorDescription} attribute.
     * @param errorDescription The value for errorDescription 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder errorDescription(String errorDescription) {
      this.errorDescription = requireNonNull(errorDescription, "errorDescription");
      initBits &= ~INIT_BIT_ERROR_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#actions() actions} attribute.
     * @param actions The value for actions 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder actions(ArrayList<RemAction> actions) {
      this.actions = requireNonNull(actions, "actions");
      initBits &= ~INIT_BIT_ACTIONS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRemTransaction ImmutableRemTransaction}.
     * @return An immutable instance of RemTransaction
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRemTransaction build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRemTransaction(
          sdkId,
          userId,
          clientId,
          transactionId,
          initiatingAction,
          startTime,
          endTime,
          ssoTtlRemaining,
          networkType,
          userJwt,
          userScope,
          userEntitlement,
          status,
          errorCode,
          errorDescription,
          actions);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SDK_ID) != 0) attributes.add("sdkId");
      if ((initBits & INIT_BIT_USER_ID) != 0) attributes.add("userId");
      if ((initBits & INIT_BIT_CLIENT_ID) != 0) attributes.add("clientId");
      if ((initBits & INIT_BIT_TRANSACTION_ID) != 0) attributes.add("transactionId");
      if ((initBits & INIT_BIT_INITIATING_ACTION) != 0) attributes.add("initiatingAction");
      if ((initBits & INIT_BIT_START_TIME) != 0) attributes.add("startTime");
      if ((initBits & INIT_BIT_END_TIME) != 0) attributes.add("endTime");
      if ((initBits & INIT_BIT_SSO_TTL_REMAINING) != 0) attributes.add("ssoTtlRemaining");
      if ((initBits & INIT_BIT_NETWORK_TYPE) != 0) attributes.add("networkType");
      if ((initBits & INIT_BIT_USER_JWT) != 0) attributes.add("userJwt");
      if ((initBits & INIT_BIT_USER_SCOPE) != 0) attributes.add("userScope");
      if ((initBits & INIT_BIT_USER_ENTITLEMENT) != 0) attributes.add("userEntitlement");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      if ((initBits & INIT_BIT_ERROR_CODE) != 0) attributes.add("errorCode");
      if ((initBits & INIT_BIT_ERROR_DESCRIPTION) != 0) attributes.add("errorDescription");
      if ((initBits & INIT_BIT_ACTIONS) != 0) attributes.add("actions");
      return "Cannot build RemTransaction, some of required attributes are not set " + attributes;
    }
  }
}
