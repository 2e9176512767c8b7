/*
 * Starts a page view like PageStartBuilder and also records the category as the registry's
 * lastName. It leaves names, pageUuids and stringMap alone and queues its data under
 * analytics.activity.page_view_adobe.
 */
package app.analytics.page;

import app.analytics.events.Analytics;
import app.analytics.events.PageData;
import app.analytics.events.PageEvent;

import java.util.UUID;

public class PageViewTracker {

    public String currentName;
    public final String pageName;
    public String category;
    public final UUID uuid;

    public PageViewTracker(String pageName, String category) {
        this.pageName = pageName;
        this.category = category;
        PageRegistry.getInstance().uuid = UUID.randomUUID();
        this.uuid = PageRegistry.getInstance().uuid;
        PageRegistry.getInstance().lastName = category;
        PageRegistry.getInstance().putGroupUuid(this.uuid, category);
        PageRegistry.getInstance().putTimestamp(this.uuid);
    }

    public void track() {
        final Analytics analytics = Analytics.getInstance();
        String pageName = this.pageName;
        String category = this.category;
        // Set only by callers through the public field; if it is unset, the referrer is null.
        String currentName = this.currentName;
        PageEvent pageData = new PageEvent();
        pageData.setReferrer(currentName);
        PageData pageEvent = analytics.buildPageData(category, null, pageName);
        // A null result leaves only the referrer on the queued event.
        if (pageEvent != null) {
            pageData.fillFrom(pageEvent);
        }
        analytics.dispatcher.addPendingEvent("analytics.activity.page_view_adobe", pageData);
    }

}
