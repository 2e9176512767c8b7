// Stand-in for NanoHTTPD's Response under its shrunk name b3.e.a.a.g.c: a fixed-length answer (b makes one; field e holds extra headers); hands on to a served NanoHTTPD response.
package b3.e.a.a.g;

import java.util.LinkedHashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class c {
    public final Map<String, String> e = new LinkedHashMap<>();
    private final d status;
    private final String mimeType;
    private final String text;

    private c(d status, String mimeType, String text) {
        this.status = status;
        this.mimeType = mimeType;
        this.text = text;
    }

    /** newFixedLengthResponse(status, mimeType, text) */
    public static c b(d status, String mimeType, String text) {
        return new c(status, mimeType, text);
    }

    /** The served response with the headers added here. */
    public NanoHTTPD.Response toServed() {
        NanoHTTPD.Response response = NanoHTTPD.newFixedLengthResponse(status.served, mimeType, text);
        for (Map.Entry<String, String> header : e.entrySet()) {
            response.addHeader(header.getKey(), header.getValue());
        }
        return response;
    }
}
