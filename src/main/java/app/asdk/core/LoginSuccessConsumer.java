/*
 * Handles a successful login result: it clears the owner's session with the stored silent flag,
 * then notifies the SuccessCallback.
 */
package app.asdk.core;

import app.session.biometric.AuthRequestBase;

import io.reactivex.functions.Consumer;

public final class LoginSuccessConsumer implements Consumer {
    public final AsdkImpl owner;
    public final boolean silent;
    public final AsdkApi.SuccessCallback callback;

    @Override
    public void accept(Object obj) throws Exception {
        // Throws ClassCastException for a non-AuthRequestBase value, before the session is
        // touched.
        AuthRequestBase authRequestBase = (AuthRequestBase) obj;
        // The session is cleared before onSuccess. If clearSession throws, the callback is never
        // called.
        this.owner.clearSession(this.silent);
        this.callback.onSuccess();
    }

    public LoginSuccessConsumer(AsdkImpl asdkImpl, boolean silent, AsdkApi.SuccessCallback successCallback) {
        this.owner = asdkImpl;
        this.silent = silent;
        this.callback = successCallback;
    }
}
