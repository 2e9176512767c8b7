/*
 * Replaces each Boolean with the AuthRequestBase given at construction, so the outcome flag is
 * dropped and only the stored result moves on.
 */
package app.auth.fido;

import app.session.biometric.AuthRequestBase;

public class AuthResultMapper implements io.reactivex.functions.Function {

    public final AuthRequestBase result;

    public AuthResultMapper(io.reactivex.functions.Function function, AuthRequestBase result) {
        this.result = result;
    }

    @Override
    public Object apply(Object input) {
        Boolean success = (Boolean)input;
        return result;
    }
}
