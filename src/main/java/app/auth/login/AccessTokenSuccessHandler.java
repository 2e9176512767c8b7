/*
 * Logs each access-token response in full at verbose level. When the response carries an action,
 * that action is emitted to the AuthSession's resultSubject as a WebViewAction built with 7.
 */
package app.auth.login;

import auth.feature.AccessTokenResponse;
import app.auth.model.WebViewAction;

public class AccessTokenSuccessHandler implements io.reactivex.functions.Consumer {

    public final AuthSession presenter;

    public AccessTokenSuccessHandler(AuthSession presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        AccessTokenResponse accessTokenResponse = (AccessTokenResponse) o;
        timber.log.Timber.v("basAuth accessToken: " + accessTokenResponse, new Object[0]);

        // A null or empty action emits nothing, so such a response is only logged.
        if (accessTokenResponse.action != null && !accessTokenResponse.action.isEmpty()) {
            WebViewAction webViewAction = new WebViewAction(accessTokenResponse.action, 7);
            presenter.resultSubject.onNext(webViewAction);
        }
    }
}
