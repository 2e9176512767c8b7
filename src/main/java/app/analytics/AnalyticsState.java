package app.analytics;

/**
 * The analytics state shared by the whole app: the tracking id that card views carry while one
 * is known (null otherwise).
 */
public final class AnalyticsState {

    private static final AnalyticsState INSTANCE = new AnalyticsState();

    private volatile String trackingId;

    private AnalyticsState() {
    }

    public static AnalyticsState getInstance() {
        return INSTANCE;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
