/*
 * Writes the WebView cookie store to persistent storage, logging and swallowing any failure so
 * that it never escapes the pool thread.
 */
package app.forgotpassword.webview;

import android.webkit.CookieManager;

public class CookieFlushTask implements Runnable {
    public CookieFlushTask(LoginStateHandler loginStateHandler) {
    }

    @Override
    public void run() {
        try {
            CookieManager.getInstance().flush();
        } catch (Exception exception) {
            timber.log.Timber.v(exception.getMessage());
        }

    }
}
