/*
 * Turns an app lifecycle change into an analytics event. dispatch copies the public fields into a
 * LifecycleEventData, attaches page info, elapsed time and other extra fields depending on the
 * event name, then, holding the EventTracker lock, records foreground starts as startup events and
 * queues every other name. Foreground start and stop are also passed to the registered listeners
 * afterwards.
 */
package app.analytics.events;

import app.analytics.event.base.ClientEventBase;
import app.analytics.AnalyticsListener;
import app.analytics.page.PageRegistry;
import app.log2.AppLogger;

import java.util.UUID;

/**
 * Event which is dispatched on application lifecycle changes.
 */
public class LifecycleEvent {

    /**
     * Sent as text in positionText, but only for page_fetch_stop.
     */
    public int position;
    public String pageLabel;
    /**
     * Becomes the component id of the event data.
     */
    public String payload;
    public String details;
    public PageRegistry tracker = PageRegistry.getInstance();
    public String eventName;
    public String pageName;
    public boolean foreground;
    public String contentKey;
    /**
     * Only copied to the data for stop-type events; elapsedSince can supply the value.
     */
    public Long elapsedTime;
    public UUID componentId;

    public void dispatch() {
        Analytics analytics = Analytics.getInstance();
        String event = eventName;
        Long elapsed = elapsedTime;
        String page = pageName;
        int pos = position;
        String key = contentKey;
        boolean fore = foreground;
        String label = pageLabel;
        String ref = payload;
        LifecycleEventData data = new LifecycleEventData();
        // Every lifecycle event carries the component id, including service_start.
        data.setComponentId(ref);
        String elementName = event;
        // service_start skips all extra fields and is sent with only the component id.
        if (!event.equals("analytics.lifecycle.service_start")) {
            switch (event) {
                // Page info is attached only when the registry has both a type string and a uuid
                // for the page; otherwise pageInfo stays null.
                case "analytics.lifecycle.page_fetch_start":
                case "analytics.lifecycle.page_fetch_stop":
                case "analytics.lifecycle.card_load_start":
                case "analytics.lifecycle.card_load_stop": {
                    PageInfo pageinfo = null;
                    if (page != null) {
                        try {
                            String news = analytics.tracker.getString(page);
                            UUID pageId = analytics.tracker.getUuid(page);
                            if (news != null && pageId != null) {
                                UUID parentID = analytics.tracker.getPageUuid(page);
                                pageinfo = new PageInfo(page, pageId, parentID);
                                pageinfo.setPageType(news);
                                pageinfo.setName(page);
                                pageinfo.setLayout(null);
                            }
                        } catch (Exception e) {
                            AppLogger.logThrowable(e);
                        }
                    }
                    data.pageInfo = pageinfo;
                }
            }

            // Card load events get a click-details object with every field null.
            if (event.equals("analytics.lifecycle.card_load_start") || event.equals("analytics.lifecycle.card_load_stop")) {
                EmptyClickEvent clickEvent = new EmptyClickEvent(null, null, null, null);
                data.clickEvent = clickEvent;
            }

            // Only stop-type events carry a duration; start events leave elapsedTime null.
            switch (elementName) {
                case "analytics.lifecycle.activity_destroy":
                case "analytics.lifecycle.service_stop":
                case "analytics.lifecycle.foreground_stop":
                case "analytics.lifecycle.page_fetch_stop":
                case "analytics.lifecycle.card_load_stop":
                    data.elapsedTime = elapsed;
                    break;
            }

            switch (elementName) {
                case "analytics.lifecycle.deeplink":
                    // Deep link fields are always set to null here.
                    data.deepLinkUrl = null;
                    data.deepLinkSource = null;
                    data.deepLinkType = null;
                    break;

                case "analytics.lifecycle.foreground_start":
                    data.foreground = fore;
                    data.pageTitle = label;
                    break;

                case "analytics.lifecycle.card_load_stop":
                    data.loaded = true;
                    break;

                case "analytics.lifecycle.page_fetch_stop":
                    // For example, a position of 3 is sent as "3".
                    data.positionText = Integer.toString(pos);
                    data.contentKey = key;
                    break;
            }
        }

        synchronized (analytics.dispatcher) {
            try {
                // foreground_start goes through recordStartupEvents instead of being queued
                // directly; errors are logged at info level and the event is dropped.
                if ("analytics.lifecycle.foreground_start".equals(elementName)){
                    analytics.dispatcher.recordStartupEvents(elementName, data);
                } else {
                    ClientEventBase payload = EventTracker.createLifecycleEvent(elementName, data);
                    analytics.dispatcher.addPendingEvent(elementName, payload);
                }

            } catch (Exception e) {
                AppLogger.info("handleLifecycleEvent: %s", e.getMessage());
            }
        }

        // Listeners are called after the lock is released and with null params, so they never
        // block the queue.
        if (elementName.equals("analytics.lifecycle.foreground_start") || elementName.equals("analytics.lifecycle.foreground_stop")) {
            if (app.analytics.Analytics.listeners.size() > 0) {
                for (AnalyticsListener listener : app.analytics.Analytics.listeners)
                    listener.onEventWithParams(elementName,null);
            }
        }

    }

    /**
     * Takes the start time stored for the component and returns the milliseconds since then, or 0
     * when none is stored; for example a start of 1000 and a current time of 1450 give 450.
     */
    public final Long elapsedSince(UUID component) {
        Long start = tracker.removeTimestamp(component);
        return start != null ? System.currentTimeMillis() - start.longValue() : 0;
    }
}
