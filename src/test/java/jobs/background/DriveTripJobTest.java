package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.WorkInfo;

import com.dallenia.safepath.family.core.data.database.SafePathAndroidDatabase;
import com.dallenia.safepath.family.core.data.model.DriveStatistic;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.notification.Trip;
import com.dallenia.safepath.family.core.drive.DriveBroadcastReceiver;
import com.gallevo.sdk.AnalyzedDriveInfo;
import com.google.gson.JsonArray;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.SessionManager;
import app.drive.callback.DriveInfoRegistry;
import app.drive.event.GeoPoint;
import app.drive.event.TimestampedLocation;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.family.devices.DeviceRepositoryImpl;
import app.family.devices.ProfileRepository;
import app.family.devicetracking.ProfileDriveStats;
import app.map.api.MapFactory;
import app.trip.records.TripEventType2;
import jobs.SignedInFamily;

/**
 * Drive detection to trip: a drive the drive SDK has analyzed reaches the app's drive
 * receiver as the SDK hands it over (the drive kept in the SDK's registry, then its broadcast), is
 * stored as the phone's trip, and the sending of the stored trips is queued; the plan and the
 * client configuration allowing drives (DriveManager.isDriveAllowed), the queued send, run by the
 * app's WorkManager, hands the trips to the server as the phone's trip events and takes them out
 * of the store.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveTripJobTest {

    private static final long START = 1_700_000_000_000L;

    @BeforeClass
    public static void startServer() throws Exception {
        SignedInFamily.startServer();
    }

    @AfterClass
    public static void stopServer() {
        SignedInFamily.stopServer();
    }

    @Test
    public void analyzedDriveBecomesAStoredTripThatIsThenSent() throws Exception {
        Work.reset();
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            family.phoneOfChild();
            // the plan covers the family's smartphones, and the client configuration (with the drive
            // SDK's key) is stored, as the start fetches it: driving is allowed
            family.planWith("drive");
            SignedInFamily.inBackground(() -> assertNull(family.get(AppSettings.class).getRefreshCompletable().blockingGet()));
            mapProvider(family.application);
            Application app = family.application;
            AnalyzedDriveInfo drive = new AnalyzedDriveInfo();
            drive.driveId = String.valueOf(START);
            drive.startTimeMillis = START;
            drive.endTimeMillis = START + 600_000L;
            drive.distanceMeters = 5200.0;
            drive.maxSpeed = 25.0;
            drive.waypoints.add(new TimestampedLocation(new GeoPoint(52.52, 13.40), START));
            drive.waypoints.add(new TimestampedLocation(new GeoPoint(52.53, 13.45), START + 600_000L));
            // as the SDK's callback manager hands an analyzed drive to the app's receiver
            DriveInfoRegistry.DriveInfoMap.saveDriveInfo(START, "driver-1", TripEventType2.TRIP_ANALYZED, drive);
            Intent analyzed = new Intent("com.gallevo.sdk.drive_analyzed").setClass(app, DriveBroadcastReceiver.class);
            analyzed.putExtra("data", START);
            analyzed.putExtra("driver_id", "driver-1");
            app.sendBroadcast(analyzed);
            SignedInFamily.idle();

            // the app's WorkManager runs the queued send by itself
            assertEquals(WorkInfo.State.SUCCEEDED, Work.awaitRun(app, "SendTripsWorkerID").getState());
            assertTrue(storedTrips(family).isEmpty());
            // sent as a trip event of this phone
            String udid = ((DeviceRepositoryImpl) family.get(DeviceRepository.class)).currentUdid;
            JsonArray events = family.send("GET", "api/familyevent/device/" + udid, null).getAsJsonArray();
            assertEquals(1, events.size());
            assertEquals("Trip", events.get(0).getAsJsonObject().get("type").getAsString());
            // the drive ranking reads the family's profiles again: the trip counts in its driver's week
            LocalDate day = Instant.ofEpochMilli(START + 600_000L).atZone(ZoneId.systemDefault()).toLocalDate();
            ProfileRepository profiles = family.get(ProfileRepository.class);
            SignedInFamily.inBackground(() -> assertNull(profiles.refresh().blockingGet()));
            List<kotlin.Pair<Profile, DriveStatistic>> ranking = new ProfileDriveStats(profiles)
                    .getProfileDriveStatistics(day, ChronoUnit.WEEKS).blockingGet();
            assertEquals(1, ranking.size());
            assertEquals(1L, ranking.get(0).getSecond().getDriverTrips());
            assertEquals(5200.0, ranking.get(0).getSecond().getDistance(), 0.1);
        }
    }

    @Test
    public void aDriveAfterAFailedSendIsStillSent() throws Exception {
        Work.reset();
        try (SignedInFamily family = SignedInFamily.signedIn()) {
            family.phoneOfChild();
            family.planWith("drive");
            SignedInFamily.inBackground(() -> assertNull(family.get(AppSettings.class).getRefreshCompletable().blockingGet()));
            mapProvider(family.application);
            Application app = family.application;
            // the session ends (as when the server refused its token) before a drive is analyzed:
            // the trip is stored, and its send fails, as the worker needs a signed-in session
            SessionManager.INSTANCE.forceLogout();
            analyzed(app, START);
            assertEquals(WorkInfo.State.FAILED, Work.awaitRun(app, "SendTripsWorkerID").getState());

            // signed in again, the next analyzed drive's send hands both stored trips to the server
            SignedInFamily.signedIn();
            analyzed(app, START + 3_600_000L);
            assertEquals(WorkInfo.State.SUCCEEDED, Work.awaitRun(app, "SendTripsWorkerID").getState());
            assertTrue(storedTrips(family).isEmpty());
            String udid = ((DeviceRepositoryImpl) family.get(DeviceRepository.class)).currentUdid;
            assertEquals(2, family.send("GET", "api/familyevent/device/" + udid, null).getAsJsonArray().size());
        }
    }

    /** A 10-minute drive starting then, analyzed by the drive SDK and handed to the app's receiver. */
    private static void analyzed(Application app, long start) {
        AnalyzedDriveInfo drive = new AnalyzedDriveInfo();
        drive.driveId = String.valueOf(start);
        drive.startTimeMillis = start;
        drive.endTimeMillis = start + 600_000L;
        drive.distanceMeters = 5200.0;
        drive.maxSpeed = 25.0;
        drive.waypoints.add(new TimestampedLocation(new GeoPoint(52.52, 13.40), start));
        drive.waypoints.add(new TimestampedLocation(new GeoPoint(52.53, 13.45), start + 600_000L));
        DriveInfoRegistry.DriveInfoMap.saveDriveInfo(start, "driver-1", TripEventType2.TRIP_ANALYZED, drive);
        Intent intent = new Intent("com.gallevo.sdk.drive_analyzed").setClass(app, DriveBroadcastReceiver.class);
        app.sendBroadcast(intent.putExtra("data", start).putExtra("driver_id", "driver-1"));
        SignedInFamily.idle();
    }

    /**
     * The map provider that BaseApplication makes from the manifest's map_provider_implementation_class
     * meta-data, made the same way when the manifest packed into the test build predates that entry.
     */
    private static void mapProvider(Application app) throws Exception {
        if (MapFactory.FactoryHolder.INSTANCE.getFactory() == null) {
            String name = app.getPackageManager().getApplicationInfo(app.getPackageName(), 128).metaData
                    .getString("map_provider_implementation_class", "com.dallenia.maps.mapbox.MapboxMapFactory");
            MapFactory.FactoryHolder.INSTANCE.setFactory((MapFactory) Class.forName(name)
                    .getDeclaredConstructor(Context.class, SharedPreferences.class)
                    .newInstance(app, PreferenceManager.getDefaultSharedPreferences(app)));
        }
    }

    /** The trips in the app's database (read off the main thread, as Room wants). */
    private static List<Trip> storedTrips(SignedInFamily family) throws Exception {
        SafePathAndroidDatabase database = family.get(SafePathAndroidDatabase.class);
        return CompletableFuture.supplyAsync(() -> database.tripDao().getAll().blockingGet()).get();
    }
}
