/*
 * Runs a repeating device check-in driven by an exact wake-up alarm and JobScheduler. The
 * startWatchdog overloads go from a token check, to picking an interval from VPN state and screen
 * interactivity, to enabling the restart receiver and arming a one-shot alarm that fires
 * CheckInService. handleWatchdogJob does the work of one tick: it re-registers receivers, may
 * report the virtual device, starts the VPN or the launcher, and checks in. Most of its outcomes
 * call startWatchdog again, so each tick usually arms the next. The static sAlarmIntent and
 * sCheckInCounter are shared across all these calls, and handleNotRegistered disables the watchdog
 * and wipes both databases.
 */
package com.tornevan.circlego.logic;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.telleria.circlehome.dashboard.DashboardActivity;
import com.telleria.circlehome.localvpn.net.UserRepository;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.net.ForcedUpdates;
import com.telleria.circlehome.net.HWClient;
import com.telleria.circlehome.ui.LauncherActivity;
import com.tornevan.circlego.data.CircleGoDB;
import com.telleria.circlehome.net.CircleMediator;
import com.tornevan.core.model.KeyValueStore;
import com.tornevan.core.util.Logger2;
import com.tornevan.core.util.Validation;

import lib.common.client.util.AppStateHelper;
import com.telleria.circlehome.model.app.auth.TokenStore;
import lib.shared.app.helpers.UserInfoChecker;
import lib.common.core.async.AsyncCallback;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchdogHelper {
    /**
     * JobScheduler entry point that runs CheckInTask off the main thread; onStartJob returns true
     * so the job stays open until a callback calls jobFinished, which happens with no reschedule
     * on success and with a reschedule request on failure.
     */
    @TargetApi(21)
    public static class CheckInJobService extends JobService {
        @Override
        public boolean onStartJob(final JobParameters params) {
            Logger2.d(TAG, "CheckInJobService onStartJob");
            CheckInTask task = new CheckInTask(getApplicationContext(), new AsyncCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Logger2.d(TAG, result);
                    //okay, job done lets close this off
                    jobFinished(params, false);
                }

                @Override
                public void onFailure(Throwable t) {
                    Logger2.w(TAG, t.getMessage());
                    //finish this job and ask for it to be rescheduled
                    jobFinished(params, true);
                }
            });
            // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
            // AsyncTasks on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            //job is still running in bg
            return true;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            Logger2.d(TAG, "onStopJob");
            // Returning false tells JobScheduler not to retry the job if the system stops it
            // before jobFinished is called.
            return false;
        }
    }
    private static final String TAG = WatchdogHelper.class.getName();


    /**
     * Counts handleWatchdogJob calls and is reset to 0 whenever startWatchdog arms the alarm; the
     * check-in result callback reads it.
     */
    private static int sCheckInCounter = 0;
    /**
     * Used for watchdog alarm interface
     *
     */
    private static PendingIntent sAlarmIntent = null;
    /**
     * Create the PendingIntent used for watchdog alarm events
     */
    public static void initAlarmIntent(Context ctx) {
        // Cancels any alarm set with the old intent so it cannot fire after the intent is
        // replaced.
        if (sAlarmIntent != null) {
           Logger2.d(TAG,"initAlarmIntent intent already created, canceling previous");
            Object o = ctx.getSystemService(Context.ALARM_SERVICE);
            AlarmManager alarmMgr = (AlarmManager) o;
            alarmMgr.cancel(sAlarmIntent);
        }
        Intent intent = new Intent();
        intent.setClass(ctx, CheckInService.class);
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent and creates a fresh one,
        // so sAlarmIntent always refers to the newest instance.
        sAlarmIntent = PendingIntent.getService(
                ctx,
                    61,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static void startCheckInTask(Context ctx) {
        Logger2.d(TAG,"startCheckInTask");
        JobScheduler jobScheduler = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            JobInfo checkInJob = null;
            // Job id 1 is fixed, so scheduling again replaces any pending check-in job rather than
            // adding a second one; the job only needs some network to be available.
            checkInJob = new JobInfo.Builder(1, new ComponentName(ctx, CheckInJobService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build();
            jobScheduler.schedule(checkInJob);
            Logger2.d(TAG,"startCheckInTask scheduled job");
        } else {
            Logger2.w(TAG, "startCheckInTask null JobScheduler");
        }
    }
    /**
     * Convenience overload that never asks for an immediate check-in; the token guard is repeated
     * in each overload.
     */
    public static void startWatchdog(Context context, boolean enable) {
        if (!AppStateHelper.hasGoToken(context)) {
            Logger2.d(TAG, "startWatchdog no go token");
            return;
        }
        Logger2.d(TAG, "startWatchdog enable?=" + enable);
        startWatchdog(context, enable, false);
    }
    /**
     * Uses a 2 minute interval, or 12 seconds while interactive and the vpn is not running or not prepared.
     *
     * @param context activity or service context
     * @param enable is the service enabling or disabling
     * @param startNow whether to schedule a check-in right away
     */
    public static void startWatchdog(Context context, boolean enable, boolean startNow) {
        // The token guard comes first so no interval is computed and the alarm intent is not
        // rebuilt for a device without a token.
        if (!AppStateHelper.hasGoToken(context)) {
            Logger2.d(TAG, "startWatchdog no go token");
            return;
        }
        boolean vpnRunning = CircleGoVpnService.isRunning(context);
        boolean isInteractive = AppStateHelper.isInteractive(context);
        Logger2.d(TAG, String.format(Locale.ENGLISH, "startWatchdog enable=%b, startNow=%b, isInteractive=%b", enable, startNow, isInteractive));
        // Worked cases: with the VPN running and prepared the interval is 120000 ms; without that
        // and with the screen interactive it is 12000 ms; when not interactive it stays 120000 ms
        // even if the VPN is down.
        long checkInInterval = 120000;
        if (vpnRunning && CircleGoVpnService.isPrepared(context)) {
            checkInInterval = 120000;
        } else {
            if (isInteractive) {
                checkInInterval = 12000;
            }
        }
        // Rebuilding the intent here cancels the previous alarm before the four-argument overload
        // sets a new one.
        initAlarmIntent(context);

        startWatchdog(context, enable, checkInInterval, startNow);
    }

    public static void startWatchdog(Context ctx, final boolean enable, long watchdogInterval, boolean startNow) {
        if (!AppStateHelper.hasGoToken(ctx)) {
            Logger2.d(TAG, "startWatchdog no go token");
            return;
        }
        // Once uninstall is authorized, the call returns before touching the receiver or the
        // alarm, so the existing alarm state is left as it is.
        if (AppStateHelper.isUninstallAuthorized(ctx)) {
            Logger2.d(TAG, "startWatchdog uninstall authorized");
            return;
        }
        Logger2.d(TAG, "startWatchdog enable=" + enable + ", interval=" + watchdogInterval + ", startNow=" + startNow);

        ComponentName receiver = new ComponentName(ctx, CheckInRestartReceiver.class);
        PackageManager pm = ctx.getPackageManager();

        // An interval of exactly 12000 ms enables the watchdog even when enable is false. For
        // example, (ctx, false, 12000, false) still enables the receiver and arms the alarm, while
        // (ctx, false, 120000, false) disables both.
        boolean componentEnabled = enable || watchdogInterval == 12000;
        // DONT_KILL_APP keeps the app process running while the receiver's enabled state changes.
        pm.setComponentEnabledSetting(receiver,
                (componentEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED),
                PackageManager.DONT_KILL_APP);
        final long WATCHDOG_INTERVAL = watchdogInterval; // Milliseconds

        Object o = ctx.getSystemService(Context.ALARM_SERVICE);
        AlarmManager alarmMgr = (AlarmManager) o;
        if (alarmMgr == null) {
            Logger2.w(TAG, "startWatchdog alarmMgr null!");
            return;
        }
        // AlarmManager.cancel throws NullPointerException for a null PendingIntent; this happens
        // when the four-argument overload is called before any intent exists, and the catch
        // creates one so the alarm below has a target.
        try {
            alarmMgr.cancel(sAlarmIntent);
        } catch (NullPointerException e) {
            Logger2.w(TAG, "Null sAlarmIntent: " + e.getMessage());
            initAlarmIntent(ctx);
        }

        if (componentEnabled) {
            // Restarts the tick count each time the watchdog is armed.
            sCheckInCounter = 0;
            long currentTime = System.currentTimeMillis();
            currentTime += WATCHDOG_INTERVAL;
            if (sAlarmIntent == null) {
                Logger2.d(TAG, "startWatchdog sAlarmIntent Null");
            }
            // The alarm fires once and can fire even while the device is idle, so it does not
            // repeat by itself. For example, armed at time T with 120000 ms, it fires at T+120000,
            // and the next tick must call startWatchdog again.
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime, sAlarmIntent);
            // The next alarm clock is only logged; it has no effect on what was just scheduled.
            AlarmManager.AlarmClockInfo alarmClockInfo = alarmMgr.getNextAlarmClock();
            if (alarmClockInfo != null) {
                long triggerTime = alarmClockInfo.getTriggerTime();
                Logger2.d(TAG, "startWatchdog triggerTime" + triggerTime);
            }
            CheckInService.startCheckInThread(ctx);
        } else {
            // The alarm is cancelled and the check-in thread stopped only when an intent exists;
            // otherwise there is nothing to cancel.
            if (sAlarmIntent != null) {
                alarmMgr.cancel(sAlarmIntent);
                CheckInService.stopCheckInThread();
            }
        }

        // An immediate JobScheduler check-in is queued only when the watchdog is enabled and
        // startNow is true.
        if (componentEnabled && startNow) {
            Logger2.d(TAG, "startWatchdog startService now");
            startCheckInTask(ctx);
        }
    }

    /**
     * Pulls files through syncFiles with the flag set to true; both outcomes are only logged, and
     * nothing retries.
     */
    private static void downloadSettings(final Context context) {
        Logger2.d(TAG, "downloadSettings");
        UserRepository.syncFiles(context, new CircleMediator.ResultListener() {
            @Override
            public void onResult(String result) {
                Logger2.d(TAG, "downloadSettings onResult " + result);
                // A result counts as success if it contains the substring "success" anywhere.
                if (!result.contains("success")) {
                    Logger2.d(TAG, "downloadSettings onResult failed");
                }
            }

            @Override
            public void onError(String error) {
                Logger2.d(TAG, "downloadSettings onError failed");
            }
        }, true);
    }

    /**
     * Pushes files through syncFiles with the flag set to false, then always calls
     * downloadSettings, on a result or an error, so the settings download is chained after every
     * upload attempt.
     */
    private static void uploadLogs(final Context context) {
        Logger2.d(TAG, "WatchdogHelper uploadLogs");
        UserRepository.syncFiles(context, new CircleMediator.ResultListener() {
            @Override
            public void onResult(String result) {
                Logger2.d(TAG, "uploadLogs onResult " + result);
                boolean success = false;
                try {
                    // Local log files are deleted only when the JSON field "OK" equals "true" in
                    // any letter case. For example, {"OK":"TRUE"} deletes them; a non-JSON reply
                    // or a missing field keeps them.
                    JSONObject json = new JSONObject(result);
                    String operationSuccessful = json.optString("OK");
                    Logger2.d(TAG, "uploadLogs result=" + operationSuccessful);
                    success = ("true".equalsIgnoreCase(operationSuccessful));
                } catch (JSONException e) {
                    Logger2.d(TAG, "uploadLogs onResult", e);
                }
                Logger2.d(TAG, "uploadLogs onResult success?=" + success);
                if (success) {
                    AppStateHelper.deleteLogFiles(context);
                }
                downloadSettings(context);
            }

            @Override
            public void onError(String error) {
                Logger2.d(TAG, "uploadLogs onError " + error);
                downloadSettings(context);
            }
        }, false);
    }

    private static void checkSubscription(final Context context) {
        // Maps the token refresh result to handleRegisteredStatus: exactly "true" passes false,
        // and any other result passes true; an error is only logged and changes nothing.
        GoDeviceApi.refreshTokens(context, new CircleMediator.ResultListener() {

            @Override
            public void onResult(String result) {
                Logger2.d(TAG, "checkSubscription onResult " + result);
                if ("true".equals(result)) {
                    AppStateHelper.handleRegisteredStatus(context, false);
                } else {
                    AppStateHelper.handleRegisteredStatus(context, true);
                }
            }

            @Override
            public void onError(String error) {
                Logger2.d(TAG, "checkSubscription onError " + error);
            }
        });
    }

    public static void handleNotRegistered(Context context) {
        Logger2.d(TAG, "handleNotRegistered");
        Logger2.d(TAG, "handleNotRegistered stop vpn");
        // The VPN service is stopped and the watchdog disabled before the tables are dropped; the
        // startWatchdog call still applies its own token and uninstall guards.
        context.stopService(new Intent(context, CircleGoVpnService.class));

        Logger2.d(TAG, "handleNotRegistered disable checkin alarms");
        WatchdogHelper.startWatchdog(context, false, true);
        //now... let's drop all our tables from the database
        CircleGoDB.instance(context).dropAndRecreateAllTables();
        CircleDbHelper.instance(context).dropAndRecreateAllTables();
    }

    /**
     * Returns a service start mode: START_NOT_STICKY for the three early exits (no native support,
     * no token, not registered), and START_STICKY otherwise. The counter is incremented first, so
     * skipped ticks are counted too.
     */
    public static int handleWatchdogJob(final Context context) {
        sCheckInCounter++;
        Logger2.d(TAG, "handleWatchdogJob sCheckInCounter=" + sCheckInCounter);
        if (!CircleGoJNI.sNativeLibrarySupported) {
            Logger2.d(TAG, "handleWatchdogJob ignoring - no native support on device");
            return CircleGoVpnService.START_NOT_STICKY;
        }
        KeyValueStore kv = CircleGoDB.instance(context);
        String goToken = TokenStore.getToken(context);
        if (!Validation.isNotNullOrEmpty(goToken)) {
            Logger2.d(TAG, "No goToken, stopping.");
            return CircleGoVpnService.START_NOT_STICKY;
        }

        if (AppStateHelper.isNotRegistered(context)) {
            Logger2.d(TAG, "handleWatchdogJob unauthorized, stopping.");
            return CircleGoVpnService.START_NOT_STICKY;
        }
        // re-register these just to make sure
        CheckInService.registerUSBReceiver(context, true);
        // The registration calls run on every tick that gets past the guards, not only on the
        // first one.
        CheckInService.registerScreenEventReceiver(context, true);
        CheckInService.registerConnectivityEventReceiver(context, true);
        CheckInService.registerTimeZoneEventReceiver(context);
        boolean isInteractive = AppStateHelper.isInteractive(context);

        // Once the stored flag reads "true" in any case, this method no longer reports the virtual
        // device.
        String reportSuccessful = kv.getValue("reportSuccessful");

        if ("true".equalsIgnoreCase(reportSuccessful)) {
            Logger2.d(TAG, "Already reported. Skipping call to report virtual device");
        } else {
            // report again only if the last report is more than 5 minutes old
            boolean shouldReport = true;
            // Five-minute throttle. If the last report is at 1000000 and now is 1200000, the
            // difference of 200000 is at most 300000, so the report is skipped; at 1400000 the
            // difference is 400000, so it reports. A difference of exactly 300000 skips, and a
            // missing value reports. A non-numeric stored value makes parseLong throw.
            Long now = System.currentTimeMillis();
            String lastReportingVal = kv.getValue("lastReportingTime");
            if (Validation.isNotNullOrEmpty(lastReportingVal)) {
                Long lastReportingTime = Long.parseLong(lastReportingVal);
                if (now - lastReportingTime <= 300000L) {
                    shouldReport = false;
                } else {
                    shouldReport = true;
                }
            }

            Logger2.d(TAG, "CheckInService shouldReport? " + shouldReport);

            if (shouldReport) {
                Logger2.d(TAG, "CheckInService calling reportVirtualDevice");
                // Both callbacks only log; nothing here updates reportSuccessful or
                // lastReportingTime.
                HWClient.reportVirtualDevice(context,
                        new AsyncCallback<String>() {
                            @Override
                            public void onSuccess(String output) {
                                Logger2.d(TAG, "reportVirtualDevice successful");
                            }
                            @Override
                            public void onFailure(Throwable e) {
                                Logger2.d(TAG, "reportVirtualDevice error: " + e);
                            }
                        });
            }
        }

        // Cases: if the VPN is running and the device is not interactive, the VPN is started again
        // from the background; if it is running and the device is interactive, nothing is done. If
        // it is not running and prepared, it is started. If it is not running and not prepared,
        // the launcher opens only when the device is interactive.
        boolean isRunning = CircleGoVpnService.isRunning(context);
        if (isRunning) {
            if (!isInteractive) {
                Logger2.d(TAG, "handleWatchdogJob not interactive");

                AppStateHelper.startVPNServiceFromBg(context);
            }
        } else {
            Logger2.d(TAG, "handleWatchdogJob vpn not running, starting service");
            if (CircleGoVpnService.isPrepared(context)) {
                AppStateHelper.startVPNServiceFromBg(context);
            } else {
                // vpn not prepared: launch the gui if the device is interactive
                if (isInteractive) {
                    Logger2.d(TAG, "Starting MainActivity");
                    Intent intent = new Intent();
                    intent.setClass(context, LauncherActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity
                    // context; CLEAR_TASK replaces any task already open for it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        }
        Logger2.d(TAG, "handleWatchdogJob checkUserInfoServer");
        UserInfoChecker.checkUserInfoServer(context);

        // Skip check-in if vpn not running and device is interactive
        if (!isRunning && isInteractive) {
            // In this state the three-argument overload picks the 12000 ms interval, so the next
            // tick comes soon; the server check-in, dynamic update and push registration are
            // skipped on this tick.
            Logger2.w(TAG, "handleWatchdogJob skipping check in, vpn not running");
            startWatchdog(context, true, false);
            return CircleGoVpnService.START_STICKY;
        }

        Logger2.d(TAG, "handleWatchdogJob try dynamic update");
        ForcedUpdates.doDynamicUpdates(context);

        // The check-in is asynchronous: this method returns START_STICKY without waiting, and the
        // next alarm is armed from inside the callbacks.
        GoDeviceApi.checkinGoDevice(context, new CircleMediator.ResultListener() {

                    @Override
                    public void onError(String details) {
                        Logger2.d(TAG, "checkinGoDevice error=" + details);
                        // A "not registered" error triggers a subscription check and does not
                        // re-arm the watchdog; any other error re-arms it with enable true.
                        if ("not registered".equals(details)) {
                            Logger2.w(TAG, "checkinGoDevice onError unauthorized, " + details);
                            checkSubscription(context);
                            return;
                        }
                        startWatchdog(context, true, false);

                    }

                    @Override
                    public void onResult(final String settings) {
                        boolean doSync = sCheckInCounter % 1 == 0;
                        Logger2.d(TAG, String.format(Locale.ENGLISH, "checkinGoDevice onResult result=%s, sCheckInCounter=%d, doSync=%b", settings, sCheckInCounter, doSync));
                        if (doSync) {
                            // Settings are refreshed when the server answers "old_settings", when
                            // userinfo.bin is missing, or when the last update is at least 1800000
                            // ms old. A stored value of 0 (the default) always counts as stale; an
                            // update 600000 ms ago does not unless another condition holds.
                            boolean downloadSettings = "old_settings".equalsIgnoreCase(settings);
                            Logger2.d(TAG, "checkinGoDevice onResult downloadSettings=" + downloadSettings);
                            String userinfoFilename = AppStateHelper.getCircleSettingsDir(context) + "/userinfo.bin";
                            File userinfoFile = new File(userinfoFilename);
                            if (!userinfoFile.exists()) {
                                Logger2.w(TAG, "checkinGoDevice userinfo file missing.");
                                downloadSettings = true;
                            }
                            if (!downloadSettings) {
                                long lastSettingsUpdate = CircleGoDB.instance(context).getLongValue("lastSettingsUpdate", 0L);
                                long elapsedMillis = (System.currentTimeMillis() - lastSettingsUpdate);
                                downloadSettings = (elapsedMillis >= 1800000); // 30 min = 1800000
                                if (downloadSettings) {
                                    Logger2.d(TAG, "Forcing settings update");
                                }
                            }
                            // Send logs and reload settings
                            if (downloadSettings) {
                                // The refresh goes through uploadLogs, which calls
                                // downloadSettings after the upload, so logs are sent before
                                // settings are reloaded.
                                uploadLogs(context);
                            }
                        }
                        // Re-arms the watchdog after every check-in result, whether or not a sync
                        // ran.
                        startWatchdog(context, true, false);
                    }
                }
        );
        // Runs on every tick that reaches the check-in, without waiting for its result.
        DashboardActivity.registerForKidPush(context);

        Logger2.d(TAG, "handleWatchdogJob return sticky");
        return CircleGoVpnService.START_STICKY;
    }
}
