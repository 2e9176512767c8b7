package app.sdk.result;

import com.google.gson.annotations.Expose;

/**
 * fillProtocols reads status and, on SUCCESS, parses data as ResultList JSON.
 */
public class SdkResult {

    @Expose
    public String id;

    @Expose
    public ResultType status;
    @Expose
    public String message;
    @Expose
    public String data;
    /** A client's discovery data (UAF DISCOVER_RESULT). */
    public String discoveryData;
    /** The additional data of a client's UAF message, as text. */
    public String additionalData;
}
