package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.quietmode.QuietModesFragment;
import jobs.SignedInFamily;

/**
 * Quiet mode: the parent opens the quiet modes of the child's watch, sees the school
 * quiet mode and switches it off; the watch's data on the server then has it disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class QuietModeJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        JsonObject school = new JsonObject();
        school.addProperty("id", "q1");
        school.addProperty("title", "School");
        school.addProperty("start", "08:00:00");
        school.addProperty("end", "15:00:00");
        school.addProperty("enabled", true);
        JsonObject recurrence = new JsonObject();
        recurrence.addProperty("type", "Weekly");
        JsonArray days = new JsonArray();
        days.add("MONDAY");
        days.add("FRIDAY");
        recurrence.add("days", days);
        school.add("recurrence", recurrence);
        JsonObject modes = new JsonObject();
        modes.add("q1", school);
        JsonObject watch = new JsonObject();
        watch.add("quietModes", modes);
        watch.addProperty("maxNumberOfQuietModes", 5);
        JsonObject data = new JsonObject();
        data.add("device", watch);
        JsonObject patch = new JsonObject();
        patch.add("data", data);
        family.send("PATCH", "api/device/" + family.watchUdid, patch);
        family.refresh();
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void switchingAQuietModeOffIsKeptOnTheWatch() throws Exception {
        FragmentActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.quietmode.QuietModeActivity")
                .putExtra("EXTRA_DEVICE_UDID", family.watchUdid));
        QuietModesFragment list = (QuietModesFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, list.getView().findViewById(app.resources.ViewIds.quiet_modes_recycler_view).getVisibility());

        // What the row's switch reports to its listener, the fragment.
        list.onQuietModeToggled("q1", false, () -> { });
        SignedInFamily.idle();

        JsonObject stored = family.send("GET", "api/device/" + family.watchUdid, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("device").getAsJsonObject("quietModes").getAsJsonObject("q1");
        assertFalse(stored.get("enabled").getAsBoolean());
        assertEquals("School", stored.get("title").getAsString());
    }

    @Test
    public void anAddedQuietModeIsKeptWithItsTitleAndTimes() throws Exception {
        FragmentActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.quietmode.QuietModeActivity")
                .putExtra("EXTRA_DEVICE_UDID", family.watchUdid));
        screen.findViewById(app.R.id.add_quiet_mode_button).performClick();
        SignedInFamily.idle();
        ((EditText) screen.findViewById(app.R.id.quiet_mode_title_edit_text)).setText("Homework hour");
        screen.findViewById(app.R.id.quiet_mode_save_button).performClick();
        SignedInFamily.idle();

        JsonObject modes = family.send("GET", "api/device/" + family.watchUdid, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("device").getAsJsonObject("quietModes");
        JsonObject added = null;
        for (String id : modes.keySet()) {
            added = "q1".equals(id) ? added : modes.getAsJsonObject(id);
        }
        assertEquals("Homework hour", added.get("title").getAsString());
        assertEquals("08:00:00", added.get("start").getAsString());
        assertEquals("11:00:00", added.get("end").getAsString());
    }
}
