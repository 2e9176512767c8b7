package app.drive.event;

import android.content.Context;

/**
 * Provides the notifications for the drive detection states.
 */
public interface NotificationProvider {

  /**
   * @return the notification container for waiting for a drive
   */
  NotificationContainer getWaitingForDriveNotificationContainer(
      Context context);

  /**
   * @return the notification container for a possible drive
   */
  NotificationContainer getMaybeInDriveNotificationContainer(
      Context context);

  /**
   * @return the notification container for an ongoing drive
   */
  NotificationContainer getInDriveNotificationContainer(
      Context context);
}
