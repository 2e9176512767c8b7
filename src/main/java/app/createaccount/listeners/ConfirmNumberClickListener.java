/*
 * Sends the entered confirmation code to the server when the confirm button is clicked. The code
 * is read from the code field by b.d.b.a.a.q and stored in a CreateAccountConfirmCallback; the
 * request takes its msisdn and msisdnCode arguments from that callback, which also receives the
 * result, and progress is shown once it is queued.
 */
package app.createaccount.listeners;

import android.view.View;

import api.AccountApi;
import app.network.api2.ApiClient;
import app.network.createaccount.CreateAccountConfirmCallback;

import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountConfirmNumberActivity;

public final class ConfirmNumberClickListener implements View.OnClickListener {

    public final CreateAccountConfirmNumberActivity activity;

    public ConfirmNumberClickListener(CreateAccountConfirmNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    CreateAccountConfirmNumberActivity self = activity;
        String code = b.d.b.a.a.q(self.views.codeField);
        CreateAccountConfirmCallback callback = new CreateAccountConfirmCallback(self, code, self);
        ApiClient.createDefault().createService(AccountApi.class)
                .confirmMsisdn(callback.msisdn, callback.msisdnCode)
                .enqueue(callback);
        self.setProgressVisible(true, null);
    }

}
