package app.auth.carrier;

import dat.change.model.DatResponse;

/**
 * Describes what capabilities a session provider exposes.
 */
public interface SessionSource {

    /**
     * Results, errors and status are separate streams that all carry DatResponse values.
     */
    u2.d.p<DatResponse> observeResults();

    u2.d.p<DatResponse> observeErrors();

    u2.d.p<DatResponse> observeStatus();

    String getSessionId();

    boolean isConnected();

    String getUrl();
}
