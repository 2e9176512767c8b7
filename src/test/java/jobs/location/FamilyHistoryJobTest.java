package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.family.history.ui.HistoryFragment;
import com.dallenia.safepath.family.core.activity.history.FamilyHistoryActivity;
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry;
import jobs.SignedInFamily;

/**
 * Family history: the drawer's history entry opens the family's timeline, which reads the
 * family's events from the server and lists the child's visit of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyHistoryJobTest {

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
    public void theChildsVisitIsOnTheTimeline() throws Exception {
        // a visit earlier today (the timeline opens on today)
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 1);
        long arrival = Math.max(System.currentTimeMillis() - 3_600_000L, today.getTimeInMillis());
        JsonObject visit = new JsonObject();
        visit.addProperty("type", "PlaceVisited");
        visit.addProperty("udid", family.childUdid);
        visit.addProperty("date", arrival);
        JsonObject data = new JsonObject();
        data.addProperty("arrivalDate", arrival);
        data.addProperty("departureDate", arrival + 1_000L);
        data.add("location", SignedInFamily.location(SignedInFamily.LATITUDE, SignedInFamily.LONGITUDE, arrival));
        data.addProperty("address", "Alexanderplatz 1, Berlin");
        visit.add("data", data);
        family.send("POST", "api/familyevent", visit);

        // MainActivity.openFamilyHistory's route (the drawer's history entry)
        FamilyHistoryActivity screen = family.open(new Intent(family.application, FamilyHistoryActivity.class));
        SignedInFamily.idle();

        assertFalse(screen.isFinishing());
        HistoryFragment timeline = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryFragment) {
                timeline = (HistoryFragment) fragment;
            }
        }
        assertNotNull("no timeline", timeline);
        assertNotNull("the timeline's list has no adapter", timeline.eventAdapter);
        assertEquals("entries: " + timeline.eventAdapter.getCurrentList(), 1, timeline.eventAdapter.getItemCount());
        HistoryItemEntry entry = timeline.eventAdapter.getCurrentList().get(0);
        assertEquals(family.childUdid, entry.getDeviceUdid());
    }
}
