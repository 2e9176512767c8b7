/*
 * Builds the starting login state for a host from the WebView's cookies. The constructor schedules
 * a cookie flush on a pool thread and then reads the cookies for https plus the host. It marks the
 * session LOGGED_IN when the whole cookie string matches the auth pattern. It then copies each
 * name and value pair into the cookie store.
 */
package app.forgotpassword.webview;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;

import app.web.session.LoginStateHolder;
import auth.feature.LoginState;

public class LoginStateHandler {
    public LoginStateHolder cookieStore;
    public Context context;
    public static LoginStateHandler instance;

    public LoginStateHandler(Context context, String host) {
        this.context = context;
        this.cookieStore = new LoginStateHolder(context);
        try {
            // The flush runs in the background and does not hold up the cookie read that follows.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new CookieFlushTask(this));
        } catch (AndroidRuntimeException exception) {
            timber.log.Timber.e(exception);
        }

        timber.log.Timber.v("LoginStateHandler: initState");

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeExpiredCookie();
            String cookie = cookieManager.getCookie("https://" + host);
            // The cookie carries session data, so only its presence is logged
            timber.log.Timber.v("cookie = " + (cookie == null ? "null" : "[hidden]"));
            if (cookie != null) {
                // matches() needs the entire cookie string to fit the pattern, not just one of its
                // cookies.
                if (LoginStateHolder.AUTH_COOKIE_PATTERN.matcher(cookie).matches()) {
                    timber.log.Timber.v("Got AUTHENTICATION cookie, change to LOGGED_IN");
                    this.cookieStore.session.loginState = LoginState.LOGGED_IN;
                }

                String[] array = cookie.split(";");
                int length = array.length;

                // Each part is stripped of leading spaces first, so "a=1; b=2" stores keys a and b
                // rather than " b".
                for(int index = 0; index < length; ++index) {
                    String value;
                    // strip leading spaces
                    for(value = array[index]; value.startsWith(" "); value = value.substring(1)) {
                    }

                    // Split at the first '=' only, so "k=a=b" stores "a=b".
                    // A part with no '=' stores an empty string.
                    String[] cookieLine = value.split("=", 2);
                    String name = cookieLine[0];
                    String content = "";
                    if (cookieLine.length > 1) {
                        content = cookieLine[1];
                    }

                    this.cookieStore.cookies.put(name, content);
                }

                // Cleared after the cookie entries are rewritten.
                this.cookieStore.cachedCookies = null;
            }
        } catch (Exception exception) {
            // Any failure is logged and swallowed; the handler is still built, keeping whatever
            // state was set before the failure.
            timber.log.Timber.e("LoginStateHandler: initState " + exception);
        }
    }
}
