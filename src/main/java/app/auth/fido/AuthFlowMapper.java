/*
 * Runs the same steps as AuthActionMapper with different hooks. It tags the shared builder as an
 * auth action with its start time and builds the FIDO message from the init response.
 * ApiEndLogConsumer records success and ApiErrorConsumer records errors, both on this mapper's
 * builder.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class AuthFlowMapper implements io.reactivex.functions.Function {
    public final SessionAction.Builder eventData;
    public final BasAuthClient client;

    public AuthFlowMapper(BasAuthClient client, SessionAction.Builder eventData) {
        this.client = client;
        this.eventData = eventData;
    }

    @Override
    public io.reactivex.Observable<String> apply(Object o) throws ASDKException {
        final String initResponse = (String) o;
        eventData.withParam("actionValue", "auth");
        eventData.putTime("actionStartTime", client.sessionStore.getCachedTime());
        eventData.withParam("actionName", "nok_nok_touchId");
        // The message is computed before just wraps it. An ASDKException from
        // createFidoMessageForInit therefore escapes apply and does not reach ApiErrorConsumer.
        final io.reactivex.Observable fidoMessage = io.reactivex.Observable.just(BasAuthClient.createFidoMessageForInit(client, initResponse));
        final ApiEndLogConsumer apiEndLogConsumer = new ApiEndLogConsumer(this);
        return fidoMessage
                .doOnNext(apiEndLogConsumer)
                .doOnError(new ApiErrorConsumer(this));
    }
}
