// Stand-in name for the NAL activity SDK's custom user details (shrunk com.valsaro.nalactivitysdk.t.d_2): the app's
// ConsentDetails.
package com.valsaro.nalactivitysdk.t;

import android.text.SpannableStringBuilder;

import app.auth.model.ConsentDetails;

public class d_2 extends ConsentDetails {
    public d_2(SpannableStringBuilder headerText, SpannableStringBuilder returnHeaderText,
               SpannableStringBuilder defaultReturnHeaderText, String customName, Boolean isCustomNotMe,
               e_2 userNotMeCustomNal, SpannableStringBuilder notMeHeaderText) {
        super(headerText, returnHeaderText, defaultReturnHeaderText, customName, isCustomNotMe, userNotMeCustomNal,
                notMeHeaderText);
    }
}
