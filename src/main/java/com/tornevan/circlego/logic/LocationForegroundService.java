package com.tornevan.circlego.logic;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.telleria.circlehome.dashboard.DashboardActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.tornevan.circlego.data.CircleGoDB;
import com.tornevan.circlego.net.ParentNotifier;
import com.tornevan.core.model.KeyValueStore;
import com.tornevan.core.net.HttpCommand;
import com.telleria.circlehome.utils.Logger;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.client.model.NotifyParentRequest;
import lib.common.client.util.LocationUtils;

import org.json.JSONObject;

/**
 * service for getting device location in background and notifying parent
 */
public class LocationForegroundService extends Service implements LocationListener {

  private static final String TAG = LocationForegroundService.class.getCanonicalName();

  private FusedLocationProviderClient fusedLocationClient;
  private LocationCallback locationCallback;
  private LocationRequest locationRequest;
  private String parentDeviceId = "";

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
    String text = getString(R.string.start_location_msg);

    // This channel id must equal the one registered in createNotificationChannel, or on API 26+
    // the notification has no channel to post to.
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(
                this, "LocationForegroundServiceChannel")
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
      CharSequence name = getString(R.string.start_location_msg);
      int importance = NotificationManager.IMPORTANCE_HIGH;
      // Same id as the builder's channel in buildNotification.
      NotificationChannel channel =
          new NotificationChannel(
              "LocationForegroundServiceChannel", name, importance);

