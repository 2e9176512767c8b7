/*
 * Logs the full auth-code response at debug level using its string form. The AuthSession argument
 * is ignored.
 */
package app.auth.login;

import auth.feature.RasAuthcodeResponse;

import io.reactivex.functions.Consumer;

public class BioAuthCodeLogger implements Consumer<RasAuthcodeResponse> {

    public BioAuthCodeLogger(AuthSession viewModel) {
    }

    @Override
    public void accept(RasAuthcodeResponse response) {
        timber.log.Timber.d("bio authCodeResponse : " + response);
    }
}
