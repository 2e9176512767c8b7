package app.analytics.event;

/**
 * BaseAnalyticsEvent override for component related data
 */

public class ComponentEvent extends BaseAnalyticsEvent {
}
