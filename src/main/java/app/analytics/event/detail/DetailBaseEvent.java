package app.analytics.event.detail;

import app.analytics.event.BaseAnalyticsEvent;

/** Detail event base without additional fields */
public class DetailBaseEvent extends BaseAnalyticsEvent {

}
