package lib.common.net.http;

import lib.common.async.exec.CircuitBreakerEvent;

/** A call fails its host when it ended with an exception (no answer); any answer counts as reached. */
public class DefaultResponseHandler implements ResponseHandler {

    @Override
    public boolean isFailure(CircuitBreakerEvent event) {
        return event.isFailure();
    }
}
