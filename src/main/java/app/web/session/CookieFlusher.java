/*
 * Shared Runnable that writes the WebView cookie store to persistent storage. Any exception is
 * logged, so the thread running it never sees it.
 */
package app.web.session;

import android.webkit.CookieManager;

public final class CookieFlusher implements Runnable {

    public static final CookieFlusher INSTANCE = new CookieFlusher();

    @Override
    public final void run() {
        try {
            CookieManager.getInstance().flush();
        } catch (Exception localException) {
            timber.log.Timber.v(localException.getMessage(), new Object[0]);
        }
    }
}
