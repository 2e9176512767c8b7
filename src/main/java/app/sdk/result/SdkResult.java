package app.sdk.result;

/**
 * fillProtocols reads status and, on SUCCESS, parses data as ResultList JSON.
 */
public class SdkResult {

    @b.l.f.o.a
    public String id;

    @b.l.f.o.a
    public ResultType status;
    @b.l.f.o.a
    public String message;
    @b.l.f.o.a
    public String data;
    /** A client's discovery data (UAF DISCOVER_RESULT). */
    public String discoveryData;
    /** The additional data of a client's UAF message, as text. */
    public String additionalData;
}
