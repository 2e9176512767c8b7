/*
 * Tags the shared builder as an auth action with its start time, then turns the init response into
 * an Observable of the FIDO message for the server. AuthEndCallback closes and reports the event
 * for that single message, and errors pass to BasRegErrorHandler.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class AuthActionMapper implements io.reactivex.functions.Function {
    public final SessionAction.Builder eventData;
    public final BasAuthClient client;

    public AuthActionMapper(BasAuthClient client, SessionAction.Builder eventData) {
        this.client = client;
        this.eventData = eventData;
    }

    @Override
    public io.reactivex.Observable<String> apply(Object o) throws ASDKException {
        final String initResponse = (String) o;
        eventData.withParam("actionValue", "auth");
        eventData.putTime("actionStartTime", client.sessionStore.getCachedTime());
        eventData.withParam("actionName", "nok_nok_touchId");
        // Observable.just takes an already computed value, so createFidoMessageForInit runs here
        // inside apply. An exception it throws leaves apply, and the enclosing flatMap reports it
        // instead of the doOnError below.
        final io.reactivex.Observable fidoMessage = io.reactivex.Observable.just(BasAuthClient.createFidoMessageForInit(client, initResponse));
        final AuthEndCallback authEndCallback = new AuthEndCallback(this);
        return fidoMessage
                .doOnNext(authEndCallback)
                .doOnError(new BasRegErrorHandler(this));
    }
}
