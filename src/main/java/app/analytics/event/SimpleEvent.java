package app.analytics.event;

/**
 * Blank content model for logging analytics data
 */
public class SimpleEvent extends BaseAnalyticsEvent {
}
