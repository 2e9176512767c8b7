package com.valsaro.tmoid.sdk;

import android.text.SpannableStringBuilder;

/**
 * Custom header of the sign-in screen's "not me" view.
 */
public class UserNotMeCustomNal {

    public final SpannableStringBuilder headerTextNotMe;

    public UserNotMeCustomNal(SpannableStringBuilder headerTextNotMe) {
        this.headerTextNotMe = headerTextNotMe;
    }
}
