package com.valsaro.tmoid.sdk;

import java.util.ArrayList;
import java.util.List;

import org.immutables.value.Generated;

@Generated(from = "NalOverride", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableNalOverride extends NalOverride {
  private final boolean showKLMI;
  private final boolean showUserId;
  private final boolean showDefaultReturnHeaderImage;
  private final boolean showDefaultReturnHeaderText;
  private final boolean showNotMe;
  private final boolean showGetTmoidButton;
  private final boolean showBackButton;
  private final UserCustomDetails userCustomDetails;

  private ImmutableNalOverride(
      boolean showKLMI,
      boolean showUserId,
      boolean showDefaultReturnHeaderImage,
      boolean showDefaultReturnHeaderText,
      boolean showNotMe,
      boolean showGetTmoidButton,
      boolean showBackButton,
      UserCustomDetails userCustomDetails) {
    this.showKLMI = showKLMI;
    this.showUserId = showUserId;
    this.showDefaultReturnHeaderImage = showDefaultReturnHeaderImage;
    this.showDefaultReturnHeaderText = showDefaultReturnHeaderText;
    this.showNotMe = showNotMe;
    this.showGetTmoidButton = showGetTmoidButton;
    this.showBackButton = showBackButton;
    this.userCustomDetails = userCustomDetails;
  }

  /**
   * {@inheritDoc}
   * @return The value of the {@code showKLMI} attribute
   */
  @Override
  public boolean showKLMI() {
    return showKLMI;
  }

  /**
   * {@inheritDoc}
   * @return The value of the {@code showUserId} attribute
   */
  @Override
  public boolean showUserId() {
    return showUserId;
  }

  /**
   * {@inheritDoc}
   * @return The value of the {@code showDefaultReturnHeaderImage} attribute
   */
  @Override
  public boolean showDefaultReturnHeaderImage() {
    return showDefaultReturnHeaderImage;
  }

  /**
   * {@inheritDoc}
   * @return The value of the {@code showDefaultReturnHeaderText} attribute
   */
  @Override
  public boolean showDefaultReturnHeaderText() {
    return showDefaultReturnHeaderText;
  }

  /**
   * {@inheritDoc}
   * @return The value of the {@code showNotMe} attribute
   */
  @Override
  public boolean showNotMe() {
    return showNotMe;
  }

  /**
   * {@inheritDoc}
   * @return The value of the {@code showGetTmoidButton} attribute
   */
  @Override
  public boolean showGetTmoidButton() {
    return showGetTmoidButton;
  }

  /**
   * {@inheritDoc}
   * @return The value of the {@code showBackButton} attribute
   */
  @Override
  public boolean showBackButton() {
    return showBackButton;
  }

  /**
   * {@inheritDoc}
   * @return The value of the {@code userCustomDetails} attribute
   */
  @Override
  public UserCustomDetails userCustomDetails() {
    return userCustomDetails;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NalOverride#showKLMI() showKLMI} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for showKLMI
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNalOverride withShowKLMI(boolean value) {
    if (this.showKLMI == value) return this;
    return new ImmutableNalOverride(
        value,
        this.showUserId,
        this.showDefaultReturnHeaderImage,
        this.showDefaultReturnHeaderText,
        this.showNotMe,
        this.showGetTmoidButton,
        this.showBackButton,
        this.userCustomDetails);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NalOverride#showUserId() showUserId} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for showUserId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNalOverride withShowUserId(boolean value) {
    if (this.showUserId == value) return this;
    return new ImmutableNalOverride(
        this.showKLMI,
        value,
        this.showDefaultReturnHeaderImage,
        this.showDefaultReturnHeaderText,
        this.showNotMe,
        this.showGetTmoidButton,
        this.showBackButton,
        this.userCustomDetails);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NalOverride#showDefaultReturnHeaderImage() showDefaultReturnHeaderImage} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for showDefaultReturnHeaderImage
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNalOverride withShowDefaultReturnHeaderImage(boolean value) {
    if (this.showDefaultReturnHeaderImage == value) return this;
    return new ImmutableNalOverride(
        this.showKLMI,
        this.showUserId,
        value,
        this.showDefaultReturnHeaderText,
        this.showNotMe,
        this.showGetTmoidButton,
        this.showBackButton,
        this.userCustomDetails);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NalOverride#showDefaultReturnHeaderText() showDefaultReturnHeaderText} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for showDefaultReturnHeaderText
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNalOverride withShowDefaultReturnHeaderText(boolean value) {
    if (this.showDefaultReturnHeaderText == value) return this;
    return new ImmutableNalOverride(
        this.showKLMI,
        this.showUserId,
        this.showDefaultReturnHeaderImage,
        value,
        this.showNotMe,
        this.showGetTmoidButton,
        this.showBackButton,
        this.userCustomDetails);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NalOverride#showNotMe() showNotMe} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for showNotMe
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNalOverride withShowNotMe(boolean value) {
    if (this.showNotMe == value) return this;
    return new ImmutableNalOverride(
        this.showKLMI,
        this.showUserId,
        this.showDefaultReturnHeaderImage,
        this.showDefaultReturnHeaderText,
        value,
        this.showGetTmoidButton,
        this.showBackButton,
        this.userCustomDetails);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NalOverride#showGetTmoidButton() showGetTmoidButton} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for showGetTmoidButton
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNalOverride withShowGetTmoidButton(boolean value) {
    if (this.showGetTmoidButton == value) return this;
    return new ImmutableNalOverride(
        this.showKLMI,
        this.showUserId,
        this.showDefaultReturnHeaderImage,
        this.showDefaultReturnHeaderText,
        this.showNotMe,
        value,
        this.showBackButton,
        this.userCustomDetails);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NalOverride#showBackButton() showBackButton} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for showBackButton
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNalOverride withShowBackButton(boolean value) {
    if (this.showBackButton == value) return this;
    return new ImmutableNalOverride(
        this.showKLMI,
        this.showUserId,
        this.showDefaultReturnHeaderImage,
        this.showDefaultReturnHeaderText,
        this.showNotMe,
        this.showGetTmoidButton,
        value,
        this.userCustomDetails);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NalOverride#userCustomDetails() userCustomDetails} attribute.
   * A shallow reference equality check is used to compare old and new {@code userCustomDetails} attribute values.
   * @param value A new value for userCustomDetails
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNalOverride withUserCustomDetails(UserCustomDetails value) {
    if (this.userCustomDetails == value) return this;
    UserCustomDetails newValue = requireNonNull(value, "userCustomDetails");
    return new ImmutableNalOverride(
        this.showKLMI,
        this.showUserId,
        this.showDefaultReturnHeaderImage,
        this.showDefaultReturnHeaderText,
        this.showNotMe,
        this.showGetTmoidButton,
        this.showBackButton,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNalOverride} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNalOverride
        && equalTo((ImmutableNalOverride) another);
  }

  private boolean equalTo(ImmutableNalOverride another) {
    return showKLMI == another.showKLMI
        && showUserId == another.showUserId
        && showDefaultReturnHeaderImage == another.showDefaultReturnHeaderImage
        && showDefaultReturnHeaderText == another.showDefaultReturnHeaderText
        && showNotMe == another.showNotMe
        && showGetTmoidButton == another.showGetTmoidButton
        && showBackButton == another.showBackButton
        && userCustomDetails.equals(another.userCustomDetails);
  }

  /**
   * Computes a hash code from attributes: {@code showKLMI}, {@code showUserId}, {@code showDefaultReturnHeaderImage}, {@code showDefaultReturnHeaderText}, {@code showNotMe}, {@code showGetTmoidButton}, {@code showBackButton}, {@code userCustomDetails}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + (showKLMI ? 1231 : 1237);
    h += (h << 5) + (showUserId ? 1231 : 1237);
    h += (h << 5) + (showDefaultReturnHeaderImage ? 1231 : 1237);
    h += (h << 5) + (showDefaultReturnHeaderText ? 1231 : 1237);
    h += (h << 5) + (showNotMe ? 1231 : 1237);
    h += (h << 5) + (showGetTmoidButton ? 1231 : 1237);
    h += (h << 5) + (showBackButton ? 1231 : 1237);
    h += (h << 5) + userCustomDetails.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NalOverride} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "NalOverride{"
        + "showKLMI=" + showKLMI
        + ", showUserId=" + showUserId
        + ", showDefaultReturnHeaderImage=" + showDefaultReturnHeaderImage
        + ", showDefaultReturnHeaderText=" + showDefaultReturnHeaderText
        + ", showNotMe=" + showNotMe
        + ", showGetTmoidButton=" + showGetTmoidButton
        + ", showBackButton=" + showBackButton
        + ", userCustomDetails=" + userCustomDetails
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link NalOverride} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NalOverride instance
   */
  public static ImmutableNalOverride copyOf(NalOverride instance) {
    if (instance instanceof ImmutableNalOverride) {
      return (ImmutableNalOverride) instance;
    }
    return ImmutableNalOverride.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNalOverride ImmutableNalOverride}.
   * <pre>
   * ImmutableNalOverride.builder()
   *    .showKLMI(boolean) // required {@link NalOverride#showKLMI() showKLMI}
   *    .showUserId(boolean) // required {@link NalOverride#showUserId() showUserId}
   *    .showDefaultReturnHeaderImage(boolean) // required {@link NalOverride#showDefaultReturnHeaderImage() showDefaultReturnHeaderImage}
   *    .showDefaultReturnHeaderText(boolean) // required {@link NalOverride#showDefaultReturnHeaderText() showDefaultReturnHeaderText}
   *    .showNotMe(boolean) // required {@link NalOverride#showNotMe() showNotMe}
   *    .showGetTmoidButton(boolean) // required {@link NalOverride#showGetTmoidButton() showGetTmoidButton}
   *    .showBackButton(boolean) // required {@link NalOverride#showBackButton() showBackButton}
   *    .userCustomDetails(com.valsaro.tmoid.sdk.UserCustomDetails) // required {@link NalOverride#userCustomDetails() userCustomDetails}
   *    .build();
   * </pre>
   * @return A new ImmutableNalOverride builder
   */
  public static ImmutableNalOverride.Builder builder() {
    return new ImmutableNalOverride.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableNalOverride ImmutableNalOverride}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NalOverride", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_SHOW_K_L_M_I = 0x1L;
    private static final long INIT_BIT_SHOW_USER_ID = 0x2L;
    private static final long INIT_BIT_SHOW_DEFAULT_RETURN_HEADER_IMAGE = 0x4L;
    private static final long INIT_BIT_SHOW_DEFAULT_RETURN_HEADER_TEXT = 0x8L;
    private static final long INIT_BIT_SHOW_NOT_ME = 0x10L;
    private static final long INIT_BIT_SHOW_GET_TMOID_BUTTON = 0x20L;
    private static final long INIT_BIT_SHOW_BACK_BUTTON = 0x40L;
    private static final long INIT_BIT_USER_CUSTOM_DETAILS = 0x80L;
    private long initBits = 0xffL;

    private boolean showKLMI;
    private boolean showUserId;
    private boolean showDefaultReturnHeaderImage;
    private boolean showDefaultReturnHeaderText;
    private boolean showNotMe;
    private boolean showGetTmoidButton;
    private boolean showBackButton;
    private UserCustomDetails userCustomDetails;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NalOverride} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NalOverride instance) {
      ImmutableNalOverride.requireNonNull(instance, "instance");
      showKLMI(instance.showKLMI());
      showUserId(instance.showUserId());
      showDefaultReturnHeaderImage(instance.showDefaultReturnHeaderImage());
      showDefaultReturnHeaderText(instance.showDefaultReturnHeaderText());
      showNotMe(instance.showNotMe());
      showGetTmoidButton(instance.showGetTmoidButton());
      showBackButton(instance.showBackButton());
      userCustomDetails(instance.userCustomDetails());
      return this;
    }

    /**
     * Initializes the value for the {@link NalOverride#showKLMI() showKLMI} attribute.
     * @param showKLMI The value for showKLMI 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder showKLMI(boolean showKLMI) {
      this.showKLMI = showKLMI;
      initBits &= ~INIT_BIT_SHOW_K_L_M_I;
      return this;
    }

    /**
     * Initializes the value for the {@link NalOverride#showUserId() showUserId} attribute.
     * @param showUserId The value for showUserId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder showUserId(boolean showUserId) {
      this.showUserId = showUserId;
      initBits &= ~INIT_BIT_SHOW_USER_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link NalOverride#showDefaultReturnHeaderImage() showDefaultReturnHeaderImage} attribute.
     * @param showDefaultReturnHeaderImage The value for showDefaultReturnHeaderImage 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder showDefaultReturnHeaderImage(boolean showDefaultReturnHeaderImage) {
      this.showDefaultReturnHeaderImage = showDefaultReturnHeaderImage;
      initBits &= ~INIT_BIT_SHOW_DEFAULT_RETURN_HEADER_IMAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link NalOverride#showDefaultReturnHeaderText() showDefaultReturnHeaderText} attribute.
     * @param showDefaultReturnHeaderText The value for showDefaultReturnHeaderText 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder showDefaultReturnHeaderText(boolean showDefaultReturnHeaderText) {
      this.showDefaultReturnHeaderText = showDefaultReturnHeaderText;
      initBits &= ~INIT_BIT_SHOW_DEFAULT_RETURN_HEADER_TEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link NalOverride#showNotMe() showNotMe} attribute.
     * @param showNotMe The value for showNotMe 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder showNotMe(boolean showNotMe) {
      this.showNotMe = showNotMe;
      initBits &= ~INIT_BIT_SHOW_NOT_ME;
      return this;
    }

    /**
     * Initializes the value for the {@link NalOverride#showGetTmoidButton() showGetTmoidButton} attribute.
     * @param showGetTmoidButton The value for showGetTmoidButton 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder showGetTmoidButton(boolean showGetTmoidButton) {
      this.showGetTmoidButton = showGetTmoidButton;
      initBits &= ~INIT_BIT_SHOW_GET_TMOID_BUTTON;
      return this;
    }

    /**
     * Initializes the value for the {@link NalOverride#showBackButton() showBackButton} attribute.
     * @param showBackButton The value for showBackButton 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder showBackButton(boolean showBackButton) {
      this.showBackButton = showBackButton;
      initBits &= ~INIT_BIT_SHOW_BACK_BUTTON;
      return this;
    }

    /**
     * Initializes the value for the {@link NalOverride#userCustomDetails() userCustomDetails} attribute.
     * @param userCustomDetails The value for userCustomDetails 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userCustomDetails(UserCustomDetails userCustomDetails) {
      this.userCustomDetails = ImmutableNalOverride.requireNonNull(userCustomDetails, "userCustomDetails");
      initBits &= ~INIT_BIT_USER_CUSTOM_DETAILS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNalOverride ImmutableNalOverride}.
     * @return An immutable instance of NalOverride
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNalOverride build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNalOverride(
          showKLMI,
          showUserId,
          showDefaultReturnHeaderImage,
          showDefaultReturnHeaderText,
          showNotMe,
          showGetTmoidButton,
          showBackButton,
          userCustomDetails);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SHOW_K_L_M_I) != 0) attributes.add("showKLMI");
      if ((initBits & INIT_BIT_SHOW_USER_ID) != 0) attributes.add("showUserId");
      if ((initBits & INIT_BIT_SHOW_DEFAULT_RETURN_HEADER_IMAGE) != 0) attributes.add("showDefaultReturnHeaderImage");
      if ((initBits & INIT_BIT_SHOW_DEFAULT_RETURN_HEADER_TEXT) != 0) attributes.add("showDefaultReturnHeaderText");
      if ((initBits & INIT_BIT_SHOW_NOT_ME) != 0) attributes.add("showNotMe");
      if ((initBits & INIT_BIT_SHOW_GET_TMOID_BUTTON) != 0) attributes.add("showGetTmoidButton");
      if ((initBits & INIT_BIT_SHOW_BACK_BUTTON) != 0) attributes.add("showBackButton");
      if ((initBits & INIT_BIT_USER_CUSTOM_DETAILS) != 0) attributes.add("userCustomDetails");
      return "Cannot build NalOverride, some of required attributes are not set " + attributes;
    }
  }
}
