package app.web.session;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class parses and caches the redirect_uri query parameter of a URL.
 *
 * The default value of https://localhost is used if the query has no redirect_uri.
 */
public class RedirectUriParser {

    public static RedirectUriParser instance = null;

    public static synchronized RedirectUriParser getInstance() {
        if (instance == null) {
            instance = new RedirectUriParser();
        }
        return instance;
    }

    public String cachedRedirectUri;

    public RedirectUriParser() {
        cachedRedirectUri = null;
    }

    /**
     * This method parses the redirect_uri value from the initial auth url
     * @param queryString the URL to parse
     * @return The cached or parsed redirect_uri value, the default, or an empty string if the URL has no query
     */
    public String getRedirectUri(String queryString) {
        // The first non-empty result is cached, so later calls return it whatever URL is passed.
        if (cachedRedirectUri != null) return cachedRedirectUri;
        try {
            URL url = new URL(queryString);
            queryString = url.getQuery();
            if (queryString == null) {
                // A URL with no query returns "" and caches nothing.
                return "";
            }
        } catch(MalformedURLException e) {
            // A malformed URL is treated as an empty query, so the default is returned and cached.
            queryString = "";
            timber.log.Timber.e(e);
        }
        // Split up the key value pairs
        String []pairs = queryString.split("&");
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String pair;
        int idx;
        for (String s : pairs) {
            pair = s;
            idx = pair.indexOf("=");
            // Pairs without '=' are skipped. Only the first '=' splits, so "a=b=c" gives key "a"
            // and value "b=c".
            if (idx != -1) {
                try {
                    query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                } catch (UnsupportedEncodingException ex) {
                    timber.log.Timber.e(ex);
                }
            }
        }
        cachedRedirectUri = "https://localhost";
        if (query_pairs.containsKey("redirect_uri")) {
            cachedRedirectUri = query_pairs.get("redirect_uri");
        }
        return cachedRedirectUri;
    }
}
