package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity;
import jobs.SignedInFamily;

/**
 * Job 19 (off-times): the parent opens the child's off-times, sees the school off-time and
 * switches it off; the server's profile then has it disabled and no off-time in force.
 */
@RunWith(RobolectricTestRunner.class)
public class OffTimeJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        JsonObject school = new JsonObject();
        school.addProperty("id", "o1");
        school.addProperty("enabled", true);
        school.addProperty("name", "School");
        school.addProperty("type", "OffTime");
        school.addProperty("start", "08:00:00");
        school.addProperty("end", "15:00:00");
        JsonArray days = new JsonArray();
        for (String day : new String[] {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY"}) {
            days.add(day);
        }
        school.add("days", days);
        JsonArray offTimes = new JsonArray();
        offTimes.add(school);
        JsonObject data = new JsonObject();
        data.add("offTimes", offTimes);
        data.addProperty("offTimesEnabled", true);
        JsonObject patch = new JsonObject();
        patch.add("data", data);
        family.send("PATCH", "api/profile/" + family.childProfileId, patch);
        family.refresh();
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void switchingAnOffTimeOffIsKeptOnTheProfile() throws Exception {
        Intent intent = new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity")
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId);
        OffTimesActivity screen = family.open(intent);
        assertEquals(1, screen.offTimesAdapter.getItemCount());

        // What the row's switch reports (no confirmation asked for a plain off-time).
        screen.offTimesAdapter.getListener().onOffTimeSwitched("o1", false, false);
        SignedInFamily.idle();

        JsonObject data = family.send("GET", "api/profile/" + family.childProfileId, null).getAsJsonObject()
                .getAsJsonObject("data");
        JsonObject stored = data.getAsJsonArray("offTimes").get(0).getAsJsonObject();
        assertEquals("o1", stored.get("id").getAsString());
        assertFalse(stored.get("enabled").getAsBoolean());
        assertFalse(data.get("offTimesEnabled").getAsBoolean());
        assertTrue(screen.offTimesAdapter.getItemCount() > 0);
    }
}
