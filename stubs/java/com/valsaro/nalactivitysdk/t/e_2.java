// Stand-in for the NAL activity SDK's "not me" texts (shrunk com.valsaro.nalactivitysdk.t.e_2): a UserNotMeCustomNal.
package com.valsaro.nalactivitysdk.t;

import android.text.SpannableStringBuilder;

import com.valsaro.tmoid.sdk.UserNotMeCustomNal;

public class e_2 extends UserNotMeCustomNal {
    public e_2(SpannableStringBuilder headerTextNotMe) {
        super(headerTextNotMe);
    }
}
