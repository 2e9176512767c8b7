package signup.webview;

import android.webkit.CookieManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Watches the sign-up web view's cookies: watch names the page whose cookies count, beforeLoad
 * follows each navigation, logCookies (after a page loaded) takes the cookies again and tells the
 * callback of each one, of a name matching the pattern, that came or changed, and that the session
 * ended when the session cookie went away.
 */
public class CookieWatcher {

    public static final String SESSION_COOKIE = "IAM_SESSION_ID";

    public final String name;
    public final Pattern namePattern;
    public final WatcherCallback callback;
    public String url;
    public final Map<String, String> cookies = new LinkedHashMap<>();

    public CookieWatcher(String name, String namePattern, WatcherCallback callback) {
        this.name = name;
        this.namePattern = Pattern.compile(namePattern);
        this.callback = callback;
    }

    public interface WatcherCallback {
        void onCookieUpdate(String name, String value);

        void onSessionEnd(String name);
    }

    /** The page whose cookies are watched from now on. */
    public void watch(String url) {
        this.url = url;
        cookies.clear();
        cookies.putAll(read(url));
    }

    /** A navigation inside the web view: its cookies are watched when none were yet. */
    public void beforeLoad(String url) {
        timber.log.Timber.v(name + " CookieWatcher: beforeLoad");
        if (this.url == null) {
            watch(url);
        }
    }

    /** After a page loaded: logs the names of the watched page's cookies and reports what changed. */
    public void logCookies(String url) {
        Map<String, String> now = read(this.url != null ? this.url : url);
        for (Map.Entry<String, String> cookie : now.entrySet()) {
            timber.log.Timber.v(name + " cookie: " + cookie.getKey());
            if (!cookie.getValue().equals(cookies.get(cookie.getKey()))
                    && namePattern.matcher(cookie.getKey()).matches()) {
                callback.onCookieUpdate(cookie.getKey(), cookie.getValue());
            }
        }
        boolean sessionEnded = cookies.containsKey(SESSION_COOKIE) && !now.containsKey(SESSION_COOKIE);
        cookies.clear();
        cookies.putAll(now);
        if (sessionEnded) {
            callback.onSessionEnd(SESSION_COOKIE);
        }
    }

    /** Expires one cookie of the watched page. */
    public void removeCookie(String cookieName) {
        if (url != null) {
            CookieManager.getInstance().setCookie(url, cookieName + "=; Max-Age=0");
        }
    }

    private static Map<String, String> read(String url) {
        Map<String, String> found = new LinkedHashMap<>();
        String header = url == null ? null : CookieManager.getInstance().getCookie(url);
        if (header == null) {
            return found;
        }
        for (String part : header.split(";")) {
            String pair = part.trim();
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                found.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return found;
    }
}
