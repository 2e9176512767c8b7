/*
 * Synchronous map from the registration init response to the FIDO message. It logs the response,
 * sets the reg action value, name and start time on the builder, and lets createFidoMessageForInit
 * produce the result. It returns a plain String, so no end-time consumer is attached here.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class RegisterResponseMapper implements io.reactivex.functions.Function {
    public final SessionAction.Builder eventData;
    public final BasAuthClient client;

    public RegisterResponseMapper(BasAuthClient client, SessionAction.Builder eventData) {
        this.client = client;
        this.eventData = eventData;
    }

    @Override
    public String apply(Object o) throws ASDKException {
        final String registerInitResponse = (String) o;
        timber.log.Timber.i("registerInitResponse: response:\n" + registerInitResponse, new Object[0]);
        eventData.withParam("actionValue", "reg");
        eventData.putTime("actionStartTime", client.sessionStore.getCachedTime());
        eventData.withParam("actionName", "nok_nok_touchId");
        return BasAuthClient.createFidoMessageForInit(client, registerInitResponse);
    }
}
