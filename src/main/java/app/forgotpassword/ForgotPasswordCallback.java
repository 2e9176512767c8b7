/*
 * Receives one forgot-password outcome: success holder, thrown exception, or coded error.
 */
package app.forgotpassword;

import app.auth.sim.Holder;

public interface ForgotPasswordCallback {
    void onSuccess(Holder holder);

    void onException(Exception exception);

    void onError(int code, String message, String description);
}
