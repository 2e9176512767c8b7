/*
 * Marks the start of an API call on the shared builder, taking the route from the request URL, a
 * fixed provider value and the start time. It builds nothing; the end or error consumer later
 * builds the action from these fields.
 */
package app.auth.fido;

import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;

public class ApiStartSubscriber implements io.reactivex.functions.Consumer {
    public final BasAuthClient client;
    public final SessionAction.Builder eventData;

    public ApiStartSubscriber(BasAuthClient client, SessionAction.Builder eventData) {
        this.client = client;
        this.eventData = eventData;
    }

    @Override
    public void accept(Object o) {
        final GeneralRequest generalRequest = (GeneralRequest) o;
        eventData.withParam("apiRoute", generalRequest.url);
        eventData.withParam("apiProvider", "bas");
        eventData.putTime("apiStartTime", client.sessionStore.getCachedTime2());
    }
}
