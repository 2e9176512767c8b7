/*
 * Ends a page view: it measures the time since the matching start, queues a page_view_stop event
 * carrying that duration, and removes the page's entries from PageRegistry. The start timestamp is
 * found through the group UUID stored under a start builder's category, so pageName here must
 * equal that category. send fills the page data and enqueues it while holding the dispatcher's
 * lock, then clears pageUuids and uuidByName for the name.
 */
package app.analytics.pageview;

import app.analytics.events.Analytics;
import app.analytics.events.EventTracker;
import app.analytics.events.PageData;
import app.analytics.events.PageEvent;
import app.analytics.page.PageRegistry;
import tracking.events.alert.CounterEvent;

import java.util.Date;
import java.util.UUID;

public class PageViewStopEvent extends CounterEvent {

    public String pageId;
    public String pageName;
    /**
     * Despite the name, holds elapsed milliseconds since the start, not a start time.
     */
    public Long startTime;
    public String referrer;

    public PageViewStopEvent(PageViewStopBuilder builder){
        this.pageId = builder.pageId;
        this.pageName = builder.pageName;
        this.startTime = builder.startTime;
        this.referrer = builder.referrer;
    }

    public static class PageViewStopBuilder {

        public String referrer;
        public String pageId;
        public String pageName;
        public Long startTime;

        /**
         * Example: a start stamped at 1,000,000 ms and this builder at 1,004,500 ms give 4,500. A
         * missing group UUID or an already removed timestamp makes the subtraction unbox null,
         * which the catch turns into 0.
         */
        public PageViewStopBuilder(String pageId, String pageName) {
            this.pageId = pageId;
            this.pageName = pageName;
            try {
                this.startTime = System.currentTimeMillis()
                        - PageRegistry.getInstance().removeTimestamp(PageRegistry.getInstance().getGroupUuid(pageName));
            } catch (NullPointerException n) {
                // no start time was recorded for this page
                this.startTime = (long)0;
            }
        }

        public void send() {
            final Analytics analytics = Analytics.getInstance();
            PageViewStopEvent event = new PageViewStopEvent(this);
            PageEvent pageData = new PageEvent();
            pageData.setReferrer(event.referrer);
            // Page name goes first and page id third, the same positions where the start builders
            // pass category and page name.
            PageData pageEvent = analytics.buildPageData(event.pageName, null, event.pageId);
            if (pageEvent != null) {
                pageData.fillFrom(pageEvent);
            }
            // The elapsed duration travels in the sequenceNumber field.
            pageData.sequenceNumber = event.startTime;
            EventTracker dispatcher = analytics.dispatcher;
            // Holding the dispatcher's monitor keeps the filling and the enqueue from interleaving
            // with other code that locks the same dispatcher.
            synchronized (dispatcher) {
                pageData.sequenceNumber = pageData.sequenceNumber;
                pageData.setTimestamp(pageData.getTimestamp());
                pageData.setComponentInfo(EventTracker.buildAppInfo());
                pageData.setSessionInfo(EventTracker.buildTraceInfo());
                app.analytics.Analytics analyticsInstance = app.analytics.Analytics.instance;
                pageData.setDoNotSellFlag(Boolean.FALSE);
                new Date();
                pageData.setClientEventId(UUID.randomUUID().toString());
                dispatcher.addPendingEvent("analytics.activity.page_view_stop", pageData);
            }
            // Removing the page UUID lets the next start for this name store a fresh one, since
            // putPageUuid keeps existing entries. groupUuids, names and stringMap keep theirs.
            PageRegistry pageRegistry = PageRegistry.getInstance();
            String stoppedPage = event.pageName;
            synchronized (pageRegistry.pageUuids) {
                if (pageRegistry.pageUuids.containsKey(stoppedPage)) {
                    pageRegistry.pageUuids.remove(stoppedPage);
                }
            }
            PageRegistry registry = PageRegistry.getInstance();
            String stoppedName = event.pageName;
            synchronized (registry.uuidByName) {
                if (registry.uuidByName.containsKey(stoppedName)) {
                    registry.uuidByName.remove(stoppedName);
                }
            }
        }
    }
}
