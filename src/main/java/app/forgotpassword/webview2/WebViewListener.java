/*
 * Callbacks for the close, success and error outcomes of a web view.
 */
package app.forgotpassword.webview2;

import app.auth.sim.Holder;

public interface WebViewListener {
    void onClosed(int statusCode, String status, String message);
    void onSuccess(Holder tokenObj);
    void onError(Exception e);
}
