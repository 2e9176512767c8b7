/*
 * Starts the request for a phone confirmation code when the ask-number button is clicked, but only
 * after b.l.e.x.h.H1 returns true for the activity and its phone number field; otherwise the click
 * does nothing.
 */
package app.createaccount.listeners;

import android.view.View;

import api.AccountApi;
import app.network.api2.ApiClient;
import app.network.createaccount.CreateAccountCallback;

import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountAskNumberActivity;

public final class AskNumberClickListener implements View.OnClickListener {

    public final CreateAccountAskNumberActivity activity;

    public AskNumberClickListener(CreateAccountAskNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    CreateAccountAskNumberActivity self = activity;
        if (b.l.e.x.h.H1(self, self.phoneNumberField)) {
            CreateAccountCallback callback = new CreateAccountCallback(self, self);
            ApiClient.createDefault().createService(AccountApi.class)
                    .requestConfirmationCode()
                    .enqueue(callback);
            // The progress indicator is turned on after the request is queued, and only on the
            // branch that sent it.
            self.setProgressVisible(true, null);
        }
    }

}
