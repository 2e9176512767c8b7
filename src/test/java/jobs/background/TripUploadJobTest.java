package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.amazonaws.auth.BasicAWSCredentials;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.detection.DataType;
import com.microsoft.thrifty.protocol.BinaryProtocol;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.SdkUtils;
import app.upload.SDKKey;
import app.upload.SqsUploader;
import stubserver.StubServer;

/**
 * Trip upload: a drive's recorded points go to the drive SDK's data queue (here the
 * stand-in server's) as Thrift data records for this driver, split into messages under the
 * queue's size limit; a batch the queue refuses stops the upload, so the rest waits for the
 * next run.
 */
@RunWith(RobolectricTestRunner.class)
public class TripUploadJobTest {

    private static final long START = 1_700_000_000_000L;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer("parent@family.test", "Parent123!", "Parent").start(0);
        System.setProperty("sqs.endpoint", server.baseUrl() + "sqs/trips");
    }

    @After
    public void tearDown() {
        System.clearProperty("sqs.endpoint");
        server.stop();
    }

    /** The uploader as the SDK makes it, from the SDK key its configuration carries. */
    private static SqsUploader uploader() throws Exception {
        b.n.a.c.a transport = new b.n.a.c.a();
        BinaryProtocol out = new BinaryProtocol(transport.real);
        out.writeStructBegin("SDKKey");
        String[] fields = {"app-1", "AKID", "secret", "handle", "us-west-2", "https://sqs.us-west-2.amazonaws.com/1/trips"};
        for (int i = 0; i < fields.length; i++) {
            out.writeFieldBegin("f" + (i + 1), i + 1, (byte) 11);
            out.writeString(fields[i]);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
        SDKKey key = SdkUtils.parseSdkKey(Base64.encodeToString(transport.a.H(), Base64.NO_WRAP));
        return SqsUploader.create(key.applicationId, "driver-1", "user-1", key,
                new BasicAWSCredentials(key.awsAccessKey, key.awsSecretKey));
    }

    private static List<GPS> drive(int points) {
        List<GPS> drive = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            GPS gps = new GPS();
            gps.timestamp = START + i * 1000L;
            gps.latitude = 52.52 + i * 0.0001;
            gps.longitude = 13.41;
            drive.add(gps);
        }
        return drive;
    }

    private static n2.a.e1 runningJob() {
        return u2.d.i0.a.b(null, 1);
    }

    /** The data type and driver of the record in one queue message the server received. */
    private static Object[] record(byte[] form) throws Exception {
        String body = null;
        for (String pair : new String(form, StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("MessageBody=")) {
                body = URLDecoder.decode(pair.substring("MessageBody=".length()), "UTF-8");
            }
        }
        b.n.a.c.a transport = new b.n.a.c.a();
        transport.a(Base64.decode(body, Base64.NO_WRAP));
        BinaryProtocol in = new BinaryProtocol(transport.real);
        in.readFieldBegin();
        in.readI16();
        in.readFieldBegin();
        int dataType = in.readI32();
        in.readFieldBegin();
        return new Object[]{dataType, in.readString()};
    }

    @Test
    public void drivePointsReachTheQueueAsThisDriversRecords() throws Exception {
        long uploadedTill = uploader().uploadDataPoints(drive(10), runningJob());

        assertEquals(START + 9000L, uploadedTill);
        List<byte[]> uploads = server.uploads();
        assertEquals(1, uploads.size());
        Object[] record = record(uploads.get(0));
        assertEquals(DataType.GPS.value, record[0]);
        assertEquals("driver-1", record[1]);
    }

    @Test
    public void longDriveIsSplitIntoMessagesUnderTheQueueLimit() throws Exception {
        // 196 KB per message at 5/4 of a GPS point's 76 bytes: 2112 points a message
        long uploadedTill = uploader().uploadDataPoints(drive(2 * 2112 + 5), runningJob());

        assertEquals(START + (2 * 2112 + 4) * 1000L, uploadedTill);
        assertEquals(3, server.uploads().size());
    }

    @Test
    public void refusedBatchStopsTheUploadForTheNextRun() throws Exception {
        SqsUploader uploader = uploader();
        server.stop();

        assertEquals(-1L, uploader.uploadDataPoints(drive(10), runningJob()));
        assertTrue(server.uploads().isEmpty());
    }
}
