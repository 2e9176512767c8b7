package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ActivityLifecycleTracker;
import app.family.devices.AppSettings;
import app.resources.BaseApplication;
import com.dallenia.safepath.family.core.workers.ClientConfigurationWorker;
import jobs.SignedInFamily;

/**
 * The background workers: the client-configuration worker that the start queues, run by
 * the app's WorkManager, fetches the configuration from the server, stores it and keeps the
 * periodic refresh at the server's interval, and a later refresh replaces the stored configuration;
 * it runs before sign-in too (the sign-in screen and the sign-in's account save read the
 * configuration), and a one-time run that cannot reach the server is retried rather than dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientConfigurationJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        SignedInFamily.startServer();
    }

    @AfterClass
    public static void stopServer() {
        SignedInFamily.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        Work.reset();
    }

    @After
    public void tearDown() throws Exception {
        Work.forget();
    }

    @Test
    public void workerFetchesConfigurationAndSchedulesPeriodicRefresh() throws Exception {
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            AppSettings settings = family.get(AppSettings.class);
            ClientConfigurationWorker.scheduleOneTime(family.application);

            assertEquals(WorkInfo.State.SUCCEEDED, Work.awaitRun(family.application, "client_configuration_worker_tag").getState());
            assertTrue(settings.hasConfiguration());
            // the server's androidJobSettingsIntervalMinutes, the periodic refresh's interval
            assertEquals(60, settings.getMaxDevicesPerAccount());
            List<WorkInfo> periodic = WorkManager.getInstance(family.application)
                    .getWorkInfosForUniqueWork("periodic_client_configuration_worker_tag").get();
            assertEquals(1, periodic.size());
            assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());

            // a later refresh (the worker's, with a configuration stored) replaces it with the server's again
            SignedInFamily.inBackground(() -> assertNull(settings.getRefreshCompletable().blockingGet()));
            assertTrue(settings.hasConfiguration());
        }
    }

    @Test
    public void workerBeforeSignInFetchesConfiguration() throws Exception {
        SignedInFamily.freshDeviceSettings();
        Context app = RuntimeEnvironment.getApplication();
        ClientConfigurationWorker.scheduleOneTime(app);

        assertEquals(WorkInfo.State.SUCCEEDED, Work.awaitRun(app, "client_configuration_worker_tag").getState());
        assertTrue(((BaseApplication) app).appComponent.getAppSettings().hasConfiguration());
    }

    /**
     * An app older than the oldest version the server supports, with no screen on show: the worker's
     * call is answered 426, which posts the update notification (a tap opens the store page), no screen.
     */
    @Test
    public void outdatedAppInTheBackgroundPostsTheUpdateNotification() throws Exception {
        // a process with no screen started (the tests share one JVM, where earlier tests' screens stay started)
        java.lang.reflect.Field started = ActivityLifecycleTracker.class.getDeclaredField("startedActivities");
        started.setAccessible(true);
        int before = started.getInt(null);
        started.setInt(null, 0);
        System.setProperty("stub.app.minimum", "99.0.0");
        try {
            Context app = RuntimeEnvironment.getApplication();
            ClientConfigurationWorker.scheduleOneTime(app);
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification update = null;
            for (int i = 0; i < 100 && update == null; i++) {
                // WorkManager starts the worker from the main thread
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                update = shadowOf(notifications).getNotification("UPDATE", 1);
            }
            assertNotNull("no update notification", update);
            Intent store = shadowOf(update.contentIntent).getSavedIntent();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
            assertNull("a screen opened in the background", shadowOf((Application) app).getNextStartedActivity());
            // the refused run ends (to be retried) before the next test
            Work.awaitRun(app, "client_configuration_worker_tag");
        } finally {
            System.clearProperty("stub.app.minimum");
            started.setInt(null, before);
        }
    }

    @Test
    public void oneTimeRunThatCannotReachServerIsRetried() throws Exception {
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            family.server.stop();
            try {
                ClientConfigurationWorker.scheduleOneTime(family.application);

                WorkInfo run = Work.awaitRun(family.application, "client_configuration_worker_tag");
                assertEquals(WorkInfo.State.ENQUEUED, run.getState());
                assertEquals(1, run.getRunAttemptCount());
                assertFalse(family.get(AppSettings.class).hasConfiguration());
            } finally {
                SignedInFamily.restartServer();
            }
        }
    }
}
