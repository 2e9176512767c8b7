package lib.common.async.exec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.net.http.ResponseHandler;

/**
 * The circuit breakers of the hosts the app talks to, one per host: a breaker opens after
 * FAILURE_LIMIT failed calls in a row (a call fails when one of the breaker's handlers says so) and stays open for OPEN_MILLIS, then lets calls through
 * again. resetAll closes every breaker (after the network or the router changed).
 */
public final class ResetUtils {

    static final int FAILURE_LIMIT = 3;
    static final long OPEN_MILLIS = 30000;

    private static final Map<String, HostBreaker> breakers = new HashMap<>();

    private ResetUtils() {
    }

    /**
     * The breaker of host, made on first use. handlers judge the outcome of each call it guards;
     * open tells whether a new breaker starts open.
     */
    public static synchronized CircuitBreaker instance(String host, List<? extends ResponseHandler> handlers,
                                                       boolean open) {
        HostBreaker breaker = breakers.get(host);
        if (breaker == null) {
            breaker = new HostBreaker(handlers);
            if (open) {
                breaker.openedAt = System.currentTimeMillis();
            }
            breakers.put(host, breaker);
        }
        return breaker;
    }

    /** Whether any host's breaker is open now. */
    public static synchronized boolean isAnyOpen() {
        for (HostBreaker breaker : breakers.values()) {
            if (breaker.isOpen()) {
                return true;
            }
        }
        return false;
    }

    /** Closes every breaker and forgets its failures. */
    public static synchronized void resetAll() {
        for (HostBreaker breaker : breakers.values()) {
            breaker.reset();
        }
    }

    private static final class HostBreaker implements CircuitBreaker {
        private final List<? extends ResponseHandler> handlers;
        private int failures;
        private long openedAt = -1;

        HostBreaker(List<? extends ResponseHandler> handlers) {
            this.handlers = handlers;
        }

        private boolean failed(CircuitBreakerEvent event) {
            if (handlers == null || handlers.isEmpty()) {
                return event.isFailure();
            }
            for (ResponseHandler handler : handlers) {
                if (handler.isFailure(event)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public synchronized boolean isOpen() {
            if (openedAt < 0) {
                return false;
            }
            if (System.currentTimeMillis() - openedAt >= OPEN_MILLIS) {
                reset();
                return false;
            }
            return true;
        }

        @Override
        public synchronized void notify(CircuitBreakerEvent event) {
            if (!failed(event)) {
                failures = 0;
                return;
            }
            failures++;
            if (failures >= FAILURE_LIMIT && openedAt < 0) {
                openedAt = System.currentTimeMillis();
            }
        }

        synchronized void reset() {
            failures = 0;
            openedAt = -1;
        }
    }
}
