package lib.common.async.exec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The outcome of one guarded call, handed to its CircuitBreaker: the exceptions or the named results. */
public class CircuitBreakerEvent {
    private final List<Exception> exceptions = new ArrayList<>();
    private final Map<String, Object> results = new HashMap<>();

    public void addException(Exception exception) {
        exceptions.add(exception);
    }

    public void addResult(String name, Object result) {
        results.put(name, result);
    }

    public List<Exception> getExceptions() {
        return exceptions;
    }

    public Map<String, Object> getResults() {
        return results;
    }

    /** A call failed when it ended with an exception. */
    public boolean isFailure() {
        return !exceptions.isEmpty();
    }
}
