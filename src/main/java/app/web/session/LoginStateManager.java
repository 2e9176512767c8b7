package app.web.session;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;

import auth.feature.LoginState;
import app.error.mapper.ExceptionMapper;

import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

/**
 * Class responsible for initialization and handling of session login state
 */
public class LoginStateManager {

    public static LoginStateManager instance = null;

    public Context context;
    public LoginStateHolder state;

    public LoginStateManager(Context context, String baseURL) {
        this.context = context;
        state = new LoginStateHolder(context);
        try {
            // The flush runs on the shared AsyncTask pool, so it may still be pending while the
            // cookies below are read.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(CookieFlusher.INSTANCE);
        } catch (AndroidRuntimeException e2) {
            timber.log.Timber.e(e2);
            ExceptionMapper.getInstance();
            // sneakyThrow throws by itself; the throw keyword only tells the compiler that the
            // constructor ends here.
            throw sneakyThrow(new SDKSystemException(e2, e2.getMessage()));
        }
        timber.log.Timber.v("LoginStateHandler: initState", new Object[0]);
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeExpiredCookie();
            String cookie = cookieManager.getCookie("https://" + baseURL);
            timber.log.Timber.v("cookie present = " + (cookie != null));
            if (cookie != null) {
                // matches() needs the whole cookie header to fit the pattern, not just a part of
                // it.
                if (LoginStateHolder.AUTH_COOKIE_PATTERN.matcher(cookie).matches()) {
                    timber.log.Timber.v("Got AUTHENTICATION cookie, change to LOGGED_IN");
                    state.session.loginState = LoginState.LOGGED_IN;
                }
                // Store each "name=value" pair of the cookie header
                for (String entry : cookie.split(";")) {
                    String trimmed = entry;
                    // Strips the leading spaces left by "; " separators, so " sid=abc" becomes
                    // "sid=abc".
                    while (trimmed.startsWith(" ")) {
                        trimmed = trimmed.substring(1);
                    }
                    // A value may itself contain '=', and a bare name
                    // maps to "". Duplicate names keep the last value.
                    String[] parts = trimmed.split("=", 2);
                    String value = "";
                    if (parts.length > 1) {
                        value = parts[1];
                    }
                    state.cookies.put(parts[0], value);
                }
                // Cleared after the map is filled, so no value cached before this update survives.
                state.cachedCookies = null;
            }
        } catch (Exception e) {
            timber.log.Timber.e("LoginStateHandler: initState " + e, new Object[0]);
        }
    }

    // Throws the given exception without a throws declaration on the caller
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, escapes without a
        // throws clause.
        throw (T) thrown;
    }
}
