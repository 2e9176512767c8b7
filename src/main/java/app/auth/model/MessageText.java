package app.auth.model;

import android.text.SpannableStringBuilder;

/**
 * A styled text shown on the sign-in screen (the add-device title).
 */
public class MessageText {

    public SpannableStringBuilder text;

    public MessageText(SpannableStringBuilder text) {
        this.text = text;
    }
}
