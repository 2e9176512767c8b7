/*
 * Records the start of a profile call on the action builder: the request URL as apiRoute, "ras" as
 * apiProvider, and apiStartTime from the client's time source, which the mapper later follows with
 * apiEndTime.
 */
package app.auth.profile;

import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.helpers.Helpers;

public class ProfileV1RequestLogger implements io.reactivex.functions.Consumer {

    public final RasClient client;
    public final SessionAction.Builder store;


    public ProfileV1RequestLogger(RasClient client, SessionAction.Builder store) {
        this.client = client;
        this.store = store;
    }

    @Override
    public void accept(Object object) {
        GeneralRequest request = (GeneralRequest)object;
        store.withParam("apiRoute", request.url);

        store.withParam("apiProvider", "ras");
        Helpers.putValue(client.sessionCache, store, "apiStartTime");

    }
}
