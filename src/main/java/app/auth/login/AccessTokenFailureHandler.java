/*
 * Logs every access-token failure at verbose level. Only a ServerActionsException whose message
 * yields actions from RasResponseParser goes further: its message is emitted to the AuthSession's
 * resultSubject as a WebViewAction built with 4.
 */
package app.auth.login;

import app.helpers.Helpers;
import app.auth.ras.response.RasResponseParser;
import app.auth.model.WebViewAction;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.service.ServerActionsException;

public class AccessTokenFailureHandler implements io.reactivex.functions.Consumer {

    public final AuthSession presenter;

    public AccessTokenFailureHandler(AuthSession presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws ASDKException {
        Throwable throwable = (Throwable) o;
        timber.log.Timber.v(Helpers.appendThrowableMessage(throwable, Helpers.newBuilder("basAuth accessToken failure: ")), new Object[0]);

        if (throwable instanceof ServerActionsException) {
            String responseDetail = throwable.getMessage();
            // The raw message is what gets wrapped, not the extracted actions. A null extraction
            // result leaves the failure logged and nothing emitted.
            if (RasResponseParser.extractActions(responseDetail) != null) {
                WebViewAction webViewAction = new WebViewAction(responseDetail, 4);
                presenter.resultSubject.onNext(webViewAction);
            }
        }
    }
}
