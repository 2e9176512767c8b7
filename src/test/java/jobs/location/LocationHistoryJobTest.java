package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity;
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry;
import jobs.SignedInFamily;

/**
 * Location history: the family history's entry opens the location history of the child's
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

    /** The child's phone visited a place at the given time, for half an hour. */
    private JsonArray visit(long at) throws Exception {
        JsonObject visit = new JsonObject();
        visit.addProperty("type", "PlaceVisited");
        visit.addProperty("udid", family.childUdid);
        visit.addProperty("date", at);
        JsonObject data = new JsonObject();
        data.addProperty("arrivalDate", at);
        data.addProperty("departureDate", at + 1_800_000L);
        data.add("location", SignedInFamily.location(SignedInFamily.LATITUDE, SignedInFamily.LONGITUDE, at));
        data.addProperty("address", "Alexanderplatz 1, Berlin");
        visit.add("data", data);
        family.send("POST", "api/familyevent", visit);
        return family.send("GET", "api/familyevent/profile/" + family.childProfileId, null).getAsJsonArray();
    }

    /** HistoryFragment.openLocationHistory's route, for the tapped event. */
    private LocationHistoryActivity open(JsonElement event) throws Exception {
        Intent intent = new Intent(family.application, LocationHistoryActivity.class)
                .putExtra("EXTRA_FAMILY_EVENT", event.toString())
                .putExtra("EXTRA_DEVICE_UDID", family.childUdid)
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId);
        LocationHistoryActivity screen = family.open(intent);
        SignedInFamily.idle();
        return screen;
    }

    @Test
    public void theChildsVisitedPlaceIsListed() throws Exception {
        JsonArray events = visit(System.currentTimeMillis() - 3_600_000L);
        assertEquals(1, events.size());

        LocationHistoryActivity screen = open(events.get(0));

        assertFalse(screen.isFinishing());
        Map<String, List<HistoryItemEntry>> byDevice = screen.getHistoryEntriesByUdid$familycontrols();
        assertNotNull("the history never loaded", byDevice);
        List<HistoryItemEntry> entries = byDevice.get(family.childUdid);
        assertNotNull("nothing for the child's phone: " + byDevice.keySet(), entries);
        assertEquals(1, entries.size());
        assertEquals(family.childUdid, entries.get(0).getDeviceUdid());
    }

    /** The tapped entry is the one focused, whichever slot it has (the event read back equals the listed one). */
    @Test
    public void theTappedVisitIsFocused() throws Exception {
        visit(System.currentTimeMillis() - 7_200_000L);
        JsonArray events = visit(System.currentTimeMillis() - 3_600_000L);
        for (JsonElement tapped : events) {
            LocationHistoryActivity screen = open(tapped);
            List<Integer> slots = ReflectionHelpers.getField(screen, "historyItemIndexes");
            List<HistoryItemEntry> entries = ReflectionHelpers.getField(screen, "historyItemEntries");
            HistoryItemEntry focused = entries.get(slots.get(screen.getFocusedHistoryItemIndex$familycontrols()));
            assertEquals(tapped.getAsJsonObject().get("id").getAsLong(), (long) focused.getEvent().getId());
        }
    }
}
