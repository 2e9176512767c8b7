package com.valsaro.tmoid.sdk;

import android.text.SpannableStringBuilder;

/**
 * Texts an app can put on the sign-in screen in place of the defaults; a null text keeps the
 * default.
 */
public class UserCustomDetails {

    public final SpannableStringBuilder headerText;
    public final SpannableStringBuilder returnHeaderText;
    public final SpannableStringBuilder defaultReturnHeaderText;
    public final String customName;
    public final boolean isCustomNotMe;
    public final UserNotMeCustomNal userNotMeCustomNal;

    public UserCustomDetails(SpannableStringBuilder headerText, SpannableStringBuilder returnHeaderText,
                             SpannableStringBuilder defaultReturnHeaderText, String customName,
                             boolean isCustomNotMe, UserNotMeCustomNal userNotMeCustomNal) {
        this.headerText = headerText;
        this.returnHeaderText = returnHeaderText;
        this.defaultReturnHeaderText = defaultReturnHeaderText;
        this.customName = customName;
        this.isCustomNotMe = isCustomNotMe;
        this.userNotMeCustomNal = userNotMeCustomNal;
    }
}
