package com.tornevan.circlego.logic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.telleria.circlehome.dashboard.DashboardActivity;
import com.telleria.circlehome.ui.LauncherActivity;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.client.util.AppStateHelper;

public class StartVPNForegroundService extends Service {

  private static final String TAG = StartVPNForegroundService.class.getCanonicalName();

  /**
   * Non-null while a restart is scheduled. It guards against scheduling twice.
   */
  private Runnable mPendingRestartRunnable;
  private Handler mHandler;

  /** builds the foreground service notification */
  private Notification buildNotification(Context context) {
    // Tapping the notification opens the dashboard.
    Intent notificationIntent = new Intent(this, DashboardActivity.class);
    PendingIntent pendingIntent =
        PendingIntent.getActivity(
            this, 0, notificationIntent, 0);
    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    int primaryColor = context.getResources().getColor(R.color.secondary);
    String title = getString(R.string.launcher_app_name);
    String text = getString(R.string.start_vpn_msg);

    // This channel id must equal the one registered in createNotificationChannel.
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(
                this, "StartVPNForegroundServiceChannel")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(primaryColor)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setSound(alarmSound)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
    Notification notification = builder.build();
    return notification;
  }

  /** creates notification channel for newer API */
  private void createNotificationChannel() {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.start_vpn_msg);
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel channel =
          new NotificationChannel(
              "StartVPNForegroundServiceChannel", name, importance);

      // Register the channel with the system; you can't change the importance
      // or other notification behaviors after this
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * establishes VPN again after a delay
   */
  private void establishVPN(final Context context) {
    Logger2.d(TAG, "establishVPN");
    // A repeat start within the 3-second window schedules nothing new. It still re-calls
    // startForeground.
    if (mPendingRestartRunnable != null) {
      Logger2.d(TAG, "establishVPN mPendingRestartRunnable not null");
      return;
    }
    mPendingRestartRunnable =
        new Runnable() {
          @Override
          public void run() {
            Logger2.w(TAG, "reestablishVPN run(), Re-establishing VPN now");
            // If neither branch applies, the service just stops without a restart.
            if (CircleGoVpnService.isPrepared(context)) {
              AppStateHelper.startVPNServiceFromBg(context);
            } else if (AppStateHelper.isInteractive(context)) {
              Logger2.d(TAG, "Starting MainActivity");
              Intent intent = new Intent();
              intent.setClass(context, LauncherActivity.class);
              // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK
              // replaces any existing task.
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
              context.startActivity(intent);
            }
            // Cleared before stopping so a later start can schedule again.
            mPendingRestartRunnable = null;
            stopForegroundService();
          }
        };
    // Runs 3000 ms later on the looper of the thread that created mHandler.
    mHandler.postDelayed(mPendingRestartRunnable, 3000L);
  }

  private void startForegroundService() {
    Logger2.d(TAG, "startForegroundService");

    // get context
    Context context = getApplicationContext();

    // create notification channel
    createNotificationChannel();

    // build and start notification
    Notification notification = buildNotification(context);
    // The id must be non-zero. 10805 keeps it apart from the location service's 10806.
    startForeground(10805, notification);
  }

  private void stopForegroundService() {
    Logger2.d(TAG, "stopForegroundService");
    // this will stop the notification from showing
    stopForeground(true);
    stopSelf();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // onCreate runs before any onStartCommand, so the handler exists for establishVPN. Created on
    // the main thread, it uses the main looper.
    mHandler = new Handler();
    mPendingRestartRunnable = null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    startForegroundService();
    establishVPN(getApplicationContext());
    // If the service is killed, it is not restarted, and a scheduled restart is lost.
    return Service.START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // do nothing
    return null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
