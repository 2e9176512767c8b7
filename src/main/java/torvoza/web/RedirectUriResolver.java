package torvoza.web;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

/**
 * A shared holder for the redirect_uri, cached after the first successful lookup.
 */
public class RedirectUriResolver {
    public String cachedRedirectUri = null;
    public static RedirectUriResolver instance;

    public static synchronized RedirectUriResolver getInstance() {
        if (instance == null)
            instance = new RedirectUriResolver();
        return instance;
    }

    /**
     * Reads the redirect_uri query parameter of the given url and caches it.
     */
    public String getRedirectUri(String authEndPointUrl) {
        // Once a value is cached, later calls ignore their argument, even for a different URL.
        if (cachedRedirectUri != null) {
            return cachedRedirectUri;
        }
        URL url = null;
        String queryString = "";
        try {
            url = new URL(authEndPointUrl);
            queryString = url.getQuery();
            // A URL without a query returns "" and caches nothing, so a later call looks again.
            if (queryString == null) {
                return "";
            }
        } catch (MalformedURLException e) {
            timber.log.Timber.e(e);
        }
        final LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
        if (queryString == null) {
            return "redirect_uri";
        } else {
            for (String param : queryString.split("&")) {
                int pos = param.indexOf('=');
                if(pos != -1) {
                    String key = null;
                    String value = null;
                    try {
                        key = URLDecoder.decode(param.substring(0,pos), "UTF-8");
                        value = URLDecoder.decode(param.substring(pos + 1),
                                "UTF-8");
                        params.put(key, value);
                    } catch (UnsupportedEncodingException e) {
                        timber.log.Timber.e(e);
                    }
                }
            }
            // This default is cached too when no redirect_uri is present.
            cachedRedirectUri = "https://localhost";
            if (params.containsKey("redirect_uri")) {
                cachedRedirectUri = params.get("redirect_uri");
            }
            return cachedRedirectUri;
        }
    }
}
