/*
 * Callback reporting a web action's result, its error, or a status code.
 */
package app.webview.action;

import app.auth.sim.Holder;

public interface ActionCallback {

    void onResult(Holder holder);

    void onError(Exception error);

    void onCodeMessage(int statusCode, String sessionId, String deviceId);

}
