/*
 * A click empties the phone and password inputs of the create-account activity and then puts focus
 * back on the phone input, so the user can start typing again at once.
 */
package app.createaccount.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountActivity;

public final class ClearFieldsClickListener implements View.OnClickListener {

    public final CreateAccountActivity activity;

    public ClearFieldsClickListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    CreateAccountActivity self = activity;
        self.views.inputPhone.setText("");
        self.views.inputPassword.setPassword("");
        self.views.inputPhone.requestFocus();
    }

}
