/*
 * RxJava consumer that lays out the create-account form once contact info arrives: the password
 * input is hidden when none is required, and the username type picks the phone layout, with an
 * auto-filled number, or the email layout.
 */
package app.createaccount.listeners;

import android.view.View;

import app.ui.util.ContactInfo;

import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountActivity;
import com.dallenia.safepath.family.core.data.model.UsernameType;

public final class UsernameFieldConsumer implements io.reactivex.functions.Consumer {

    public final CreateAccountActivity activity;

    public UsernameFieldConsumer(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
    CreateAccountActivity self = activity;
        ContactInfo info = (ContactInfo) o;
        if (!self.accountService.isPasswordRequired()) {
            self.views.inputPassword.setVisibility(View.GONE);
        }

        if (self.accountService.getUsernameType() == UsernameType.PHONE_NUMBER) {
            // INVISIBLE, unlike the GONE used for the password, keeps each hidden panel's space in
            // the layout.
            self.views.content.setVisibility(View.INVISIBLE);
            self.views.contactBottom.setVisibility(View.VISIBLE);
            self.phoneNumberField.autoFillNumber();
        } else {
            self.views.contactBottom.setVisibility(View.INVISIBLE);
            self.views.content.setVisibility(View.VISIBLE);
            String email = info.getPreferredEmail();
            // The contact info is read only on this branch; a null preferred email leaves the
            // field's current text.
            if (email != null) {
                self.views.inputPhone.setText(email);
            }
        }
    }

}
