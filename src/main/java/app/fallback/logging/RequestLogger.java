/*
 * Writes a verbose-level trace of an outgoing request through Timber: the URL and, when present,
 * each extra header, framed by marker lines so a single request stands out in the log.
 */
package app.fallback.logging;

import java.util.Map;

import s2.s.a0;

public class RequestLogger extends a0 {
    /**
     * Sends the URL and each header as key=value to Timber.v between marker lines.
     */
    public void logRequest(String url, Map<String,String> additionalHeaders) {
        timber.log.Timber.v("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");

        timber.log.Timber.v("URL:" + url);
        // An empty header map skips the heading; the map must be non-null.
        if (additionalHeaders.size() > 0) {
            timber.log.Timber.v("Additional headers");
            for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
                timber.log.Timber.v(entry.getKey() + "=" + entry.getValue());
            }
        }

        timber.log.Timber.v("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");

    }
}
