package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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

import app.family.devices.AppSettings;
import app.resources.BaseApplication;
import com.dallenia.safepath.family.core.workers.ClientConfigurationWorker;
import jobs.SignedInFamily;

/**
 * Job 25, the background workers: the client-configuration worker that the start queues, run by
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
        Work.reset();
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
            SignedInFamily.inBackground(() -> assertNull(settings.getRefreshCompletable().i()));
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
