// Stand-in name for the NAL activity SDK's "not me" text (shrunk com.valsaro.nalactivitysdk.t.e_2): the app's MessageText.
package com.valsaro.nalactivitysdk.t;

import android.text.SpannableStringBuilder;

import app.auth.model.MessageText;

public class e_2 extends MessageText {
    public e_2(SpannableStringBuilder headerTextNotMe) {
        super(headerTextNotMe);
    }
}
