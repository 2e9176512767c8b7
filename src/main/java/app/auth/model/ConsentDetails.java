package app.auth.model;

import android.text.SpannableStringBuilder;

/**
 * Texts of the sign-in screen that the app may set; a null text keeps the screen's default.
 */
public class ConsentDetails {

    /** Header of a new user's sign-in. */
    public SpannableStringBuilder title;
    /** Footer of a returning user's sign-in. */
    public SpannableStringBuilder footer;
    /** Body text of a returning user's sign-in. */
    public SpannableStringBuilder body;
    /** Name shown in place of the first name; empty for none. */
    public String label;
    /** Whether the user name shows in the alert. */
    public boolean flag;
    /** The add-device title. */
    public MessageText content;
    /** The error line's text. */
    public SpannableStringBuilder note;

    public ConsentDetails(SpannableStringBuilder title, SpannableStringBuilder footer,
            SpannableStringBuilder body, String label, boolean flag, MessageText content,
            SpannableStringBuilder note) {
        this.title = title;
        this.footer = footer;
        this.body = body;
        this.label = label;
        this.flag = flag;
        this.content = content;
        this.note = note;
    }
}
