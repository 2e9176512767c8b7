/*
 * Logs at verbose level only whether the received auth-code response holds a non-null authCode,
 * never the code itself. The view model is unused.
 */
package app.auth.login;

import auth.feature.RasAuthcodeResponse;

import io.reactivex.functions.Consumer;

public class AuthCodeLogger2 implements Consumer<RasAuthcodeResponse> {

    public AuthCodeLogger2(LoginViewModel viewModel) {
    }

    @Override
    public void accept(RasAuthcodeResponse response) {
        timber.log.Timber.v("basAuthCode: AuthCode received: " + (response.authCode != null));
    }
}
