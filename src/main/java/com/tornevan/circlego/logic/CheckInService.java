/*
 * Runs as an Android service that keeps a watchdog going and connects system events to it through
 * static receivers and a Wi-Fi network callback: USB state, connectivity, screen, time zone and
 * network availability. The receivers, the callback and both worker threads are held in static
 * fields, so each register or start call reuses the same instance across service instances. A USB
 * connection starts a short-polling checker that reads the developer-settings flag and sends at
 * most one notification per 24 hours, keeping the send time in CircleGoDB. The lifecycle callbacks
 * route into WatchdogHelper. onTaskRemoved always broadcasts a restart intent; onDestroy does so
 * only when a token exists and the app is registered.
 */
package com.tornevan.circlego.logic;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import com.telleria.circlehome.net.HWClient;
import com.tornevan.circlego.data.CircleGoDB;
import com.telleria.circlehome.net.CircleMediator;
import com.tornevan.circlego.net.ConnectivityEventReceiver;
import com.tornevan.core.util.Logger2;
import com.tornevan.core.util.Validation;

import lib.common.client.util.AppStateHelper;
import com.telleria.circlehome.model.app.auth.TokenStore;
import lib.common.core.async.AsyncCallback;

public class CheckInService extends Service {
  private static final String logTag = CheckInService.class.getCanonicalName();

