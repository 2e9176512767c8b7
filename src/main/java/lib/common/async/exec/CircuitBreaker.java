package lib.common.async.exec;

/**
 * Guards calls to a host: told the outcome of each call, it opens after failures so that later
 * calls are skipped while it is open.
 */
public interface CircuitBreaker {

    boolean isOpen();

    void notify(CircuitBreakerEvent event);
}
