/*
 * Holds an Android Notification in a final field set once at construction.
 */
package app.drive.event;

import android.app.Notification;

public class NotificationContainer {
  public final Notification notification;

  public NotificationContainer(int id, Notification notification) {
    this.notification = notification;
  }
}
