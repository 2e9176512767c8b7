package com.tornevan.circlego.logic;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.tornevan.circlego.data.CircleGoDB;
import com.telleria.circlehome.utils.Logger;
import com.tornevan.core.util.Validation;

import lib.common.core.async.AsyncCallback;
import lib.common.client.util.AppStateHelper;

/**
 * job for notifying parents of a device admin change
 */
public class NotificationRetryJobService extends JobService {
  private static final String TAG = NotificationRetryJobService.class.getCanonicalName();
  /**
   * Kept so the async callbacks can call jobFinished.
   */
  private JobParameters jobParams;

  @Override
  public boolean onStartJob(JobParameters params) {
    jobParams = params;
    Context context = getApplicationContext();

    // check if we should notify parents
    boolean shouldNotify = hasPendingPush(context);
    Logger.d(TAG, "onStartJob sticky=" + shouldNotify);
    if (shouldNotify) {
      // The current admin state, not the stored marker, decides which change is reported.
      if (!AppStateHelper.isDeviceAdmin(context)) {
        Logger.d(TAG, "onStartJob notifyDisablingGo");
        notifyDisablingGo(context);
      } else {
        Logger.d(TAG, "onStartJob notifyEnablingGo");
        notifyEnablingGo(context);
      }
    } else {
      // Nothing is pending, so the job finishes without rescheduling.
      jobFinished(params, false);
      Logger.d(TAG, "onStartJob false");
      return false;
    }
    Logger.d(TAG, "onStartJob true");
    // true means work continues asynchronously. Each callback path must end with jobFinished.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    Logger.d(TAG, "onStopJob, current time: " + System.currentTimeMillis());
    // If the system stops the job mid-request, it is not rescheduled.
    return false;
  }

  /** returns true if an admin change notification is still pending */
  public boolean hasPendingPush(Context context) {
    CircleGoDB store = CircleGoDB.instance(context);
    // Any non-empty value counts as a pending notification.
    boolean hasPendingPush = Validation.isNotNullOrEmpty(store.getValue("pendingAdminPush"));
    Logger.d(TAG, "hasPendingPush " + hasPendingPush);
    return hasPendingPush;
  }

  /**
   * notifies parent(s) that device admin was disabled.
   */
  public void notifyDisablingGo(Context context) {
    Logger.d(TAG, "notifyDisablingGo");
    notifyDeviceAdminChange(false, context);
  }

  /**
   * notifies parent(s) that device admin was enabled.
   */
  public void notifyEnablingGo(Context context) {
    Logger.d(TAG, "notifyEnablingGo");
    notifyDeviceAdminChange(true, context);
  }

  private void notifyDeviceAdminChange(boolean enable, Context context) {
    CircleGoDB store = CircleGoDB.instance(context);
    DeviceAdminNotifier.notifyDeviceAdminChange(context,
        new AsyncCallback<Boolean>() {

          @Override
          public void onFailure(Throwable e) {
            Logger.d(TAG, "onFailure, retrying... current time: " + System.currentTimeMillis());
            // true asks the scheduler to retry under the job's backoff policy.
            jobFinished(jobParams, true);
          }

          @Override
          public void onSuccess(Boolean result) {
            // set preferences for results
            Logger.d(TAG, "onSuccess result=" + result);
            // A false result keeps the pending marker, but no retry is requested.
            if (result) {
              // Clearing the marker makes hasPendingPush false on the next run.
              AppStateHelper.deletePendingAdminChangeNotification(context);
              if (enable) {
                store.storeValue(
                    "enableNotificationTimeMs",
                    String.valueOf(System.currentTimeMillis()));
              } else {
                store.storeValue(
                    "disableNotificationTimeMs",
                    String.valueOf(System.currentTimeMillis()));
              }
            }
            Logger.d(TAG, "success, stopping job");
            jobFinished(jobParams, false);
          }
        },
        enable);
  }

}
