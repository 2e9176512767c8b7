package app.auth.fido;

import b.v.f.session.SessionAction;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * Starts the "auth" action record and builds the first FIDO message from the init response.
 */
public class AuthFlowMapper implements io.reactivex.functions.Function {
    public final SessionAction.Builder eventData;
    public final BasAuthClient client;

    public AuthFlowMapper(BasAuthClient client, SessionAction.Builder eventData) {
        this.client = client;
        this.eventData = eventData;
    }

    @Override
    public u2.d.p<String> apply(Object o) throws ASDKException {
        final String initResponse = (String) o;
        eventData.withParam("actionValue", "auth");
        eventData.putTime("actionStartTime", client.sessionStore.getCachedTime());
        eventData.withParam("actionName", "nok_nok_touchId");
        // createFidoMessageForInit runs while apply runs. An ASDKException from it is thrown by
        // apply itself and never reaches ApiErrorConsumer.
        final u2.d.p fidoMessage = u2.d.p.v(BasAuthClient.createFidoMessageForInit(client, initResponse));
        final ApiEndLogConsumer apiEndLogConsumer = new ApiEndLogConsumer(this);
        final io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        final io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        return fidoMessage
                .o(apiEndLogConsumer, emptyConsumer, emptyAction, emptyAction)
                .o(emptyConsumer, new ApiErrorConsumer(this), emptyAction, emptyAction);
    }
}
