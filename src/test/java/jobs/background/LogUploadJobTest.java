package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.logging.LogDirectory;
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.ParentalControlsJobIntentService;
import jobs.SignedInFamily;

/**
 * Log upload: when the filtering VPN stops, a child's phone packs its log files and
 * uploads them to the server (ParentalControlsJobIntentService, queued by LocalVpnService with
 * UPLOAD_LOGS); the logs are deleted only once the upload went through, and a parent's phone
 * uploads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        SignedInFamily.startServer();
    }

    @AfterClass
    public static void stopServer() {
        SignedInFamily.stopServer();
    }

    /** A log file in the app's log folder. */
    private static File writeLog(SignedInFamily family) throws Exception {
        File dir = new LogDirectory(family.application).logDirectory;
        dir.mkdirs();
        File log = new File(dir, "2026-12-17.log");
        Files.write(log.toPath(), "VPN stopped\n".getBytes(StandardCharsets.UTF_8));
        return log;
    }

    /** The log upload as LocalVpnService queues it when it stops, run as the job scheduler runs it. */
    private static void uploadLogs(SignedInFamily family) {
        Intent intent = new Intent(family.application, ParentalControlsJobIntentService.class).setAction("UPLOAD_LOGS");
        Robolectric.buildService(ParentalControlsJobIntentService.class, intent).create().get().d(intent);
    }

    @Test
    public void childPhoneUploadsItsLogsAndDeletesThem() throws Exception {
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            family.phoneOfChild();
            File log = writeLog(family);
            int before = family.server.uploads().size();

            uploadLogs(family);

            List<byte[]> uploads = family.server.uploads();
            assertEquals(before + 1, uploads.size());
            // the multipart "log" part: the zip archive holding the log file
            String upload = new String(uploads.get(uploads.size() - 1), StandardCharsets.ISO_8859_1);
            assertTrue(upload.contains("name=\"log\""));
            assertTrue(upload.contains("2026-12-17.log"));
            assertFalse(log.exists());
        }
    }

    @Test
    public void logsStayWhenTheUploadFails() throws Exception {
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            family.phoneOfChild();
            File log = writeLog(family);
            family.server.stop();
            try {
                uploadLogs(family);

                assertTrue(log.exists());
            } finally {
                SignedInFamily.restartServer();
            }
        }
    }

    @Test
    public void parentPhoneUploadsNothing() throws Exception {
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            File log = writeLog(family);
            int before = family.server.uploads().size();

            uploadLogs(family);

            assertEquals(before, family.server.uploads().size());
            assertTrue(log.exists());
        }
    }
}
