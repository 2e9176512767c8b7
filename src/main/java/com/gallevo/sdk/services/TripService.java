/*
 * Foreground service for trip handling, driven by the calledFrom extra of each start intent. Codes
 * 1 and 2 show the in-drive notification and 4 shows the maybe-in-drive one. Code 5 shows a
 * caller-supplied notification marked idle, and 3 goes foreground briefly on Oreo or later, then
 * stops. Provider notifications come from a class loaded by the name given in the intent. The
 * static isForeground and notificationType record the current state for other code, such as
 * SdkAwareReceiver. Each start that gets past the early returns ends by waking threads waiting on
 * GallevoImpl2.vehicleLock.
 */
package com.gallevo.sdk.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.drive.event.NotificationContainer;
import app.drive.event.NotificationProvider;
import app.drive.callback.WakeupAlarmManager;
import app.core2.Logger2;
import app.core2.PermissionUtil;
import app.core2.SdkUtils;

import com.gallevo.sdk.detection.GallevoImpl2;

/**
 *  Service used by the SDK for trip handling. It can be moved into the foreground with a
 *  notification from the notification provider.
 */
public class TripService extends Service {

  /**
   *  Tells whether or not the trip service is running as foreground or background service
   */
  public static boolean isForeground;

  /*
   *  Tells notification type displayed in notification bar.
   */
  public static NotificationType2 notificationType;

  /**
   * IDLE has no provider notification; it marks the caller-supplied notification from start code
   * 5.
   */
  public enum NotificationType2 {
    MAYBE_IN_DRIVE,
    IN_DRIVE,
    IDLE
  }

  /**
   * Sets isForeground before promoting; only onDestroy and stop code 3 clear it.
   */
  public final void startServiceForeground(int id, Notification notification) {
    isForeground = true;
    Logger2.info("TripService", "startServiceForeground", "Making foreground service");
    notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
    startForeground(id, notification);
  }

  /**
   * Does nothing when no foreground service is needed. Otherwise it shows a provider notification
   * or throws IllegalStateException. The one exception is MAYBE_IN_DRIVE before Oreo, which may
   * show nothing.
   */
  public final void startForegroundWithProvider(NotificationType2 notificationType, String className) {
    if (!SdkUtils.isForegroundServiceNeeded(this)) {
      Logger2.info("TripService", "startDefaultServiceForeground", "ignoring startForeground call.");
      return;
    }

    NotificationProvider notificationProvider = null;

    // If the class cannot be found or instantiated, the provider stays null; this is logged below
    // and then reaches the exception branch. newInstance needs an accessible no-argument
    // constructor.
    if (className != null) {
      ClassLoader classLoader = this.getClass().getClassLoader();
      try {
        Class<?> providerClass = classLoader.loadClass(className);
        try {
          notificationProvider = (NotificationProvider) providerClass.newInstance();
        } catch (InstantiationException e) {
          notificationProvider = null;
        } catch (IllegalAccessException e) {
          notificationProvider = null;
        }
      } catch (ClassNotFoundException e) {
        notificationProvider = null;
      }
    }

    NotificationContainer notificationContainer = null;
    String methodName = null;

    // This notificationType is the parameter, which shadows the static field; the field is only
    // written further down, through the class name.
    if (notificationType != null) {
      if (notificationProvider == null) {
        Logger2.error("TripService", "getNotificationContainer",
            "Unable to instantiate GallevoNotificationProvider class");
      } else {
        switch (notificationType) {
          case MAYBE_IN_DRIVE:
            // Before Oreo no maybe-in-drive container is requested, so it stays null and takes the
            // allowed empty branch below.
            if (PermissionUtil.isOreoOrLater()) {
              methodName = "getMaybeInDriveNotificationContainer";
              notificationContainer = notificationProvider.getMaybeInDriveNotificationContainer(this);
            }
            break;
          case IN_DRIVE:
            methodName = "getInDriveNotificationContainer";
            notificationContainer = notificationProvider.getInDriveNotificationContainer(this);
            break;
          // IDLE requests nothing, so it ends in the "Unknown notification type" exception below.
          case IDLE:
            break;
          default:
            Logger2.info("TripService", "getNotificationContainer",
                "Unsupported notification type: %s", notificationType.name());
        }
        if ((methodName != null) && (notificationContainer == null)) {
          Logger2.error("TripService", "getNotificationContainer",
              "Sdk cannot move into foreground. GallevoNotificationProvider.%s call returns null.",
              methodName);
        }
      }
    }

    if ((notificationContainer != null) && (notificationContainer.notification != null)) {
      TripService.notificationType = notificationType;
      // Provider notifications always use id 1, while code 5 uses the id from the intent.
      startServiceForeground(
          1,
          notificationContainer.notification);
    } else if (!PermissionUtil.isOreoOrLater() &&
        (notificationType == NotificationType2.MAYBE_IN_DRIVE)) {
      // Nothing to do: a missing maybe-in-drive notification is allowed here.
    } else {
      // For example, IN_DRIVE with a provider that returns a null container or a null notification
      // throws here rather than running without a foreground notification.
      switch (notificationType) {
      case MAYBE_IN_DRIVE:
        throw new IllegalStateException(String.format(
            "%s returned null. Can't create foreground notification.",
            "getMaybeInDriveNotificationContainer"));
      case IN_DRIVE:
        throw new IllegalStateException(String.format(
            "%s returned null. Can't create foreground notification.",
            "getInDriveNotificationContainer"));
      default:
        throw new IllegalStateException("Unknown notification type requested " +
            notificationType);
      }
    }
  }

