/*
 * Builds the error dialog SignUpClickListener shows when a required password fails its check,
 * keeping the minimum length with the activity for the message.
 */
package app.createaccount.listeners;

import android.app.Activity;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountActivity;

import java.util.Objects;

public final class PasswordLengthErrorDialog implements x2.o.b.l {

    public final CreateAccountActivity activity;
    public final int minLength;

    public PasswordLengthErrorDialog(CreateAccountActivity activity, int minLength) {
        this.activity = activity;
        this.minLength = minLength;
    }

    @Override
    public final Object d(Object b) {
    Activity self1 = activity;
    int self2 = minLength;
        MaterialDialog builder = (MaterialDialog) b;
        Objects.requireNonNull(self1);
        // The message is passed as ready text rather than a resource id:
        // register_user_short_password is formatted with the minimum, so a minimum of 8 puts 8
        // into the text.
        builder.message(null, self1.getString(StringResources.register_user_short_password, Integer.valueOf(self2)), null);
        builder.positiveButton(StringResources.ok, null, null);
        return builder;
    }

}