  private static Thread debugCheckerThread = null;
  /**
   * A connected=true extra starts the developer-settings checker with the application context, and
   * false stops it; the watchdog is started for every action this receiver gets, not only
   * USB_STATE.
   */
  private static BroadcastReceiver usbEventReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      Logger2.d(logTag, "mUSBEventReceiver onReceive " + action);
      if ("android.hardware.usb.action.USB_STATE".equalsIgnoreCase(action)) {
        boolean connected = intent.getExtras().getBoolean("connected");
        if (connected) {
          startDebugChecker(context.getApplicationContext());
        } else {
          stopDebugChecker();
        }
      }
      WatchdogHelper.startWatchdog(context, true);
    }
  };
  /**
   * Hands every received action to ConnectivityEventReceiver with no filtering of its own.
   */
  private static BroadcastReceiver connectivityEventReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      Logger2.d(logTag, "registerConnectivityReceiver action=" + action);
      ConnectivityEventReceiver.handleConnectivityEvent(context, intent);
    }
  };
  private static BroadcastReceiver screenEventReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      Logger2.d(logTag, "registerScreenEventReceiver action=" + action);
      // The filter also includes SCREEN_OFF, but that action is only logged here; only SCREEN_ON
      // starts the watchdog.
      if (Intent.ACTION_SCREEN_ON.equals(action)) {
        WatchdogHelper.startWatchdog(context, true, 240L, true);
      }
    }
  };
  private static TimeZoneEventReceiver timeZoneEventReceiver = new TimeZoneEventReceiver();
  private static ConnectivityManager.NetworkCallback networkCallback = null;

  /**
   * On API levels below 26 this does nothing, neither removing nor adding the receiver.
   * Unregistering first, and ignoring the IllegalArgumentException when nothing was registered,
   * keeps repeated calls from registering twice and lets register=false act as a plain removal.
   */
  public static void registerConnectivityEventReceiver(Context context, boolean register) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Logger2.d(logTag, "registerConnectivityEventReceiver " + register);
      try {
        context.unregisterReceiver(connectivityEventReceiver);
      } catch (IllegalArgumentException e) {
        Logger2.d(logTag, "registerConnectivityEventReceiver: not registered");
      }
      if (register) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityEventReceiver, filter);
        Logger2.d(logTag, "registerConnectivityEventReceiver: registered");
      }
    }
  }

  /**
   * The callback is built only once, so it keeps the context from the first call even when later
   * calls pass another one. It is unregistered and then registered again so that calling this
   * repeatedly leaves a single registration. Each Wi-Fi network that becomes available triggers
   * reportVirtualDevice, whose outcome is only logged.
   */
  public static void registerNetworkCallback(final Context context) {
    Logger2.d(logTag, "registerNetworkCallback");
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The request is limited to Wi-Fi transport, so the callback does not fire for mobile-only
    // networks.
    NetworkRequest networkRequest = new NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
    if (connectivityManager == null) {
      Logger2.d(logTag, "registerNetworkCallback: connectivityManager null");
      return;
    }
    if (networkCallback == null) {
      networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override public void onAvailable(Network network) {
          Logger2.d(logTag, "registerNetworkCallback: onAvailable: reportVirtualDevice");
            HWClient.reportVirtualDevice(context, new AsyncCallback<String>() {
              @Override public void onFailure(Throwable thrown) {
                Logger2.d(logTag, "registerNetworkCallback: reportVirtualDevice: onFailure: " +
                    thrown.getMessage());
              }

              @Override public void onSuccess(String result) {
                Logger2.d(logTag, "registerNetworkCallback: reportVirtualDevice: onSuccess: " +
                    result);
              }
            });
        }

      };
    }
    try {
      connectivityManager.unregisterNetworkCallback(networkCallback);
    } catch (IllegalArgumentException e) {
      Logger2.d(logTag, "registerNetworkCallback: not registered");
    }
    connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
  }

  /**
   * Uses the same remove-then-add pattern as the other receivers, so register=false leaves the
   * screen receiver unregistered.
   */
  public static void registerScreenEventReceiver(Context context, boolean register) {
    Logger2.d(logTag, "registerScreenEventReceiver");
    Logger2.d(logTag, "registerScreenEventReceiver " + register);
    try {
      context.unregisterReceiver(screenEventReceiver);
    } catch (IllegalArgumentException e) {
      Logger2.d(logTag, "registerScreenEventReceiver: not registered");
    }
    if (register) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_SCREEN_ON);
      filter.addAction(Intent.ACTION_SCREEN_OFF);
      context.registerReceiver(screenEventReceiver, filter);
      Logger2.d(logTag, "registerScreenEventReceiver: registered");
    }
  }

  /**
   * This method has no register flag: it always ends with the receiver registered, so it cannot be
   * used on its own to remove it.
   */
  public static void registerTimeZoneEventReceiver(Context context) {
    try {
      context.unregisterReceiver(timeZoneEventReceiver);
    } catch (IllegalArgumentException e) {
      Logger2.d(logTag, "registerTimeZoneEventReceiver: not registered");
    }
    IntentFilter intent = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
    context.registerReceiver(timeZoneEventReceiver, intent);
  }

  public static void registerUSBReceiver(Context context, boolean register) {
    Logger2.d(logTag, "registerUSBReceiver " + register);
    try {
      context.unregisterReceiver(usbEventReceiver);
    } catch (IllegalArgumentException e) {
      Logger2.d(logTag, "registerUSBReceiver: not registered");
    }
    if (register) {
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.hardware.usb.action.USB_STATE");
      context.registerReceiver(usbEventReceiver, filter);
      Logger2.d(logTag, "registerUSBReceiver: registered");
    }
  }

  /**
   * Non-null from start until the loop itself ends; the thread clears it, so a new one can only
   * start after the old one has finished.
   */
  private static Thread checkInThread = null;

  /**
   * Calls the watchdog and then sleeps 120000 ms, repeating until interrupted; a call made while
   * the field is set does nothing. After stopCheckInThread, the loop ends at the next check of the
   * interrupt flag.
   */
  public static void startCheckInThread(final Context context) {
    if (checkInThread != null) {
      Logger2.d(logTag, "startCheckInThread thread already running");
      return;
    }
    checkInThread = new Thread() {
      public void run() {
        while (!isInterrupted()) {
          WatchdogHelper.startWatchdog(context, true, true);
          takeANap();
        }
        Logger2.d(logTag, "sCheckInThread interrupt, stopping.");
        checkInThread = null;
      }

      private void takeANap() {
        Logger2.d(logTag, "sCheckInThread start sleep");
        try {
          Thread.sleep(120000);
        } catch (InterruptedException e) {
          Logger2.w(logTag, "sCheckInThread sleep interrupted.", e);
          // Thread.sleep clears the interrupt flag when it throws; setting it again lets the while
          // condition see it and leave the loop.
          Thread.currentThread().interrupt();
        }
        Logger2.d(logTag, "sCheckInThread end sleep");
      }
    };
    checkInThread.start();
  }

  /**
   * Polls every 2000 ms while the developer-settings value is 0. Once the value is nonzero, it
   * keeps polling if the last notification is under 86400000 ms old, and otherwise sends one
   * notification and exits. The field stays set after the thread ends on its own; only
   * stopDebugChecker clears it, so a later start first needs a USB disconnect.
   */
  private static void startDebugChecker(final Context context) {
    if (debugCheckerThread != null) {
      Logger2.d(logTag, "startDebugChecker thread already running");
      return;
    }
    debugCheckerThread = new Thread() {
      public void run() {
        while (true) {
          if (isInterrupted()) {
            Logger2.d(logTag, "sDebugChecker interrupt, stopping.");
            break;
          }
          int adbEnabled = Settings.Global.getInt(context.getContentResolver(),
              Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
          Logger2.v(logTag, "sDebugChecker adb=" + adbEnabled);
          // Both branches only continue when not interrupted; an interrupt during a nap falls
          // through to the break below and ends the thread.
          if (adbEnabled == 0) { // 1 is enabled
            takeANap();
            if (!isInterrupted()) {
              continue;
            }
          } else if (!isInterrupted()) { // check an extra time before building up a message to send.
            final CircleGoDB circleGoDB = CircleGoDB.instance(context);
            // The default of 0 stands for never notified, so delay equals the current epoch time,
            // far above 86400000, and the first detection notifies at once.
            final long circleDevOptNotificationTime =
                circleGoDB.getLongValue("devOptionsNotificationTimeMs", 0L);
            final long current = System.currentTimeMillis();
            // 24 * 60 * 60 * 1000 ms
            long delay = current - circleDevOptNotificationTime;
            // Example: a stored time of 1000000 and a current time of 80000000 give a delay of
            // 79000000, which is below 86400000, so the thread naps and checks again.
            if (delay < 86400000L) {
              Logger2.v(logTag, "Ignoring devopt push, too soon.");
              takeANap();
              if (!isInterrupted()) {
                continue;
              }
            } else {
              DevOptionsNotifier.notifyDevOptionsEnabled(context, new CircleMediator.ResultListener() {
                @Override public void onResult(String result) {
                  Logger2.d(logTag, "notifyDevOptionsEnabled " + result);
                  // save the time of the notification
                  circleGoDB.storeValue("devOptionsNotificationTimeMs", String.valueOf(current));
                }

                @Override public void onError(String thrown) {
                  Logger2.w(logTag, "notifyDevOptionsEnabled " + thrown);
                }
              });
            }
          }
          // the checker stops once a notification was sent or it was interrupted
          break;
        }
        Logger2.d(logTag, "sDebugChecker returning");
      }

      private void takeANap() {
        Logger2.v(logTag, "sDebugChecker start sleep");
        try {
          Thread.sleep(2000);
        } catch (InterruptedException e) {
          Logger2.w(logTag, "sDebugChecker sleep interrupted.", e);
          Thread.currentThread().interrupt();
        }
        Logger2.v(logTag, "sDebugChecker end sleep");
      }
    };
    debugCheckerThread.start();
  }

  public static void stopCheckInThread() {
    // If the thread is already interrupted but has not exited yet, this returns at once. The field
    // is left for the thread to clear when it exits.
    if (checkInThread == null || checkInThread.isInterrupted()) {
      Logger2.d(logTag, "stopCheckInThread thread null/stopped");
      return;
    }
    checkInThread.interrupt();
  }

  private static void stopDebugChecker() {
    if (debugCheckerThread == null || debugCheckerThread.isInterrupted()) {
      Logger2.d(logTag, "stopDebugChecker thread already stopped/stopping");
      return;
    }
    debugCheckerThread.interrupt();
    // The field is cleared right away, so a new checker can start while the old one is still
    // finishing its 2000 ms nap.
    debugCheckerThread = null;
  }

  @Override public IBinder onBind(Intent intent) {
    Logger2.d(logTag, "onBind");
    // Returning null means clients cannot bind to this service; it is only started.
    return null;
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    Logger2.d(logTag, "onConfigurationChanged");
    super.onConfigurationChanged(newConfig);
  }

  @Override public void onCreate() {
    WatchdogHelper.startWatchdog(getApplicationContext(), true, false);
    super.onCreate();
  }

  @Override public void onDestroy() {
    Logger2.d(logTag, "onDestroy");
    Context context = getApplicationContext();
    CircleGoDB.instance(context);
    String goToken = TokenStore.getToken(context);
    boolean token = Validation.isNotNullOrEmpty(goToken);
    // The variable holds isNotRegistered, so the branch that logs "notRegistered" runs when this
    // is true. A restart is attempted only when a token is present and the app is registered.
    boolean registered = AppStateHelper.isNotRegistered(context);
    if (!token) {
      Logger2.d(logTag, "onDestroy no goToken, won't restart");
    } else if (registered) {
      Logger2.d(logTag, "onDestroy notRegistered, won't restart");
    } else {
      Logger2.d(logTag, "onDestroy try to restart");
      sendBroadcast(new Intent("RESTART_CHECKINSERVICE"));
      WatchdogHelper.startWatchdog(getApplicationContext(), true, false);
    }
    super.onDestroy();
  }

  @Override public void onLowMemory() {
    Logger2.d(logTag, "onLowMemory");
    super.onLowMemory();
  }

  @Override public void onRebind(Intent intent) {
    Logger2.d(logTag, "onRebind");
    super.onRebind(intent);
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    Logger2.d(logTag, "CheckInService onStartCommand");
    // The start mode returned to the system comes straight from WatchdogHelper.handleWatchdogJob.
    return WatchdogHelper.handleWatchdogJob(getApplicationContext());
  }

  @Override public void onTaskRemoved(Intent rootIntent) {
    Logger2.d(logTag, "onTaskRemoved");
    super.onTaskRemoved(rootIntent);
    // Unlike onDestroy, this broadcasts the restart intent and starts the watchdog without
    // checking the token or the registration state.
    sendBroadcast(new Intent("RESTART_CHECKINSERVICE"));
    WatchdogHelper.startWatchdog(getApplicationContext(), true, false);
  }

  @Override public void onTrimMemory(int level) {
    Logger2.d(logTag, "onTrimMemory");
    super.onTrimMemory(level);
  }

  @Override public boolean onUnbind(Intent intent) {
    Logger2.d(logTag, "onUnbind");
    return super.onUnbind(intent);
  }
}
