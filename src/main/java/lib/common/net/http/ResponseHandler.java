package lib.common.net.http;

import lib.common.async.exec.CircuitBreakerEvent;

/** Tells a host's circuit breaker whether one call's outcome counts as a failure of the host. */
public interface ResponseHandler {

    boolean isFailure(CircuitBreakerEvent event);
}
