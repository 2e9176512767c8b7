package app.forgotpassword.webview;

import android.webkit.CookieManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Watches the web view's cookies of one host: watchUrl takes their state before a page loads,
 * afterLoad compares it with the state after the load and tells the listener of each cookie
 * whose name matches the pattern that was added (or changed) or removed.
 */
public class CookieWebViewClient {

    public final String host;
    public final Pattern namePattern;
    public final CookieListener listener;
    public String url;
    public final Map<String, String> cookies = new LinkedHashMap<>();

    public CookieWebViewClient(String host, String namePattern, CookieListener listener) {
        this.host = host;
        this.namePattern = Pattern.compile(namePattern);
        this.listener = listener;
    }

    public interface CookieListener {
        void onCookieAdded(String key, String value);

        void onCookieRemoved(String key);
    }

    /** Called before a page loads: the cookies known so far are those of the host (or url). */
    public void watchUrl(String url) {
        this.url = url;
        cookies.clear();
        cookies.putAll(read());
    }

    /** Called when a page finished loading: reports the cookies that came or went meanwhile. */
    public void afterLoad(String url) {
        if (this.url == null) {
            this.url = url;
        }
        Map<String, String> now = read();
        for (Map.Entry<String, String> cookie : now.entrySet()) {
            String before = cookies.get(cookie.getKey());
            if (!cookie.getValue().equals(before) && namePattern.matcher(cookie.getKey()).matches()) {
                listener.onCookieAdded(cookie.getKey(), cookie.getValue());
            }
        }
        for (String name : cookies.keySet()) {
            if (!now.containsKey(name) && namePattern.matcher(name).matches()) {
                listener.onCookieRemoved(name);
            }
        }
        cookies.clear();
        cookies.putAll(now);
    }

    private Map<String, String> read() {
        Map<String, String> found = new LinkedHashMap<>();
        String target = host != null && !host.isEmpty() ? "https://" + host : url;
        String header = target == null ? null : CookieManager.getInstance().getCookie(target);
        if (header == null && url != null && !url.equals(target)) {
            header = CookieManager.getInstance().getCookie(url);
        }
        if (header == null) {
            return found;
        }
        for (String part : header.split(";")) {
            String pair = part.trim();
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            found.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return found;
    }
}
