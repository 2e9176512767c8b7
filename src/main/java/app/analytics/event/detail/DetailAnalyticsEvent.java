package app.analytics.event.detail;

import app.analytics.event.BaseAnalyticsEvent;

/** Detail analytics event without additional fields */
public class DetailAnalyticsEvent extends BaseAnalyticsEvent {

}
