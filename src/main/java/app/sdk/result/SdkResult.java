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
}
