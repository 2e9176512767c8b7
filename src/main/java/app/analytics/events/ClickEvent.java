/*
 * Collects the details of one tap or click and turns them into a user-action event. dispatch reads
 * page ids from the shared registry, builds a ClickEventData with page attributes and optional
 * card identity, adds fields that depend on the event name, then queues the event on the shared
 * EventTracker while holding its lock.
 */
package app.analytics.events;

import app.analytics.event.base.ClientEventBase;
import app.analytics.page.PageRegistry;
import app.log2.AppLogger;
import app.store.ClickDetails;
import app.store.PageAttributes;

import java.util.UUID;

public class ClickEvent {
    public String label;
    public String detail;
    public boolean switchOn;
    public String sourceScreen;
    public String referrer;
    public String target;
    public String source;
    public String pageName;
    public String pageId;
    public String pageTitle;
    public String eventName;
    public String alertName;
    public String iconName;
    public String extra;

    /**
     * The arguments land crosswise: click goes to pageId, screen to pageTitle and title to
     * pageName, and dispatch reads them back with the same mapping.
     */
    public ClickEvent(String event, String click, String screen, String title) {
        pageId = click;
        pageTitle = screen;
        pageName = title;
        eventName = event;
    }

    /**
     * All fields are first copied into locals. The payload's element location is pageTitle and its
     * control name is pageId, so new ClickEventData(screen, click) puts screen first.
     */
    public void dispatch() {
        Analytics analytics = Analytics.getInstance();
        String event = eventName;
        String click = pageId;
        String screen = pageTitle;
        String title = pageName;
        String ref = referrer;
        String targ = target;
        String sour = source;
        String lab = label;
        String det = detail;
        String icon = iconName;
        String alert = alertName;
        boolean state = switchOn;
        String sourceScreen = this.sourceScreen;

        ClickEventData payload = new ClickEventData(screen, click);
        String pageName = title;
        // Without an explicit page name the registry's current page is used for every id lookup
        // below.
        if (pageName == null) {
            pageName = analytics.tracker.currentName;
        }
        // The group id is the registry's current uuid, not a lookup by page name as in
        // Analytics.buildPageData.
        UUID groupId = analytics.tracker.uuid;
        UUID pageId = analytics.tracker.getUuid(pageName);
        UUID parentID = analytics.tracker.getPageUuid(pageName);
        PageData page = new PageData(groupId, pageName, pageId, parentID);

        page.setName(PageRegistry.getInstance().getName(pageName));
        page.setType(PageRegistry.getInstance().getString(pageName));

        PageAttributes pageinfo = new PageAttributes();
        pageinfo.putGroupId(page.getGroupId());
        pageinfo.putPageUuid(page.getPageUuid());
        pageinfo.putName(page.getName());
        pageinfo.putId(page.getId());
        pageinfo.putType(page.getType());
        payload.setPage(pageinfo);

        payload.sourceScreen = sourceScreen;
        // Card identity is only attached when a referrer is set; target and source are copied, and
        // element location is always null.
        if (ref != null) {
            ClickDetails source =
                    new EmptyClickEvent(ref, targ, sour, null);
            ClickDetails clickEvent = new ClickDetails();
            clickEvent.putReferrer(source.getReferrer());
            clickEvent.putType(source.getType());
            clickEvent.putSource(source.getSource());
            clickEvent.putElementLocation(source.getElementLocation());
            payload.setCardIdentity(clickEvent);
        }

        if (lab != null) {
            payload.label = lab;
        }

        if (det != null) {
            payload.detail = det;
        }

        // This switch runs outside the try block, so a null event name throws a
        // NullPointerException to the caller and nothing is queued; names not listed add no extra
        // fields.
        switch (event) {
            case "analytics.useraction.icon_click":
                if (icon != null){
                    payload.iconName = icon;
                }
                // For icon clicks the screen name is pageId, the value also used as the control
                // name.
                payload.screenName= click;
                break;

            case "analytics.useraction.switch_click":
                payload.switchState = String.valueOf(state);
                break;

            case "analytics.useraction.alert_click":
                if (alert != null) {
                    payload.targetName = alert;
                }
                break;
        }

        // Locking the dispatcher is the same lock EventData.send and LifecycleEvent.dispatch take,
        // so queue updates do not interleave; a failure while creating or queueing is logged at
        // info level and the event is dropped.
        synchronized (analytics.dispatcher) {
            try {
                ClientEventBase c = EventTracker.createUserActionEvent(event, payload);
                analytics.dispatcher.addPendingEvent(event, c);
            } catch (Exception e) {
                AppLogger.info("handleClickEvent: %s", e.getMessage());
            }
        }

    }
}
