package app.analytics.event;

/**
 * ComponentEvent override for page events without additional fields
 */
public class PageEvent extends ComponentEvent {
}
