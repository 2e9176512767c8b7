package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.valsaro.tmoid.sdk.UserInput;

import java.util.ArrayList;
import java.util.List;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link AuthCode}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAuthCode.builder()}.
 */
@SuppressWarnings("all")
@Generated(from = "AuthCode", generator = "Immutables")
public final class ImmutableAuthCode extends AuthCode {
  private final String code;
  private final String ssoSessionId;
  private final String ssoSessionTtl;
  private final String uuid;
  private final String session_number;
  private final UserInput userInput;
  private final String statusCode;
  private final String redirectUri;
  private final String refreshToken;

  private ImmutableAuthCode(
      String code,
      String ssoSessionId,
      String ssoSessionTtl,
      String uuid,
      String session_number,
      UserInput userInput,
      String statusCode,
      String redirectUri,
      String refreshToken) {
    this.code = code;
    this.ssoSessionId = ssoSessionId;
    this.ssoSessionTtl = ssoSessionTtl;
    this.uuid = uuid;
    this.session_number = session_number;
    this.userInput = userInput;
    this.statusCode = statusCode;
    this.redirectUri = redirectUri;
    this.refreshToken = refreshToken;
  }

  /**
   * @return The value of the {@code code} attribute
   */
  @Override
  public String code() {
    return code;
  }

  /**
   * @return The value of the {@code ssoSessionId} attribute
   */
  @Override
  public String ssoSessionId() {
    return ssoSessionId;
  }

  /**
   * @return The value of the {@code ssoSessionTtl} attribute
   */
  @Override
  public String ssoSessionTtl() {
    return ssoSessionTtl;
  }

  /**
   * @return The value of the {@code uuid} attribute
   */
  @Override
  public String uuid() {
    return uuid;
  }

  /**
   * @return The value of the {@code session_number} attribute
   */
  @Override
  public String session_number() {
    return session_number;
  }

  /**
   * @return The value of the {@code userInput} attribute
   */
  @Override
  public UserInput userInput() {
    return userInput;
  }

  /**
   * @return The value of the {@code statusCode} attribute
   */
  @Override
  public String statusCode() {
    return statusCode;
  }

  /**
   * @return The value of the {@code redirectUri} attribute
   */
  @Override
  public String redirectUri() {
    return redirectUri;
  }

