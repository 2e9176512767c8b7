/*
 * Unwraps the value held by a Holder and hands it to the matching view-model target: an
 * AccessTokenResponse goes to accessTokenData, and a RasAuthcodeResponse goes to authCodeResult.
 */
package app.auth.login;

import auth.feature.AccessTokenResponse;
import auth.feature.RasAuthcodeResponse;
import app.auth.sim.Holder;

public class AuthResultDispatcher implements io.reactivex.functions.Consumer {

    public final LoginViewModel viewModel;

    public AuthResultDispatcher(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Holder holder = (Holder) o;
        // A null holder, a null value, or a value of any other type is dropped with no output.
        if (holder != null) {
            Object result = holder.value;
            if (result != null) {
                if (result instanceof AccessTokenResponse) {
                    viewModel.accessTokenData.j((AccessTokenResponse) result);
                } else if (result instanceof RasAuthcodeResponse) {
                    viewModel.authCodeResult.j((RasAuthcodeResponse) result);
                }
            }
        }
    }
}