  @Override
  public void onDestroy() {
    // Once cleared, SdkAwareReceiver.isSdkInitialized no longer reports the SDK as initialised
    // when it runs off the SDK thread.
    TripService.isForeground = false;
    Logger2.info("TripService", "onDestroy", "Trip Service destroyed.");
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger2.info("TripService", "onStartCommand", "Started Trip Service");

    /*
     *  If the intent sent is null we return sticky, for the service to be restarted
     */
    if (intent == null) {
      return Service.START_STICKY;
    }

    if (!SdkUtils.isForegroundServiceNeeded(this)) {
      Logger2.info("TripService", "onStartCommand", "Start Trip Service called even though it's disabled in manifest");
      return Service.START_STICKY;
    }

    final int calledFrom = intent.getIntExtra("calledFrom", -1);
    /*
     * Class name of the notification provider used for the foreground notification.
     */
    String className = intent.getStringExtra("notificationProviderClassName");

    // Unknown codes, including the default of -1, skip the switch but still notify vehicleLock.
    switch (calledFrom) {
      case 1:
        startForegroundWithProvider(NotificationType2.IN_DRIVE, className);
        break;
      case 2:
        startForegroundWithProvider(NotificationType2.IN_DRIVE, className);
        break;
      case 4:
        startForegroundWithProvider(NotificationType2.MAYBE_IN_DRIVE, className);
        break;
      case 3: {
        /*
         * Without a usable stored notification type, default to the in drive notification.
         */
        if (PermissionUtil.isOreoOrLater()) {
          // For example, a last type of MAYBE_IN_DRIVE is reused, while IDLE or null falls back to
          // IN_DRIVE.
          NotificationType2 notificationType = (TripService.notificationType != null) &&
              (TripService.notificationType != NotificationType2.IDLE)
              ? TripService.notificationType
              : NotificationType2.IN_DRIVE;
          startForegroundWithProvider(notificationType, className);
        }
        // State is cleared and the wakeup alarm cancelled before stopping, so isForeground already
        // reads false before onDestroy runs.
        TripService.isForeground = false;
        TripService.notificationType = null;
        WakeupAlarmManager.getInstance().cancelAlarm(this);
        Logger2.info("TripService", "stopTripService", "Stopping trip service");
        stopSelf(startId);
        // Passing true also removes the foreground notification.
        stopForeground(true);
        break;
      }

      case 5: {
        final int notificationId = intent.getIntExtra("gallevoNotificationId", -1);
        final Notification notification = intent.getParcelableExtra("gallevoNotification");
        if (SdkUtils.isForegroundServiceNeeded(this)) {
          // Setting IDLE means a later stop code 3 falls back to IN_DRIVE instead of reusing this
          // type.
          TripService.notificationType = NotificationType2.IDLE;
          startServiceForeground(notificationId, notification);
        } else {
          Logger2.info("TripService", "startDefaultServiceForeground", "ignoring startForeground call.");
        }
        break;
      }
    }

    /*
     *  Wake up the threads waiting on the vehicleLock.
     */
    synchronized (GallevoImpl2.vehicleLock) {
      // notifyAll wakes every waiter, and it happens for every code handled in this call,
      // including unknown ones.
      GallevoImpl2.vehicleLock.notifyAll();
    }
    return Service.START_STICKY;
  }
}
