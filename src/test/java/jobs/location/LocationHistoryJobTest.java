package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity;
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry;
import jobs.SignedInFamily;

/**
 * Job 10, location history: the family history's entry opens the location history of the child's
 * phone, which reads the child's events from the server and lists the place the phone visited.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationHistoryJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.childNearBerlin();
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void theChildsVisitedPlaceIsListed() throws Exception {
        long now = System.currentTimeMillis();
        JsonObject visit = new JsonObject();
        visit.addProperty("type", "PlaceVisited");
        visit.addProperty("udid", family.childUdid);
        visit.addProperty("date", now - 3_600_000L);
        JsonObject data = new JsonObject();
        data.addProperty("arrivalDate", now - 3_600_000L);
        data.addProperty("departureDate", now - 1_800_000L);
        data.add("location", SignedInFamily.location(SignedInFamily.LATITUDE, SignedInFamily.LONGITUDE, now - 3_600_000L));
        data.addProperty("address", "Alexanderplatz 1, Berlin");
        visit.add("data", data);
        family.send("POST", "api/familyevent", visit);
        JsonArray events = family.send("GET", "api/familyevent/profile/" + family.childProfileId, null).getAsJsonArray();
        assertEquals(1, events.size());

        // HistoryFragment.openLocationHistory's route
        Intent intent = new Intent(family.application, LocationHistoryActivity.class)
                .putExtra("EXTRA_FAMILY_EVENT", events.get(0).toString())
                .putExtra("EXTRA_DEVICE_UDID", family.childUdid)
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId);
        LocationHistoryActivity screen = family.open(intent);
        SignedInFamily.idle();

        assertFalse(screen.isFinishing());
        Map<String, List<HistoryItemEntry>> byDevice = screen.getHistoryEntriesByUdid$familycontrols();
        assertNotNull("the history never loaded", byDevice);
        List<HistoryItemEntry> entries = byDevice.get(family.childUdid);
        assertNotNull("nothing for the child's phone: " + byDevice.keySet(), entries);
        assertEquals(1, entries.size());
        assertEquals(family.childUdid, entries.get(0).getDeviceUdid());
    }
}
