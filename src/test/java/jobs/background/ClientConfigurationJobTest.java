package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.ListenableWorker;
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
import com.dallenia.safepath.family.core.workers.ClientConfigurationWorker;
import jobs.SignedInFamily;

/**
 * Job 25, the background workers: the client-configuration worker that the start queues fetches
 * the configuration from the server, stores it and keeps the periodic refresh at the server's
 * interval; without a session it fails at once, and a one-time run that cannot reach the server
 * is retried rather than dropped.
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

            assertEquals(ListenableWorker.Result.success(), Work.runQueued(family.application, "client_configuration_worker_tag"));
            assertTrue(settings.hasConfiguration());
            // the server's androidJobSettingsIntervalMinutes, the periodic refresh's interval
            assertEquals(60, settings.getMaxDevicesPerAccount());
            List<WorkInfo> periodic = WorkManager.getInstance(family.application)
                    .getWorkInfosForUniqueWork("periodic_client_configuration_worker_tag").get();
            assertEquals(1, periodic.size());
            assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());
        }
    }

    @Test
    public void workerWithoutSessionFails() throws Exception {
        SignedInFamily.freshDeviceSettings();
        Context app = RuntimeEnvironment.getApplication();
        ClientConfigurationWorker.scheduleOneTime(app);

        assertEquals(ListenableWorker.Result.failure(), Work.runQueued(app, "client_configuration_worker_tag"));
    }

    @Test
    public void oneTimeRunThatCannotReachServerIsRetried() throws Exception {
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            family.server.stop();
            try {
                ClientConfigurationWorker.scheduleOneTime(family.application);

                assertEquals(ListenableWorker.Result.retry(), Work.runQueued(family.application, "client_configuration_worker_tag"));
                assertFalse(family.get(AppSettings.class).hasConfiguration());
            } finally {
                SignedInFamily.restartServer();
            }
        }
    }
}
