/*
 * Notification payload that extends RemRequest directly, not ParentPayload, and carries a title, a
 * body, a destination and a list of extra data, all set through void setters.
 */
package app.store.model;

import app.rem.payload.RemRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** For Notification Service*/
public class NotificationPayload extends RemRequest {
    public NotificationPayload() {
    }

    @SerializedName("notification_title")
    @Expose
    private String notificationTitle;

    @SerializedName("notification_body")
    @Expose
    private String notificationBody;

    @SerializedName("notification_destination")
    @Expose
    private String notificationDestination;

    /**
     * The elements are untyped Objects, so Gson serializes each one by its runtime class; the list
     * is stored by reference, not copied.
     */
    @SerializedName("notification_data")
    @Expose
    private List<Object> notificationData = null;

    /**
     * These setters return void, so each one needs its own statement.
     */
    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public void setNotificationData(List<Object> notificationData) {
        this.notificationData = notificationData;
    }

    public void setNotificationDestination(String notificationDestination) {
        this.notificationDestination = notificationDestination;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }
}
