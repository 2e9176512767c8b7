// Stand-in for the NAL activity SDK's custom user details (shrunk com.valsaro.nalactivitysdk.t.d_2): UserCustomDetails
// with the "not me" texts and a header text of its own.
package com.valsaro.nalactivitysdk.t;

import android.text.SpannableStringBuilder;

import com.valsaro.tmoid.sdk.UserCustomDetails;

public class d_2 extends UserCustomDetails {
    public final SpannableStringBuilder notMeHeaderText;

    public d_2(SpannableStringBuilder headerText, SpannableStringBuilder returnHeaderText,
               SpannableStringBuilder defaultReturnHeaderText, String customName, Boolean isCustomNotMe,
               e_2 userNotMeCustomNal, SpannableStringBuilder notMeHeaderText) {
        super(headerText, returnHeaderText, defaultReturnHeaderText, customName,
                isCustomNotMe != null && isCustomNotMe, userNotMeCustomNal);
        this.notMeHeaderText = notMeHeaderText;
    }
}
