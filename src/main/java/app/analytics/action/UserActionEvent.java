/*
 * Turns a named user click into a NotificationPayload and queues it through the dispatcher of the
 * app.analytics.events Analytics singleton. This is not the app.analytics.Analytics class set up
 * by init.
 */
package app.analytics.action;

import app.analytics.events.Analytics;
import app.analytics.events.EventTracker;
import app.store.model.NotificationPayload;

import java.util.Date;
import java.util.UUID;

public class UserActionEvent extends NotificationPayload {

    /**
     * Private, so events come only from ClickEventBuilder.send; title, body and destination
     * receive name, sessionId and extra, and notification data is always null.
     */
    private UserActionEvent(final ClickEventBuilder nb) {
        this.setNotificationTitle(nb.name);
        this.setNotificationBody(nb.sessionId);
        this.setNotificationDestination(nb.extra);
        this.setNotificationData(null);
    }

    public static class ClickEventBuilder {
        @SuppressWarnings("WeakerAccess")
        public String sessionId;
        public String extra;
        public String name;

        public ClickEventBuilder(String name){
            this.name = name;
        }

        /**
         * Queued through addPendingEvent under "analytics.useraction.notification_click", with the
         * trace info, a fresh random client event id and the do-not-sell flag set to false.
         */
        public void send() {
            // getInstance belongs to app.analytics.events.Analytics, which owns the dispatcher
            // used below; the send fails if that dispatcher is null.
            final Analytics analytics = Analytics.getInstance();
            UserActionEvent event = new UserActionEvent(this);
            EventTracker dispatcher = analytics.dispatcher;
            event.setSessionInfo(EventTracker.buildTraceInfo());
            app.analytics.Analytics analyticsInstance = app.analytics.Analytics.instance;
            event.setDoNotSellFlag(Boolean.FALSE);
            new Date();
            event.setClientEventId(UUID.randomUUID().toString());
            dispatcher.addPendingEvent("analytics.useraction.notification_click", event);
        }
    }
}
