/*
 * Routes the phone-verification response to its Listener, returning at once when the listener is
 * null. Failures of the call itself arrive through BaseCallback.onFailure. onResponse does not
 * read phoneNumber or verificationCode.
 */
package app.network.phoneverification;

import android.content.Context;

import app.network.callback.BaseCallback;
import app.network.callback.ErrorListener;

import b.l.e.x.h;

import retrofit2.Call;
import retrofit2.Response;

public class PhoneVerificationCallback extends BaseCallback<Void> {

    public String phoneNumber;
    public String verificationCode;
    public Listener verificationListener;

    public PhoneVerificationCallback(Context context, String phoneNumber, String verificationCode, Listener listener) {
        super(context, listener);
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
        this.verificationListener = listener;
    }

    public interface Listener extends ErrorListener {
        public void onVerified();
        public void onPending();
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (verificationListener == null) {
            return;
        }

        if (response.isSuccessful()) {
            // Only the exact codes 200 and 202 are distinguished among successful replies; for
            // example, a 204 is successful yet notifies the listener of nothing.
            switch (response.raw().code()) {
                case 200:
                    verificationListener.onVerified();
                    break;

                case 202:
                    verificationListener.onPending();
                    break;

                default:
                    // do nothing
                    break;
            }
        } else {
            // Any non-2xx reply is reported through onError with the ErrorType from h.l0.
            verificationListener.onError(h.l0(response));
        }
    }

}
