package session.payload;

import app.analytics.event.BaseAnalyticsEvent;

/**
 * An analytics event about the session itself; it carries only the common event fields.
 */
public class SessionEventPayload extends BaseAnalyticsEvent {
}
