package signup.webview;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import logger.core.Logger;

public class RedirectUriResolver {

    public static RedirectUriResolver instance;
    public String redirectUri;

    public RedirectUriResolver() {
        redirectUri = null;
    }

    public static synchronized RedirectUriResolver getInstance() {
        if (instance == null) {
            instance = new RedirectUriResolver();
        }
        return instance;
    }

    public String resolveRedirectUri(String url) {
        if (redirectUri != null) {
            return redirectUri;
        }

        String query;
        try {
            query = new URL(url).getQuery();
            if (query == null) {
                return "";
            }
        } catch (MalformedURLException ex) {
            Logger.DEFAULT.e(ex);
            query = "";
        }

        Map<String, String> resultMap = new LinkedHashMap<>();

        String pairs[] = query.split("&");

        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx != -1) {
                try {
                    resultMap.put(
                            URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                            URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
                    );
                } catch (UnsupportedEncodingException ex) {
                    Logger.DEFAULT.e(ex);
                }
            }
        }

        redirectUri = "https://localhost";

        if (resultMap.containsKey("redirect_uri")) {
            redirectUri = resultMap.get("redirect_uri");
        }

        return redirectUri;
    }
}
