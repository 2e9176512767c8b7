package app.retry;

/**
 * An HTTP call of the DAT requests that is not tied to the mobile data network: it goes out over
 * whatever network is active, through the shared client of RetryingHttpCall.
 */
public class NonMobileApiCall extends RetryingHttpCall<Object> {
}
