/*
 * Starts background jobs and services when the app starts, and again when client configuration
 * arrives. onApplicationStarted runs scheduleWorkersWithSession when push is enabled, or otherwise
 * schedules a one-time configuration job, and in both cases submits the virtual-device report job.
 * onClientConfigurationAvailable schedules the configuration and localization jobs. When the
 * configured rating provider is Apptentive with Android credentials, it also registers the
 * Apptentive SDK and a Google Play rating provider. scheduleWorkersWithSession submits three
 * interval jobs and four download jobs with exponential backoff, then brings the drive manager, a
 * notification channel and the VPN session in line with current settings.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import app.di.provider.VpnWhitelistManager;
import app.family.devices.AppSettings;
import app.notification.BaseNotification;
import app.notification.ParentalControlsNotification;
import app.ui.util.DeviceUtils;

import com.apptentive.android.sdk.ApptentiveConfiguration;
import com.apptentive.android.sdk.ApptentiveInternal;
import com.apptentive.android.sdk.ApptentiveLog;
import com.apptentive.android.sdk.ApptentiveLogTag;
import com.apptentive.android.sdk.debug.ErrorMetrics;
import com.apptentive.android.sdk.module.rating.impl.GooglePlayRatingProvider;
import com.dallenia.safepath.family.core.data.model.ApptentiveCredential;
import com.dallenia.safepath.family.core.data.model.ApptentiveSettings;
import com.dallenia.safepath.family.core.data.model.RateAppProvider;
import com.dallenia.safepath.family.core.drive.DriveManager;
import com.dallenia.safepath.family.core.services.foreground.LocalVpnReestablishForegroundService;
import com.dallenia.safepath.family.core.workers.AccountWorker;
import com.dallenia.safepath.family.core.workers.ClientConfigurationWorker;
import com.dallenia.safepath.family.core.workers.DataWorker;
import com.dallenia.safepath.family.core.workers.LocalizationWorker;
import com.dallenia.safepath.family.core.workers.ParentalControlCategoryListWorker;
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker;
import com.dallenia.safepath.family.core.workers.homebase.DownloadFirmwareWorker;
import com.dallenia.safepath.family.core.workers.localvpn.DownloadPlatformsWorker;
import com.dallenia.safepath.family.core.workers.localvpn.DownloadWhitelistWorker;
import com.dallenia.safepath.family.core.workers.location.GeofenceSendEventsWorker;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AppBootstrap {
    public Application appContext;
    public AppSettings clientConfig;
    public VpnWhitelistManager session;
    public DriveManager driveManager;
    public ReceiverManager receivers;

    /**
     * Stores the collaborators without checks; a null driveManager, session or receivers only
     * fails later, when scheduleWorkersWithSession dereferences it.
     */
    public AppBootstrap(Application app, AppSettings clientConfig, DriveManager drive,
            VpnWhitelistManager session, ReceiverManager receivers) {
        this.appContext = app;
        this.clientConfig = clientConfig;
        this.driveManager = drive;
        this.session = session;
        this.receivers = receivers;
    }

    /**
     * The push flag chooses between the full job set and a single configuration job; with push
     * off, this call starts no drive, download or VPN work.
     */
    public void onApplicationStarted() {
        timber.log.Timber.i("onApplicationStartedWithSession");
        if (clientConfig.isPushEnabled()) {
            scheduleWorkersWithSession();
        } else {
            ClientConfigurationWorker.scheduleOneTime(appContext);
        }

        Application reportContext = appContext;
        s2.i0.f reportPolicy = s2.i0.f.REPLACE;
        // Interval of 720 minutes (12 hours) with a second value of 5 minutes; the same 720 is put
        // into the input map, so the worker receives the interval it was scheduled with.
        s2.i0.v.a reportBuilder = new s2.i0.p.a(ReportVirtualDeviceWorker.class, 720L, TimeUnit.MINUTES,
                5L, TimeUnit.MINUTES);
        s2.i0.c.a reportConstraintsBuilder = new s2.i0.c.a();
        // Every job in this class gets the same CONNECTED network value on its constraint builder
        // before the constraints object is built from it.
        reportConstraintsBuilder.c = s2.i0.m.CONNECTED;
        reportBuilder.c.j = new s2.i0.c(reportConstraintsBuilder);
        HashMap<String, Object> reportInput = new HashMap<>();
        reportInput.put("WORKER_TIME_INTERVAL_MINUTES", 720L);
        s2.i0.e reportData = new s2.i0.e(reportInput);
        s2.i0.e.g(reportData);
        reportBuilder.c.e_3 = reportData;
        s2.i0.p reportRequest = (s2.i0.p) reportBuilder.a();
        // Submitted under a fixed tag with REPLACE, so each call swaps any job already under
        // periodic_report_virtual_device_worker_tag for this new one.
        s2.i0.y.l.e(reportContext).c("periodic_report_virtual_device_worker_tag", reportPolicy, reportRequest);
    }

    /**
     * clientConfig.getMaxDevicesPerAccount() and getTrialDays() are passed as the scheduling
     * arguments of the two jobs. The Apptentive setup below runs only when the provider is
     * Apptentive and both the settings and their Android credential are non-null; otherwise only
     * the log line runs.
     */
    public void onClientConfigurationAvailable() {
        timber.log.Timber.i("onClientConfigurationAvailable");
        ClientConfigurationWorker.schedulePeriodic(appContext,
                clientConfig.getMaxDevicesPerAccount());
        LocalizationWorker.Companion.schedulePeriodicWork(appContext,
                clientConfig.getTrialDays());

        ApptentiveSettings apptentiveSettings = clientConfig.getApptentiveSettings();
        RateAppProvider rateAppProvider = clientConfig.getRateAppProvider();
        if (rateAppProvider == RateAppProvider.Apptentive && apptentiveSettings != null
                && apptentiveSettings.getAndroid() != null) {
            ApptentiveCredential credential = apptentiveSettings.getAndroid();
            ApptentiveConfiguration conf = new ApptentiveConfiguration(credential.getKey(),
                    credential.getSignature());
            Application application = appContext;
            // appContext is a public, writable field, so it is checked here; a null value throws
            // IllegalArgumentException instead of reaching createInstance.
            if (application == null) {
                throw new IllegalArgumentException("Application is null");
            }
            // constant check: this branch never runs
            if (1 == 0) {
                ApptentiveLog.e("Unable to register Apptentive SDK: AndroidX support required. For more information see: https://learn.apptentive.com/knowledge-base/android-integration-reference/#migrating-from-support-library-to-androidx");
            } else {
                // A registration failure is logged and sent to ErrorMetrics but not rethrown, so
                // the method still goes on to the rating-provider step.
                try {
                    ApptentiveInternal.createInstance(application, conf);
                } catch (Exception ex) {
                    ApptentiveLog.e(ex, "Exception while registering Apptentive SDK");
                    ErrorMetrics.logException(ex);
                }
            }
            GooglePlayRatingProvider ratingProvider = new GooglePlayRatingProvider();
            try {
                // Checking registration first keeps a failed createInstance from reaching
                // setRatingProvider; any exception there is logged and reported, not rethrown.
                if (ApptentiveInternal.isApptentiveRegistered()) {
                    ApptentiveInternal.getInstance().setRatingProvider(ratingProvider);
                }
            } catch (Exception ex) {
                ApptentiveLog.log(ApptentiveLog.Level.ERROR, ApptentiveLogTag.CONVERSATION, ex,
                        "Exception while setting rating provider");
                ErrorMetrics.logException(ex);
            }
        } else {
            timber.log.Timber.i("rateAppProvider parameter is set to default or not set at all");
        }
    }

    /**
     * Each job below follows the same steps: create a builder for the worker class, set the
     * CONNECTED network value, put settings into an input map, attach it, build, and submit under
     * a fixed tag. On repeated calls every tag is submitted again: KEEP tags leave an existing job
     * in place, and REPLACE tags swap it for the new one.
     */
    public void scheduleWorkersWithSession() {
        timber.log.Timber.i("onClientConfigurationAvailableWithSession");

        Application dataContext = appContext;
        // The data job's interval in minutes is read from clientConfig and goes both to the
        // builder and to the worker input; for example, 60 gives a 60-minute interval and
        // WORKER_TIME_INTERVAL_MINUTES=60.
        long dataInterval = clientConfig.getMinAppVersion();
        s2.i0.f keepPolicy = s2.i0.f.KEEP;
        s2.i0.v.a dataBuilder = new s2.i0.p.a(DataWorker.class, dataInterval, TimeUnit.MINUTES,
                5L, TimeUnit.MINUTES);
        s2.i0.c.a dataConstraintsBuilder = new s2.i0.c.a();
        dataConstraintsBuilder.c = s2.i0.m.CONNECTED;
        dataBuilder.c.j = new s2.i0.c(dataConstraintsBuilder);
        HashMap<String, Object> dataInput = new HashMap<>();
        dataInput.put("WORKER_TIME_INTERVAL_MINUTES", dataInterval);
        s2.i0.e dataData = new s2.i0.e(dataInput);
        s2.i0.e.g(dataData);
        dataBuilder.c.e_3 = dataData;
        s2.i0.p dataRequest = (s2.i0.p) dataBuilder.a();
        // KEEP, unlike the REPLACE used for the account and report jobs, leaves an existing job
        // under periodic_data_worker_tag unchanged, so a new interval is not applied while that
        // job exists.
        s2.i0.y.l.e(dataContext).c("periodic_data_worker_tag", keepPolicy, dataRequest);

        Application geofenceContext = appContext;
        // Same pattern and KEEP policy as the data job, with the interval in minutes taken from
        // clientConfig.getPageSize().
        long geofenceInterval = clientConfig.getPageSize();
        s2.i0.v.a geofenceBuilder = new s2.i0.p.a(GeofenceSendEventsWorker.class, geofenceInterval,
                TimeUnit.MINUTES, 5L, TimeUnit.MINUTES);
        s2.i0.c.a geofenceConstraintsBuilder = new s2.i0.c.a();
        geofenceConstraintsBuilder.c = s2.i0.m.CONNECTED;
        geofenceBuilder.c.j = new s2.i0.c(geofenceConstraintsBuilder);
        HashMap<String, Object> geofenceInput = new HashMap<>();
        geofenceInput.put("WORKER_TIME_INTERVAL_MINUTES", geofenceInterval);
        s2.i0.e geofenceData = new s2.i0.e(geofenceInput);
        s2.i0.e.g(geofenceData);
        geofenceBuilder.c.e_3 = geofenceData;
        s2.i0.p geofenceRequest = (s2.i0.p) geofenceBuilder.a();
        s2.i0.y.l.e(geofenceContext).c("geofence_send_events_periodic_worker_tag", keepPolicy,
                geofenceRequest);

        Application accountContext = appContext;
        // Same pattern as the data job, but with REPLACE, so each call resubmits the account job
        // with the interval currently in clientConfig.
        long accountInterval = clientConfig.getMaxSafeZones();
        s2.i0.f replacePeriodicPolicy = s2.i0.f.REPLACE;
        s2.i0.v.a accountBuilder = new s2.i0.p.a(AccountWorker.class, accountInterval, TimeUnit.MINUTES,
                5L, TimeUnit.MINUTES);
        s2.i0.c.a accountConstraintsBuilder = new s2.i0.c.a();
        accountConstraintsBuilder.c = s2.i0.m.CONNECTED;
        accountBuilder.c.j = new s2.i0.c(accountConstraintsBuilder);
        HashMap<String, Object> accountInput = new HashMap<>();
        accountInput.put("WORKER_TIME_INTERVAL_MINUTES", accountInterval);
        s2.i0.e accountData = new s2.i0.e(accountInput);
        s2.i0.e.g(accountData);
        accountBuilder.c.e_3 = accountData;
        s2.i0.p accountRequest = (s2.i0.p) accountBuilder.a();
        s2.i0.y.l.e(accountContext).c("periodic_account_worker_tag", replacePeriodicPolicy, accountRequest);

        Application firmwareContext = appContext;
        // The download jobs use the policy type s2.i0.g and are submitted through d, while the
        // interval jobs use s2.i0.f and c.
        s2.i0.g replacePolicy = s2.i0.g.REPLACE;
        HashMap<String, Object> firmwareInput = new HashMap<>();
        s2.i0.c.a firmwareConstraintsBuilder = new s2.i0.c.a();
        firmwareConstraintsBuilder.c = s2.i0.m.CONNECTED;
        s2.i0.c firmwareConstraints = new s2.i0.c(firmwareConstraintsBuilder);
        s2.i0.a backoffPolicy = s2.i0.a.EXPONENTIAL;
        // Exponential backoff starting at 10000 ms (10 s); the backoffPolicy local is reused by
        // all four download jobs.
        s2.i0.v.a firmwareBuilder = new s2.i0.n.a(DownloadFirmwareWorker.class)
                .d(backoffPolicy, 10000L, TimeUnit.MILLISECONDS);
        // The only input is WORKER_TYPE_KEY=WORKER_TYPE_UNIQUE; these jobs carry no interval
        // value.
        firmwareInput.put("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE");
        s2.i0.e firmwareData = new s2.i0.e(firmwareInput);
        s2.i0.e.g(firmwareData);
        // Input data and constraints are set directly on the builder's c object after the backoff
        // call, not through the builder methods used by the interval jobs.
        s2.i0.y.s.o firmwareSpec = firmwareBuilder.c;
        firmwareSpec.e_3 = firmwareData;
        firmwareSpec.j = firmwareConstraints;
        s2.i0.n firmwareRequest = (s2.i0.n) firmwareBuilder.a();
        // With REPLACE, each call swaps any pending firmware download under this tag for a fresh
        // one.
        s2.i0.y.l.e(firmwareContext).d("download_firmware_worker_tag", replacePolicy, firmwareRequest);

        Application categoryContext = appContext;
        HashMap<String, Object> categoryInput = new HashMap<>();
        s2.i0.c.a categoryConstraintsBuilder = new s2.i0.c.a();
        categoryConstraintsBuilder.c = s2.i0.m.CONNECTED;
        s2.i0.c categoryConstraints = new s2.i0.c(categoryConstraintsBuilder);
        // Same pattern, backoff and REPLACE policy as the firmware job, under its own tag.
        s2.i0.v.a categoryBuilder = new s2.i0.n.a(ParentalControlCategoryListWorker.class)
                .d(backoffPolicy, 10000L, TimeUnit.MILLISECONDS);
        categoryInput.put("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE");
        s2.i0.e categoryData = new s2.i0.e(categoryInput);
        s2.i0.e.g(categoryData);
        s2.i0.y.s.o categorySpec = categoryBuilder.c;
        categorySpec.e_3 = categoryData;
        categorySpec.j = categoryConstraints;
        s2.i0.n categoryRequest = (s2.i0.n) categoryBuilder.a();
        s2.i0.y.l.e(categoryContext).d("parental_control_category_list_worker_tag", replacePolicy,
                categoryRequest);

        Application platformsContext = appContext;
        HashMap<String, Object> platformsInput = new HashMap<>();
        s2.i0.c.a platformsConstraintsBuilder = new s2.i0.c.a();
        platformsConstraintsBuilder.c = s2.i0.m.CONNECTED;
        s2.i0.c platformsConstraints = new s2.i0.c(platformsConstraintsBuilder);
        // Same pattern as the firmware job, for the platforms download.
        s2.i0.v.a platformsBuilder = new s2.i0.n.a(DownloadPlatformsWorker.class)
                .d(backoffPolicy, 10000L, TimeUnit.MILLISECONDS);
        platformsInput.put("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE");
        s2.i0.e platformsData = new s2.i0.e(platformsInput);
        s2.i0.e.g(platformsData);
        s2.i0.y.s.o platformsSpec = platformsBuilder.c;
        platformsSpec.e_3 = platformsData;
        platformsSpec.j = platformsConstraints;
        s2.i0.n platformsRequest = (s2.i0.n) platformsBuilder.a();
        s2.i0.y.l.e(platformsContext).d("download_platforms_worker_tag", replacePolicy, platformsRequest);

        Application whitelistContext = appContext;
        HashMap<String, Object> whitelistInput = new HashMap<>();
        s2.i0.c.a whitelistConstraintsBuilder = new s2.i0.c.a();
        whitelistConstraintsBuilder.c = s2.i0.m.CONNECTED;
        s2.i0.c whitelistConstraints = new s2.i0.c(whitelistConstraintsBuilder);
        // Same pattern as the firmware job, for the whitelist download.
        s2.i0.v.a whitelistBuilder = new s2.i0.n.a(DownloadWhitelistWorker.class)
                .d(backoffPolicy, 10000L, TimeUnit.MILLISECONDS);
        whitelistInput.put("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE");
        s2.i0.e whitelistData = new s2.i0.e(whitelistInput);
        s2.i0.e.g(whitelistData);
        s2.i0.y.s.o whitelistSpec = whitelistBuilder.c;
        whitelistSpec.e_3 = whitelistData;
        whitelistSpec.j = whitelistConstraints;
        s2.i0.n whitelistRequest = (s2.i0.n) whitelistBuilder.a();
        s2.i0.y.l.e(whitelistContext).d("download_whitelist_worker_tag", replacePolicy, whitelistRequest);

        // Starts the drive manager only if it is enabled and stopped, and stops it only if it is
        // disabled and running. In the two matching states nothing is called, so repeated calls
        // never start it twice.
        if (driveManager.isEnabled() && !driveManager.isRunning()) {
            driveManager.start();
        } else if (!driveManager.isEnabled() && driveManager.isRunning()) {
            driveManager.stop();
        }

        // Notification channels exist only from API 26, so older devices skip creating the
        // parental-controls channel.
        if (Build.VERSION.SDK_INT >= 26) {
            BaseNotification parentalControlsNotification = new ParentalControlsNotification(appContext);
            DeviceUtils.getNotificationManager(parentalControlsNotification.context)
                    .createNotificationChannel(parentalControlsNotification.channel);
        }

        if (session.shouldEnableVpn()) {
            // registerVpnReceivers returns early when its flag is already set, so repeat calls do
            // not register the receivers twice.
            receivers.registerVpnReceivers();

            Context context = appContext;
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // isInteractive reports whether the device is in use. When it is, the session starts
            // directly; when it is not, starting is left to
            // LocalVpnReestablishForegroundService.startReestablishService.
            boolean active = powerManager.isInteractive();

            if (active) {
                session.start();
            } else {
                LocalVpnReestablishForegroundService.startReestablishService(appContext);
            }
        } else {
            // The session is stopped before its receivers are removed; unregisterVpnReceivers
            // returns early when none are registered.
            session.stop();
            receivers.unregisterVpnReceivers();
        }
    }
}
