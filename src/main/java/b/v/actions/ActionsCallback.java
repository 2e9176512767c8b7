package b.v.actions;

import app.auth.sim.Holder;

/**
 * Listener of one actions web view run: its result, a failure, or an error status from the
 * server (code, message, and the method that failed).
 */
public interface ActionsCallback {
    void onSuccess(Holder result);

    void onException(Exception e);

    void onError(int code, String message, String method);
}
