/*
 * Declares three DatResponse streams (results, errors and status) plus the session id, connection
 * state and URL accessors that a provider implements.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

/**
 * Describes what capabilities a session provider exposes.
 */
public interface SessionSource {

    io.reactivex.Observable<DatResponse> observeResults();

    io.reactivex.Observable<DatResponse> observeErrors();

    io.reactivex.Observable<DatResponse> observeStatus();

    String getSessionId();

    boolean isConnected();

    String getUrl();
}
