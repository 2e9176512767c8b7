package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;

import com.dallenia.safepath.family.core.workers.ClientConfigurationWorker;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.family.devices.DeviceRepository;
import app.family.devices.DeviceRepositoryImpl;
import jobs.SignedInFamily;

/**
 * Location and status sync: once the client configuration is in, the app schedules its
 * periodic data work; a run of it sends this phone's status (its device data) to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSyncJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        SignedInFamily.startServer();
    }

    @AfterClass
    public static void stopServer() {
        SignedInFamily.stopServer();
    }

    @Test
    public void periodicDataRunSendsThisPhonesStatus() throws Exception {
        Work.reset();
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            family.phoneOfChild();
            String udid = ((DeviceRepositoryImpl) family.get(DeviceRepository.class)).currentUdid;
            ClientConfigurationWorker.scheduleOneTime(family.application);
            assertEquals(WorkInfo.State.SUCCEEDED, Work.awaitRun(family.application, "client_configuration_worker_tag").getState());
            assertFalse(phone(family, udid).has("data"));

            assertEquals(ListenableWorker.Result.success(), Work.runQueued(family.application, "periodic_data_worker_tag"));

            assertTrue(phone(family, udid).has("data"));
        }
    }

    private static JsonObject phone(SignedInFamily family, String udid) throws Exception {
        return family.send("GET", "api/device/" + udid, null).getAsJsonObject();
    }
}
