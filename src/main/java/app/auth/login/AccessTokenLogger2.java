/*
 * Logs at verbose level only whether the received AccessTokenResponse has a non-null accessToken,
 * never the token value. The view model argument is not kept.
 */
package app.auth.login;

import auth.feature.AccessTokenResponse;

import io.reactivex.functions.Consumer;

public class AccessTokenLogger2 implements Consumer<AccessTokenResponse> {

    public AccessTokenLogger2(LoginViewModel viewModel) {
    }

    @Override
    public void accept(AccessTokenResponse response) {
        timber.log.Timber.v("basAuthAccessToken: AccessToken received: " + (response.accessToken != null));
    }
}
