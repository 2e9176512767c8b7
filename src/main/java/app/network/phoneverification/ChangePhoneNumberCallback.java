/*
 * onResponse returns at once when the listener is null, and failures of the call itself arrive
 * through BaseCallback.onFailure. onSuccess and onInvalidCode default to no-ops, so an implementer
 * overriding only onError compiles and silently ignores those outcomes. onResponse does not read
 * phoneNumber or verificationCode; they are only stored.
 */
package app.network.phoneverification;

import android.content.Context;

import app.network.api.error.ErrorType;
import app.network.callback.BaseCallback;
import app.network.callback.ErrorListener;

import b.l.e.x.h;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hands the number-change response to its listener: success, a refused code (403), or any other
 * error.
 */
public class ChangePhoneNumberCallback extends BaseCallback<Void> {

    public String phoneNumber;
    public String verificationCode;
    public Listener changeListener;

    public ChangePhoneNumberCallback(Context context, String phoneNumber, String verificationCode, Listener listener) {
        super(context, listener);
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
        this.changeListener = listener;
    }

    public interface Listener extends ErrorListener {
        /** The number was changed. */
        default void onSuccess() {
        }

        /** The server refused the verification code (HTTP 403). */
        default void onInvalidCode() {
        }
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (changeListener == null) {
            return;
        }

        if (response.isSuccessful()) {
            changeListener.onSuccess();
        } else if (response.raw().code() == 403) {
            changeListener.onInvalidCode();
        } else {
            ErrorType error = h.l0(response);
            changeListener.onError(error);
        }
    }
}
