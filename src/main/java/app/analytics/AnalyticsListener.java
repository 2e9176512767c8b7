/*
 * Callback contract for analytics listeners; Analytics.dispatch uses only onEvent, passing the
 * event id.
 */
package app.analytics;

import app.analytics.event.payload.EventEnvelope;

import java.util.Map;

public interface AnalyticsListener {

    void onEvent(String eventId);

    void onEventWithParams(String eventId, Map<String, String> params);

    boolean accept(EventEnvelope event);
}
