// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging; not used from Maven Central because its
// Play services dependencies would replace the stand-ins the app's short names need).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final String messageId;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, String messageId, Map<String, String> data, Notification notification) {
        this.from = from;
        this.messageId = messageId;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
