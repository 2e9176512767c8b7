/*
 * Records the start of a page view in PageRegistry and queues a page_view_start event. The builder
 * constructor does all the registry work. A fresh UUID becomes the registry's uuid and this
 * builder's uuid, and is stored with a start timestamp as the category's group. A second random
 * UUID is kept as the category's page UUID if none exists. The category also moves to the end of
 * names and maps to the page name. track builds page data and hands it to the events dispatcher.
 */
package app.analytics.page;

import app.analytics.events.Analytics;
import app.analytics.events.PageData;
import app.analytics.events.PageEvent;
import tracking.events.alert.AlertEvent;

import java.util.UUID;

public class PageStartEvent extends AlertEvent {
    public String pageName;
    public String category;
    public String name;

    public PageStartEvent(PageStartBuilder builder){
        this.pageName = builder.pageName;
        this.category = builder.category;
        this.name = builder.name;
    }

    public static class PageStartBuilder {
        public String name;
        public final String pageName;
        public String category;
        public final UUID uuid;

        public PageStartBuilder(String pageName, String category) {
            this.pageName = pageName;
            this.category = category;
            // uid is independent of uuid; it is only stored in pageUuids.
            final UUID uid = UUID.randomUUID();
            PageRegistry.getInstance().uuid = UUID.randomUUID();
            this.uuid = PageRegistry.getInstance().uuid;
            PageRegistry.getInstance().putGroupUuid(this.uuid, category);
            // PageViewStopBuilder later subtracts this timestamp from the current time when given
            // this category as its page name.
            PageRegistry.getInstance().putTimestamp(this.uuid);
            PageRegistry.getInstance().putPageUuid(category, uid);
            PageRegistry pageRegistry = PageRegistry.getInstance();
            // move the category to the end of the list of started pages
            synchronized (pageRegistry.names) {
                if(pageRegistry.names.contains(category)) {
                    pageRegistry.names.remove(category);
                }
                pageRegistry.names.add(category);
            }
            PageRegistry.getInstance().putString(category, pageName);

        }

        /**
         * The builder never sets name, so the referrer is null unless a caller assigns the public
         * field before track.
         */
        public void track() {
            final Analytics analytics = Analytics.getInstance();
            PageStartEvent event = new PageStartEvent(this);
            PageEvent pageData = new PageEvent();
            pageData.setReferrer(event.name);
            // When buildPageData returns null, the event is queued with only its referrer set.
            PageData pageEvent = analytics.buildPageData(event.category, null, event.pageName);
            if (pageEvent != null) {
                pageData.fillFrom(pageEvent);
            }
            analytics.dispatcher.addPendingEvent("analytics.activity.page_view_start", pageData);
        }
    }
}
