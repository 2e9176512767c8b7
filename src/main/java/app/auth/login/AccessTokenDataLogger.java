/*
 * Logs at verbose level whether a received DatResponse has a non-null datToken. It prints only
 * true or false, never the token itself, and the view model is unused.
 */
package app.auth.login;

import dat.change.model.DatResponse;
import app.helpers.Helpers;

import io.reactivex.functions.Consumer;

public class AccessTokenDataLogger implements Consumer<DatResponse> {

    public AccessTokenDataLogger(LoginViewModel viewModel) {
    }

    @Override
    public void accept(DatResponse datResponse) {
        timber.log.Timber.v(Helpers.newBuilder("basAuthAccessToken: AccessToken -> get dat received: ").append(datResponse.datToken != null).toString());
    }
}
