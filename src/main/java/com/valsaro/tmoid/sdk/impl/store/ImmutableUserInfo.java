package com.valsaro.tmoid.sdk.impl.store;

import java.util.ArrayList;
import java.util.List;

import org.immutables.value.Generated;

@Generated(from = "UserInfo", generator = "Immutables")
public final class ImmutableUserInfo extends UserInfo {
  private final String firstName;
  private final boolean isBioEnabled;
  private final boolean isBioRegistered;
  private final boolean keepMeLoggedIn;
  private final String userId;
  private final String clientId;
  private final boolean isPrimaryUser;
  private final String transId;
  private final boolean needsBioChangedEmail;
  private final boolean bioUpdateEmail;
  private final String msisdn;
  private final String email;
  private final String displayType;
  private final boolean logoutFlag;

  private ImmutableUserInfo(
      String firstName,
      boolean isBioEnabled,
      boolean isBioRegistered,
      boolean keepMeLoggedIn,
      String userId,
      String clientId,
      boolean isPrimaryUser,
      String transId,
      boolean needsBioChangedEmail,
      boolean bioUpdateEmail,
      String msisdn,
      String email,
      String displayType,
      boolean logoutFlag) {
    this.firstName = firstName;
    this.isBioEnabled = isBioEnabled;
    this.isBioRegistered = isBioRegistered;
    this.keepMeLoggedIn = keepMeLoggedIn;
    this.userId = userId;
    this.clientId = clientId;
    this.isPrimaryUser = isPrimaryUser;
    this.transId = transId;
    this.needsBioChangedEmail = needsBioChangedEmail;
    this.bioUpdateEmail = bioUpdateEmail;
    this.msisdn = msisdn;
    this.email = email;
    this.displayType = displayType;
    this.logoutFlag = logoutFlag;
  }

  

  @Override
  public String firstName() {
    return firstName;
  }

  

  @Override
  public boolean isBioEnabled() {
    return isBioEnabled;
  }

  

  @Override
  public boolean isBioRegistered() {
    return isBioRegistered;
  }

  

  @Override
  public boolean keepMeLoggedIn() {
    return keepMeLoggedIn;
  }

  

  @Override
  public String userId() {
    return userId;
  }

  

  @Override
  public String clientId() {
    return clientId;
  }

  

  @Override
  public boolean isPrimaryUser() {
    return isPrimaryUser;
  }

  

  @Override
  public String transId() {
    return transId;
  }

  

  @Override
  public boolean needsBioChangedEmail() {
    return needsBioChangedEmail;
  }

  

  @Override
  public boolean bioUpdateEmail() {
    return bioUpdateEmail;
  }

  

  @Override
  public String msisdn() {
    return msisdn;
  }

  

  @Override
  public String email() {
    return email;
  }

  

  @Override
  public String displayType() {
    return displayType;
  }

  

  @Override
  public boolean logoutFlag() {
    return logoutFlag;
  }