      // Register the channel with the system; you can't change the importance
      // or other notification behaviors after this
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
  }

  /** handles location error by sending a location that carries the error code */
  private void handleLocError(int errorCode) {
    Logger.d(TAG, "Location error " + errorCode);
    // There is no real fix, so the error code is packed into latitude, longitude and time. For
    // example, code 1 gives latitude 1.0, longitude 1.0 and time 1 ms. showPingNotification reads
    // the code back from the latitude.
    Location loc = new Location("");
    loc.setLatitude(errorCode);
    loc.setLongitude(errorCode);
    loc.setTime(errorCode);
    handleNewLocation(loc);
  }

  /** handles location request after permission check */
  @SuppressLint("MissingPermission")
  private void handleLocation() {
    Logger.d(TAG, "handling location");

    Context context = getApplicationContext();

    // The permission check comes first. Without permission, code 1 is reported to the parent and
    // no location request is made.
    if (!LocationUtils.hasLocationPermissions(context)) {
      Logger.d(TAG, "permissions not granted");
      handleLocError(1); // permission error
      return;
    }

    // If location is off or in device-only mode, code 0 is reported and no request is made.
    if (!LocationUtils.isLocationEnabled(context) || LocationUtils.isLocationDeviceOnly(context)) {
      Logger.d(TAG, "location services not enabled");
      handleLocError(0); // location services error
      return;
    }

    // This is kept in a field so stopForegroundService can remove the updates. It stays null only
    // when one of the checks above returned early.
    locationCallback =
        new LocationCallback() {
          @Override
          public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            // Each unavailability report sends a separate code 3 request to the parent.
            if (!locationAvailability.isLocationAvailable()) {
              Logger.d(TAG, "handleLocation not available");
              handleLocError(3); // general error
            }
          }

          @Override
          public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null || locationResult.getLastLocation() == null) {
              handleLocError(3); // general error
            } else {
              Logger.d(TAG, "handleLocation found new requested location");
              Location location = locationResult.getLastLocation();
              handleNewLocation(location);
            }
          }
        };

    // try using cached location first
    fusedLocationClient
        .getLastLocation()
        .addOnSuccessListener(
            location -> {
              // A cached fix is used only if it is at most 600000 ms (10 minutes) old. A
              // 9-minute-old fix is sent as is; an 11-minute-old one starts fresh updates.
              if (location == null
                  || System.currentTimeMillis() - location.getTime() > 600000L) {
                Logger.d(TAG, "handleLocation requesting location updates");
                // With a null Looper, callbacks arrive on the calling thread's looper. This
                // success listener runs on the main thread.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest, locationCallback, null /* Looper */);
              } else {
                Logger.d(TAG, "handleLocation using cached location");
                handleNewLocation(location);
              }
            });
  }

  /**
   * handle the new location
   */
  private void handleNewLocation(Location location) {
    Logger.d(TAG, "service handleNewLocation: " + location);
    Context context = getApplicationContext();
    // Missing keys read as "", so the request is still sent with empty fields.
    KeyValueStore store = CircleGoDB.instance(context);

    // get data to notify parent about new location
    String circleId = store.getValue("circleID", "");
    String token = store.getValue("gotoken", "");
    String childDeviceId = store.getValue("deviceId", "");
    Logger.d(
        TAG,
        "handleNewLocation circleId: "
            + circleId
            + ", childDevId: "
            + childDeviceId);
    // This check comes after the store reads. A null from onLocationChanged becomes code 3, which
    // is non-null, so this cannot loop.
    if (location == null) {
      handleLocError(3); // general error
      return;
    }
    String latitude = String.valueOf(location.getLatitude());
    String longitude = String.valueOf(location.getLongitude());
    String time = String.valueOf(location.getTime());
    // Success and failure both stop the service, so one response ends this run.
    ParentNotifier.notifyParent(context,
        new NotifyParentRequest(
            circleId, childDeviceId, parentDeviceId, token, latitude, longitude, time),
        new HttpCommand.JsonResponseHandler() {

          @Override
          public void handleException(Exception e) {
            Logger.d(TAG, "notifyParent error: " + e.toString());
            // A failed send shows no ping notification to the user.
            stopForegroundService();
          }

          @Override
          public void handleResponse(JSONObject json) {
            Logger.d(TAG, "notifyParent success: " + json);
            // show notification to user based on the error code carried by the location
            showPingNotification(context, location);
            stopForegroundService();
          }
        });
  }

  /**
   * shows notification to user for the location ping result.
   */
  private void showPingNotification(Context context, Location location) {
    String msg = null;
    // the latitude carries the error code when no location could be retrieved
    switch ((int) location.getLatitude()) {
      case 0: // location services error
        Logger.d(TAG, "showPingNotification services error");
        msg = context.getString(R.string.location_ping_error);
        break;
      case 1: // location permission error
        Logger.d(TAG, "showPingNotification permissions error");
        msg = context.getString(R.string.location_permission_error);
        break;
      case 3: // general error
        Logger.d(TAG, "showPingNotification general error");
        break;
      default: // location successfully retrieved
        Logger.d(TAG, "showPingNotification ping success");
        msg = context.getString(R.string.location_ping);
    }
    if (Validation.isNotNullOrEmpty(msg)) { // only show notification if needed
      Intent intent = new Intent();
      // The extra carries notification id 10.
      intent.putExtra("com.telleria.circlehome.EXTRA_NOTIFICATIONID", 10);
      UiHelper.showNotification(context, msg, intent);
    }
  }

  private void startForegroundService() {
    Logger.d(TAG, "startForegroundService");

    // get context
    Context context = getApplicationContext();

    // create notification channel
    createNotificationChannel();

    // build and start notification
    Notification notification = buildNotification(context);
    // The id must be non-zero. 10806 keeps it apart from the VPN service's 10805.
    startForeground(10806, notification);
  }

  private void stopForegroundService() {
    Logger.d(TAG, "stopForegroundService");
    if (locationCallback != null) {
      // fusedLocationClient is set in onStartCommand before handleLocation can assign the
      // callback.
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    // this will stop the notification from showing
    stopForeground(true);
    stopSelf();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent starts no work, but the redeliver mode is still requested.
    if (intent == null) {
      return Service.START_REDELIVER_INTENT;
    }
    // Foreground starts before any location work, so the notification is up for the whole request.
    startForegroundService();
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    locationRequest = LocationUtils.getLocationRequest();
    // This is null if the extra is absent, and it is passed on unchanged.
    parentDeviceId = intent.getStringExtra("com.tornevan.circlego.parent_deviceid");
    Logger.d(TAG, "onStartCommand mParentDeviceId: " + parentDeviceId);
    handleLocation();

    // If the process dies before stopSelf, the system restarts the service with this same intent,
    // so the parent id is kept.
    return Service.START_REDELIVER_INTENT;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // do nothing
    return null;
  }

  @Override
  public void onDestroy() {
    Logger.d(TAG, "onDestroy");
    super.onDestroy();
  }

  @Override
  public void onLocationChanged(Location location) {
    Logger.d(TAG, "onLocationChanged callback: " + location);
    // Goes through the same path as callback results.
    handleNewLocation(location);
  }

}