  /**
   * @return The value of the {@code refreshToken} attribute
   */
  @Override
  public String refreshToken() {
    return refreshToken;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#code() code} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAuthCode withCode(String value) {
    String newValue = requireNonNull(value, "code");
    if (this.code.equals(newValue)) return this;
    return new ImmutableAuthCode(
        newValue,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#ssoSessionId() ssoSessionId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ssoSessionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAuthCode withSsoSessionId(String value) {
    String newValue = requireNonNull(value, "ssoSessionId");
    if (this.ssoSessionId.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        newValue,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#ssoSessionTtl() ssoSessionTtl} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ssoSessionTtl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAuthCode withSsoSessionTtl(String value) {
    String newValue = requireNonNull(value, "ssoSessionTtl");
    if (this.ssoSessionTtl.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        newValue,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#uuid() uuid} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAuthCode withUuid(String value) {
    String newValue = requireNonNull(value, "uuid");
    if (this.uuid.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        newValue,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#session_number() session_number} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for session_number
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAuthCode withSession_number(String value) {
    String newValue = requireNonNull(value, "session_number");
    if (this.session_number.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        newValue,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#userInput() userInput} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userInput
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAuthCode withUserInput(UserInput value) {
    if (this.userInput == value) return this;
    UserInput newValue = requireNonNull(value, "userInput");
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        newValue,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#statusCode() statusCode} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for statusCode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAuthCode withStatusCode(String value) {
    String newValue = requireNonNull(value, "statusCode");
    if (this.statusCode.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        newValue,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#redirectUri() redirectUri} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for redirectUri
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAuthCode withRedirectUri(String value) {
    String newValue = requireNonNull(value, "redirectUri");
    if (this.redirectUri.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        newValue,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#refreshToken() refreshToken} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for refreshToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAuthCode withRefreshToken(String value) {
    String newValue = requireNonNull(value, "refreshToken");
    if (this.refreshToken.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAuthCode} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAuthCode
        && equalTo((ImmutableAuthCode) another);
  }

  private boolean equalTo(ImmutableAuthCode another) {
    return code.equals(another.code)
        && ssoSessionId.equals(another.ssoSessionId)
        && ssoSessionTtl.equals(another.ssoSessionTtl)
        && uuid.equals(another.uuid)
        && session_number.equals(another.session_number)
        && userInput.equals(another.userInput)
        && statusCode.equals(another.statusCode)
        && redirectUri.equals(another.redirectUri)
        && refreshToken.equals(another.refreshToken);
  }

  /**
   * Computes a hash code from attributes: {@code code}, {@code ssoSessionId}, {@code ssoSessionTtl}, {@code uuid}, {@code session_number}, {@code userInput}, {@code statusCode}, {@code redirectUri}, {@code refreshToken}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + code.hashCode();
    h += (h << 5) + ssoSessionId.hashCode();
    h += (h << 5) + ssoSessionTtl.hashCode();
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + session_number.hashCode();
    h += (h << 5) + userInput.hashCode();
    h += (h << 5) + statusCode.hashCode();
    h += (h << 5) + redirectUri.hashCode();
    h += (h << 5) + refreshToken.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AuthCode} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "AuthCode{"
        + "code=" + code
        + ", ssoSessionId=" + ssoSessionId
        + ", ssoSessionTtl=" + ssoSessionTtl
        + ", uuid=" + uuid
        + ", session_number=" + session_number
        + ", userInput=" + userInput
        + ", statusCode=" + statusCode
        + ", redirectUri=" + redirectUri
        + ", refreshToken=" + refreshToken
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link AuthCode} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AuthCode instance
   */
  public static ImmutableAuthCode copyOf(AuthCode instance) {
    if (instance instanceof ImmutableAuthCode) {
      return (ImmutableAuthCode) instance;
    }
    return ImmutableAuthCode.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAuthCode ImmutableAuthCode}.
   *
   * @return A new ImmutableAuthCode builder
   */
  public static ImmutableAuthCode.Builder builder() {
    return new ImmutableAuthCode.Builder();
  }

  private static <T> T requireNonNull(T obj, String name) {
    if (obj == null) {
      throw new NullPointerException(name);
    }
    return obj;
  }
  /**
   * Builds instances of type {@link ImmutableAuthCode ImmutableAuthCode}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AuthCode", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_CODE = 0x1L;
    private static final long INIT_BIT_SSO_SESSION_ID = 0x2L;
    private static final long INIT_BIT_SSO_SESSION_TTL = 0x4L;
    private static final long INIT_BIT_UUID = 0x8L;
    private static final long INIT_BIT_SESSION_NUMBER = 0x10L;
    private static final long INIT_BIT_USER_INPUT = 0x20L;
    private static final long INIT_BIT_STATUS_CODE = 0x40L;
    private static final long INIT_BIT_REDIRECT_URI = 0x80L;
    private static final long INIT_BIT_REFRESH_TOKEN = 0x100L;
    private long initBits = 0x1ff;

    private String code;
    private String ssoSessionId;
    private String ssoSessionTtl;
    private String uuid;
    private String session_number;
    private UserInput userInput;
    private String statusCode;
    private String redirectUri;
    private String refreshToken;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AuthCode} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AuthCode instance) {
      requireNonNull(instance, "instance");
      code(instance.code());
      ssoSessionId(instance.ssoSessionId());
      ssoSessionTtl(instance.ssoSessionTtl());
      uuid(instance.uuid());
      session_number(instance.session_number());
      userInput(instance.userInput());
      statusCode(instance.statusCode());
      redirectUri(instance.redirectUri());
      refreshToken(instance.refreshToken());
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#code() code} attribute.
     * @param code The value for code 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder code(String code) {
      this.code = requireNonNull(code, "code");
      initBits &= ~INIT_BIT_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#ssoSessionId() ssoSessionId} attribute.
     * @param ssoSessionId The value for ssoSessionId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ssoSessionId(String ssoSessionId) {
      this.ssoSessionId = requireNonNull(ssoSessionId, "ssoSessionId");
      initBits &= ~INIT_BIT_SSO_SESSION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#ssoSessionTtl() ssoSessionTtl} attribute.
     * @param ssoSessionTtl The value for ssoSessionTtl 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ssoSessionTtl(String ssoSessionTtl) {
      this.ssoSessionTtl = requireNonNull(ssoSessionTtl, "ssoSessionTtl");
      initBits &= ~INIT_BIT_SSO_SESSION_TTL;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#uuid() uuid} attribute.
     * @param uuid The value for uuid 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder uuid(String uuid) {
      this.uuid = requireNonNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#session_number() session_number} attribute.
     * @param session_number The value for session_number 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder session_number(String session_number) {
      this.session_number = requireNonNull(session_number, "session_number");
      initBits &= ~INIT_BIT_SESSION_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#userInput() userInput} attribute.
     * @param userInput The value for userInput 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userInput(UserInput userInput) {
      this.userInput = requireNonNull(userInput, "userInput");
      initBits &= ~INIT_BIT_USER_INPUT;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#statusCode() statusCode} attribute.
     * @param statusCode The value for statusCode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder statusCode(String statusCode) {
      this.statusCode = requireNonNull(statusCode, "statusCode");
      initBits &= ~INIT_BIT_STATUS_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#redirectUri() redirectUri} attribute.
     * @param redirectUri The value for redirectUri 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder redirectUri(String redirectUri) {
      this.redirectUri = requireNonNull(redirectUri, "redirectUri");
      initBits &= ~INIT_BIT_REDIRECT_URI;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#refreshToken() refreshToken} attribute.
     * @param refreshToken The value for refreshToken 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder refreshToken(String refreshToken) {
      this.refreshToken = requireNonNull(refreshToken, "refreshToken");
      initBits &= ~INIT_BIT_REFRESH_TOKEN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAuthCode ImmutableAuthCode}.
     * @return An immutable instance of AuthCode
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAuthCode build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAuthCode(
          code,
          ssoSessionId,
          ssoSessionTtl,
          uuid,
          session_number,
          userInput,
          statusCode,
          redirectUri,
          refreshToken);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CODE) != 0) attributes.add("code");
      if ((initBits & INIT_BIT_SSO_SESSION_ID) != 0) attributes.add("ssoSessionId");
      if ((initBits & INIT_BIT_SSO_SESSION_TTL) != 0) attributes.add("ssoSessionTtl");
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_SESSION_NUMBER) != 0) attributes.add("session_number");
      if ((initBits & INIT_BIT_USER_INPUT) != 0) attributes.add("userInput");
      if ((initBits & INIT_BIT_STATUS_CODE) != 0) attributes.add("statusCode");
      if ((initBits & INIT_BIT_REDIRECT_URI) != 0) attributes.add("redirectUri");
      if ((initBits & INIT_BIT_REFRESH_TOKEN) != 0) attributes.add("refreshToken");
      return "Cannot build AuthCode, some of required attributes are not set " + attributes;
    }
  }
}
