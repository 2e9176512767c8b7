package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity;
import com.dallenia.safepath.family.core.activity.history.TripHistoryActivity;
import jobs.SignedInFamily;

/**
 * Trips: a trip of the child's phone, as the server keeps it among the family events,
 * opens from the family history's trip entry, and from the device's trip history, and shows its
 * figures.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsJobTest {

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
    public void theTripsFiguresAreShown() throws Exception {
        JsonArray events = postTrip();

        // HistoryFragment.onItemSelected's route
        Intent intent = new Intent(family.application, TripDetailsActivity.class)
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId)
                .putExtra("EXTRA_FAMILY_EVENT", events.get(0).toString());
        assertFigures(family.open(intent));
    }

    @Test
    public void aTripOfTheDevicesHistoryOpensItsDetails() throws Exception {
        family.planWith("drive");
        postTrip();
        TripHistoryActivity history = family.open(new Intent(family.application, TripHistoryActivity.class)
                .putExtra(TripHistoryActivity.EXTRA_DEVICE_UDID, family.childUdid));
        RecyclerView trips = history.findViewById(R.id.trips_recycler_view);
        SafeZonesJobTest.layOut(trips);
        assertEquals("the day's trips", 1, trips.getAdapter().getItemCount());
        trips.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFigures(family.open(shadowOf(history).getNextStartedActivity()));
    }

    private static void assertFigures(TripDetailsActivity screen) {
        assertFalse("the trip did not open", screen.isFinishing());
        assertEquals("2", ((TextView) screen.findViewById(R.id.hard_brakes_text_view)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.phone_usage_text_view)).getText().toString());
    }

    /** A trip of the child's phone that ended ten minutes ago, as the server keeps it; the events. */
    private JsonArray postTrip() throws Exception {
        long now = System.currentTimeMillis();
        JsonObject trip = new JsonObject();
        trip.add("startLocation", SignedInFamily.location(52.5200, 13.4050, now - 1_800_000L));
        trip.add("endLocation", SignedInFamily.location(SignedInFamily.LATITUDE, SignedInFamily.LONGITUDE, now - 600_000L));
        trip.addProperty("startedAt", now - 1_800_000L);
        trip.addProperty("endedAt", now - 600_000L);
        trip.addProperty("score", 87.0);
        trip.addProperty("distance", 4200.0);
        trip.addProperty("maxSpeedKmph", 58.0);
        trip.addProperty("hardBrakes", 2);
        trip.addProperty("hardAccelerations", 1);
        trip.addProperty("hardTurns", 0);
        trip.addProperty("phoneUsages", 3);
        trip.add("events", new JsonArray());
        JsonObject event = new JsonObject();
        event.addProperty("type", "Trip");
        event.addProperty("udid", family.childUdid);
        event.addProperty("date", now - 600_000L);
        event.add("data", trip);
        family.send("POST", "api/familyevent", event);
        JsonArray events = family.send("GET", "api/familyevent/profile/" + family.childProfileId + "?type=Trip", null).getAsJsonArray();
        assertEquals(1, events.size());
        return events;
    }
}
