package shared.common.async.breaker;

import lib.common.async.exec.CircuitBreaker;
import lib.common.async.exec.CircuitBreakerEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A circuit breaker for one address: told the outcome of each load, it opens once one of its
 * threshold components is exceeded, and stays open until reset.
 */
public class ErrorTracker implements CircuitBreaker {
    private final String address;
    private final List<ThresholdComponent> components = new ArrayList<>();
    private boolean open;

    public ErrorTracker(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public synchronized void addComponent(ThresholdComponent component) {
        components.add(component);
    }

    @Override
    public synchronized boolean isOpen() {
        return open;
    }

    @Override
    public synchronized void notify(CircuitBreakerEvent event) {
        for (ThresholdComponent component : components) {
            component.record(event);
            if (component.isExceeded()) {
                open = true;
            }
        }
    }

    /** Closes the breaker and forgets what it was told. */
    public synchronized void reset() {
        open = false;
        for (ThresholdComponent component : components) {
            component.reset();
        }
    }
}
