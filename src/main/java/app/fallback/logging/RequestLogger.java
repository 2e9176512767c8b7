package app.fallback.logging;

import java.util.Map;

import s2.s.a0;

public class RequestLogger extends a0 {
    /**
     * Sends the URL and each header as key=value to d3.a.a.d.m between marker lines.
     */
    public void logRequest(String url, Map<String,String> additionalHeaders) {
        d3.a.a.d.m("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");

        d3.a.a.d.m("URL:" + url);
        // additionalHeaders must be non-null; an empty map skips the header block.
        if (additionalHeaders.size() > 0) {
            d3.a.a.d.m("Additional headers");
            for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
                d3.a.a.d.m(entry.getKey() + "=" + entry.getValue());
            }
        }

        d3.a.a.d.m("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");

    }
}
