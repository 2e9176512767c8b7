package shared.common.async.breaker;

import lib.common.async.exec.CircuitBreakerEvent;

/**
 * Decides when an ErrorTracker opens: after at least failureCount calls were reported, of which
 * at least the share failureRate (0 to 1) failed.
 */
public class ThresholdComponent {
    private int failureCount = 1;
    private double failureRate = 1d;
    private int calls;
    private int failures;

    public void setThresholds(int failureCount, double failureRate) {
        this.failureCount = failureCount;
        this.failureRate = failureRate;
    }

    void record(CircuitBreakerEvent event) {
        calls++;
        if (event.isFailure()) {
            failures++;
        }
    }

    boolean isExceeded() {
        return calls >= failureCount && calls > 0 && (double) failures / calls >= failureRate;
    }

    void reset() {
        calls = 0;
        failures = 0;
    }
}
