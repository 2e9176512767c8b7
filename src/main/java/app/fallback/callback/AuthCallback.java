package app.fallback.callback;

import app.auth.sim.Holder;
import app.fallback.model.TorvoZaError;

/**
 * Three outcomes: a Holder on success, a parsed TorvoZaError, or an exception.
 */
public interface AuthCallback {
    void onSuccess(Holder manager);
    void onError(TorvoZaError error);
    void onFailure(Exception ex);
}
