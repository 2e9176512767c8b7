/*
 * Routes the account-creation response to its Listener. Success goes to onSuccess, 409 to
 * onAlreadyExists, 412 to onPreconditionFailed, and other failures to onError with the ErrorType
 * from h.l0. Failures of the call itself reach onError through BaseCallback.onFailure, because the
 * same listener is passed up. A null listener silences every outcome.
 */
package app.network.createaccount;

import android.content.Context;

import app.network.callback.BaseCallback;
import app.network.callback.ErrorListener;

import b.l.e.x.h;

import retrofit2.Call;
import retrofit2.Response;

public class CreateAccountCallback extends BaseCallback<Void> {

    public final Listener accountListener;

    public CreateAccountCallback(Context context, Listener listener) {
        super(context, listener);
        this.accountListener = listener;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            if(accountListener != null) {
                accountListener.onSuccess();
            }
        } else {
            // The raw HTTP code picks among the non-2xx branches; any other code, for example 500,
            // ends in onError.
            if (response.raw().code() == 409) {
                if(accountListener != null) {
                    accountListener.onAlreadyExists();
                }
            } else if (response.raw().code() == 412) {
                if(accountListener != null) {
                    accountListener.onPreconditionFailed();
                }
            } else if (accountListener != null) {
                accountListener.onError(h.l0(response));
            }
        }
    }

    public interface Listener extends ErrorListener {
        void onSuccess();
        void onAlreadyExists();
        void onPreconditionFailed();
    }
}
