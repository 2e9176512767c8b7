/*
 * Mapping function for a reactive chain that ignores its input and, on each call, asks the
 * detector's permission source for a location, logging each poll.
 */
package app.location;

import java.util.Objects;

public final class LocationPollFunction implements io.reactivex.functions.Function {
    public final MockLocationDetector detector;

    @Override
    public final Object apply(Object obj) {
        MockLocationDetector mockLocationDetector = this.detector;
        // Fails fast with a NullPointerException if the function was built without a detector.
        Objects.requireNonNull(mockLocationDetector);
        timber.log.Timber.d("polling for new location", new Object[0]);
        return mockLocationDetector.permissionSource.getLocation();
    }

    public LocationPollFunction(MockLocationDetector detector) {
        this.detector = detector;
    }
}
