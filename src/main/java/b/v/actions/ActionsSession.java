package b.v.actions;

import app.auth.sim.Holder;
import app.webview.action.ActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared session of the actions web view: the sign-in code adds a callback before it starts
 * the web view, and the web view's model reports the outcome here, which hands it to every
 * callback waiting and then forgets them, since each waits for one outcome.
 */
public class ActionsSession implements ActionCallback {
    public static ActionsSession instance;

    public final List<ActionsCallback> callbacks = new ArrayList<>();

    @Override
    public void onResult(Holder holder) {
        for (ActionsCallback callback : takeCallbacks()) {
            callback.onSuccess(holder);
        }
    }

    @Override
    public void onError(Exception error) {
        for (ActionsCallback callback : takeCallbacks()) {
            callback.onException(error);
        }
    }

    @Override
    public void onCodeMessage(int statusCode, String sessionId, String deviceId) {
        for (ActionsCallback callback : takeCallbacks()) {
            callback.onError(statusCode, sessionId, deviceId);
        }
    }

    private synchronized List<ActionsCallback> takeCallbacks() {
        List<ActionsCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        return waiting;
    }
}
