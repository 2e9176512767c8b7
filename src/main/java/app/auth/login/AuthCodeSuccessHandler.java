/*
 * Logs each auth-code response and, when it carries a session id, emits that id to the
 * AuthSession's resultSubject as a WebViewAction built with 7.
 */
package app.auth.login;

import auth.feature.RasAuthcodeResponse;
import app.auth.model.WebViewAction;

public class AuthCodeSuccessHandler implements io.reactivex.functions.Consumer {

    public final AuthSession presenter;

    public AuthCodeSuccessHandler(AuthSession presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        RasAuthcodeResponse authCodeResponse = (RasAuthcodeResponse) o;
        timber.log.Timber.v("basAuth authCode: " + authCodeResponse, new Object[0]);
        // authCode must be non-null here, or this line throws. The code value itself is only
        // reported as "<redacted>" or null.
        timber.log.Timber.d("Auth code: " + (authCodeResponse.authCode.code != null ? "<redacted>" : null));

        if (authCodeResponse.sessionId != null && !authCodeResponse.sessionId.isEmpty()) {
            WebViewAction webViewAction = new WebViewAction(authCodeResponse.sessionId, 7);
            presenter.resultSubject.onNext(webViewAction);
        }
    }
}
