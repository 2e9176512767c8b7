/*
 * Logs each built request and adds its url as apiRoute, apiProvider "bas" and an apiStartTime
 * entry to the trace builder. The apiStartTime entry is written through Helpers from the client's
 * session store. The response and error handlers later build their actions from a builder also
 * named trace.
 */
package app.auth.fido;

import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.helpers.Helpers;

public class BasAuthFinishRequestLogger implements io.reactivex.functions.Consumer {

    public final BasAuthClient parent;
    public final SessionAction.Builder trace;

    public BasAuthFinishRequestLogger(BasAuthClient parent, SessionAction.Builder trace) {
        this.parent = parent;
        this.trace = trace;
    }

    @Override
    public void accept(Object input) {
        GeneralRequest request = (GeneralRequest)input;
        timber.log.Timber.v("basAuthFinish request: " + request, new Object[0]);
        this.trace.withParam("apiRoute",
                request.url);
        this.trace.withParam("apiProvider", "bas");
        Helpers.putValue(parent.sessionStore, trace, "apiStartTime");
    }
}
