/*
 * Mutable carrier that LifecycleEvent.dispatch fills according to the event name and that
 * AdvertisingInfoThread updates before EventTracker builds the event.
 */
package app.analytics.events;

import app.analytics.event.BaseAnalyticsEvent;

public class LifecycleEventData extends BaseAnalyticsEvent {
    public PageInfo pageInfo;
    public Long elapsedTime;
    public String deepLinkUrl;
    public String deepLinkSource;
    public String deepLinkType;
    public boolean foreground;
    public boolean loaded;
    public String pageTitle;
    public EmptyClickEvent clickEvent;
    public String contentKey;
    public String positionText;
    public boolean advertisingId;

}
