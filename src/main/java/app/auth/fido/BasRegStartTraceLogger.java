/*
 * Adds the request url as apiRoute, apiProvider "bas" and an apiStartTime entry to the trace
 * builder; the apiStartTime entry comes through Helpers from the client's session store. Unlike
 * BasAuthFinishRequestLogger, it logs nothing.
 */
package app.auth.fido;

import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.helpers.Helpers;

public class BasRegStartTraceLogger implements io.reactivex.functions.Consumer {

    public final SessionAction.Builder trace;
    public final BasAuthClient parent;

    public BasRegStartTraceLogger(BasAuthClient parent, SessionAction.Builder trace) {
        this.parent = parent;
        this.trace = trace;
    }

    @Override
    public void accept(Object input) {
        GeneralRequest request = (GeneralRequest)input;
        this.trace.withParam("apiRoute", request.url);
        this.trace.withParam("apiProvider", "bas");
        Helpers.putValue(parent.sessionStore, trace, "apiStartTime");
    }
}