  public final ImmutableUserInfo withFirstName(String value) {
    String newValue = requireNonNull(value, "firstName");
    if (this.firstName.equals(newValue)) return this;
    return new ImmutableUserInfo(
        newValue,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withIsBioEnabled(boolean value) {
    if (this.isBioEnabled == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        value,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withIsBioRegistered(boolean value) {
    if (this.isBioRegistered == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        value,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withKeepMeLoggedIn(boolean value) {
    if (this.keepMeLoggedIn == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        value,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withUserId(String value) {
    String newValue = requireNonNull(value, "userId");
    if (this.userId.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        newValue,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withClientId(String value) {
    String newValue = requireNonNull(value, "clientId");
    if (this.clientId.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        newValue,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withIsPrimaryUser(boolean value) {
    if (this.isPrimaryUser == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        value,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withTransId(String value) {
    String newValue = requireNonNull(value, "transId");
    if (this.transId.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        newValue,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withNeedsBioChangedEmail(boolean value) {
    if (this.needsBioChangedEmail == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        value,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withBioUpdateEmail(boolean value) {
    if (this.bioUpdateEmail == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        value,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withMsisdn(String value) {
    String newValue = requireNonNull(value, "msisdn");
    if (this.msisdn.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        newValue,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withEmail(String value) {
    String newValue = requireNonNull(value, "email");
    if (this.email.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        newValue,
        this.displayType,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withDisplayType(String value) {
    String newValue = requireNonNull(value, "displayType");
    if (this.displayType.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        newValue,
        this.logoutFlag);
  }

  public final ImmutableUserInfo withLogoutFlag(boolean value) {
    if (this.logoutFlag == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        value);
  }

  

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUserInfo
        && equalTo((ImmutableUserInfo) another);
  }

  private boolean equalTo(ImmutableUserInfo another) {
    return firstName.equals(another.firstName)
        && isBioEnabled == another.isBioEnabled
        && isBioRegistered == another.isBioRegistered
        && keepMeLoggedIn == another.keepMeLoggedIn
        && userId.equals(another.userId)
        && clientId.equals(another.clientId)
        && isPrimaryUser == another.isPrimaryUser
        && transId.equals(another.transId)
        && needsBioChangedEmail == another.needsBioChangedEmail
        && bioUpdateEmail == another.bioUpdateEmail
        && msisdn.equals(another.msisdn)
        && email.equals(another.email)
        && displayType.equals(another.displayType)
        && logoutFlag == another.logoutFlag;
  }

  
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + firstName.hashCode();
    h += (h << 5) + Boolean.hashCode(isBioEnabled);
    h += (h << 5) + Boolean.hashCode(isBioRegistered);
    h += (h << 5) + Boolean.hashCode(keepMeLoggedIn);
    h += (h << 5) + userId.hashCode();
    h += (h << 5) + clientId.hashCode();
    h += (h << 5) + Boolean.hashCode(isPrimaryUser);
    h += (h << 5) + transId.hashCode();
    h += (h << 5) + Boolean.hashCode(needsBioChangedEmail);
    h += (h << 5) + Boolean.hashCode(bioUpdateEmail);
    h += (h << 5) + msisdn.hashCode();
    h += (h << 5) + email.hashCode();
    h += (h << 5) + displayType.hashCode();
    h += (h << 5) + Boolean.hashCode(logoutFlag);
    return h;
  }

  
  @Override
  public String toString() {
    return "UserInfo{"
        + "firstName=" + firstName
        + ", isBioEnabled=" + isBioEnabled
        + ", isBioRegistered=" + isBioRegistered
        + ", keepMeLoggedIn=" + keepMeLoggedIn
        + ", userId=" + userId
        + ", clientId=" + clientId
        + ", isPrimaryUser=" + isPrimaryUser
        + ", transId=" + transId
        + ", needsBioChangedEmail=" + needsBioChangedEmail
        + ", bioUpdateEmail=" + bioUpdateEmail
        + ", msisdn=" + msisdn
        + ", email=" + email
        + ", displayType=" + displayType
        + ", logoutFlag=" + logoutFlag
        + "}";
  }

  
  public static ImmutableUserInfo copyOf(UserInfo instance) {
    if (instance instanceof ImmutableUserInfo) {
      return (ImmutableUserInfo) instance;
    }
    return ImmutableUserInfo.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "UserInfo", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_FIRST_NAME = 0x1L;
    private static final long INIT_BIT_IS_BIO_ENABLED = 0x2L;
    private static final long INIT_BIT_IS_BIO_REGISTERED = 0x4L;
    private static final long INIT_BIT_KEEP_ME_LOGGED_IN = 0x8L;
    private static final long INIT_BIT_USER_ID = 0x10L;
    private static final long INIT_BIT_CLIENT_ID = 0x20L;
    private static final long INIT_BIT_IS_PRIMARY_USER = 0x40L;
    private static final long INIT_BIT_TRANS_ID = 0x80L;
    private static final long INIT_BIT_NEEDS_BIO_CHANGED_EMAIL = 0x100L;
    private static final long INIT_BIT_BIO_UPDATE_EMAIL = 0x200L;
    private static final long INIT_BIT_MSISDN = 0x400L;
    private static final long INIT_BIT_EMAIL = 0x800L;
    private static final long INIT_BIT_DISPLAY_TYPE = 0x1000L;
    private static final long INIT_BIT_LOGOUT_FLAG = 0x2000L;
    private long initBits = 0x3fffL;

    private String firstName;
    private boolean isBioEnabled;
    private boolean isBioRegistered;
    private boolean keepMeLoggedIn;
    private String userId;
    private String clientId;
    private boolean isPrimaryUser;
    private String transId;
    private boolean needsBioChangedEmail;
    private boolean bioUpdateEmail;
    private String msisdn;
    private String email;
    private String displayType;
    private boolean logoutFlag;

    private Builder() {
    }

    public final Builder from(UserInfo instance) {
      requireNonNull(instance, "instance");
      firstName(instance.firstName());
      isBioEnabled(instance.isBioEnabled());
      isBioRegistered(instance.isBioRegistered());
      keepMeLoggedIn(instance.keepMeLoggedIn());
      userId(instance.userId());
      clientId(instance.clientId());
      isPrimaryUser(instance.isPrimaryUser());
      transId(instance.transId());
      needsBioChangedEmail(instance.needsBioChangedEmail());
      bioUpdateEmail(instance.bioUpdateEmail());
      msisdn(instance.msisdn());
      email(instance.email());
      displayType(instance.displayType());
      logoutFlag(instance.logoutFlag());
      return this;
    }

    public final Builder firstName(String value) {
      this.firstName = requireNonNull(value, "firstName");
      initBits &= ~INIT_BIT_FIRST_NAME;
      return this;
    }

    public final Builder isBioEnabled(boolean value) {
      this.isBioEnabled = value;
      initBits &= ~INIT_BIT_IS_BIO_ENABLED;
      return this;
    }

    public final Builder isBioRegistered(boolean value) {
      this.isBioRegistered = value;
      initBits &= ~INIT_BIT_IS_BIO_REGISTERED;
      return this;
    }

    public final Builder keepMeLoggedIn(boolean value) {
      this.keepMeLoggedIn = value;
      initBits &= ~INIT_BIT_KEEP_ME_LOGGED_IN;
      return this;
    }

    public final Builder userId(String value) {
      this.userId = requireNonNull(value, "userId");
      initBits &= ~INIT_BIT_USER_ID;
      return this;
    }

    public final Builder clientId(String value) {
      this.clientId = requireNonNull(value, "clientId");
      initBits &= ~INIT_BIT_CLIENT_ID;
      return this;
    }

    public final Builder isPrimaryUser(boolean value) {
      this.isPrimaryUser = value;
      initBits &= ~INIT_BIT_IS_PRIMARY_USER;
      return this;
    }

    public final Builder transId(String value) {
      this.transId = requireNonNull(value, "transId");
      initBits &= ~INIT_BIT_TRANS_ID;
      return this;
    }

    public final Builder needsBioChangedEmail(boolean value) {
      this.needsBioChangedEmail = value;
      initBits &= ~INIT_BIT_NEEDS_BIO_CHANGED_EMAIL;
      return this;
    }

    public final Builder bioUpdateEmail(boolean value) {
      this.bioUpdateEmail = value;
      initBits &= ~INIT_BIT_BIO_UPDATE_EMAIL;
      return this;
    }

    public final Builder msisdn(String value) {
      this.msisdn = requireNonNull(value, "msisdn");
      initBits &= ~INIT_BIT_MSISDN;
      return this;
    }

    public final Builder email(String value) {
      this.email = requireNonNull(value, "email");
      initBits &= ~INIT_BIT_EMAIL;
      return this;
    }

    public final Builder displayType(String value) {
      this.displayType = requireNonNull(value, "displayType");
      initBits &= ~INIT_BIT_DISPLAY_TYPE;
      return this;
    }

    public final Builder logoutFlag(boolean value) {
      this.logoutFlag = value;
      initBits &= ~INIT_BIT_LOGOUT_FLAG;
      return this;
    }

    public ImmutableUserInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUserInfo(
          firstName,
          isBioEnabled,
          isBioRegistered,
          keepMeLoggedIn,
          userId,
          clientId,
          isPrimaryUser,
          transId,
          needsBioChangedEmail,
          bioUpdateEmail,
          msisdn,
          email,
          displayType,
          logoutFlag);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FIRST_NAME) != 0) attributes.add("firstName");
      if ((initBits & INIT_BIT_IS_BIO_ENABLED) != 0) attributes.add("isBioEnabled");
      if ((initBits & INIT_BIT_IS_BIO_REGISTERED) != 0) attributes.add("isBioRegistered");
      if ((initBits & INIT_BIT_KEEP_ME_LOGGED_IN) != 0) attributes.add("keepMeLoggedIn");
      if ((initBits & INIT_BIT_USER_ID) != 0) attributes.add("userId");
      if ((initBits & INIT_BIT_CLIENT_ID) != 0) attributes.add("clientId");
      if ((initBits & INIT_BIT_IS_PRIMARY_USER) != 0) attributes.add("isPrimaryUser");
      if ((initBits & INIT_BIT_TRANS_ID) != 0) attributes.add("transId");
      if ((initBits & INIT_BIT_NEEDS_BIO_CHANGED_EMAIL) != 0) attributes.add("needsBioChangedEmail");
      if ((initBits & INIT_BIT_BIO_UPDATE_EMAIL) != 0) attributes.add("bioUpdateEmail");
      if ((initBits & INIT_BIT_MSISDN) != 0) attributes.add("msisdn");
      if ((initBits & INIT_BIT_EMAIL) != 0) attributes.add("email");
      if ((initBits & INIT_BIT_DISPLAY_TYPE) != 0) attributes.add("displayType");
      if ((initBits & INIT_BIT_LOGOUT_FLAG) != 0) attributes.add("logoutFlag");
      return "Cannot build UserInfo, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}
