package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.parentalcontrol.TimePickerView;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity;
import jobs.SignedInFamily;

/**
 * Job 19 (off-times): for a child as the server makes it (no settings of its own yet), the parent
 * creates a homework off-time from 16:30 to 18:15 on weekdays and saves it; the server's profile
 * then holds it, with off-times switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class OffTimeJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void aNewOffTimeIsKeptOnTheProfile() throws Exception {
        OffTimeDetailsActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity")
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId));
        ((EditText) screen.findViewById(R.id.offtime_name_edit_text)).setText("Homework");
        ((TimePickerView) screen.findViewById(R.id.set_start_time_picker_view)).setTime(16, 30);
        ((TimePickerView) screen.findViewById(R.id.set_end_time_picker_view)).setTime(18, 15);
        screen.findViewById(R.id.timelimits_day_saturday).performClick();
        screen.findViewById(R.id.timelimits_day_sunday).performClick();
        screen.findViewById(R.id.save_button).performClick();
        SignedInFamily.idle();

        assertTrue(screen.isFinishing());
        JsonObject data = family.send("GET", "api/profile/" + family.childProfileId, null).getAsJsonObject()
                .getAsJsonObject("data");
        assertTrue(data.get("offTimesEnabled").getAsBoolean());
        JsonObject stored = data.getAsJsonArray("offTimes").get(0).getAsJsonObject();
        assertEquals("Homework", stored.get("name").getAsString());
        assertEquals("16:30:00", stored.get("start").getAsString());
        assertEquals("18:15:00", stored.get("end").getAsString());
        assertEquals("[\"MONDAY\",\"TUESDAY\",\"WEDNESDAY\",\"THURSDAY\",\"FRIDAY\"]", stored.get("days").toString());
        assertTrue(stored.get("enabled").getAsBoolean());
    }
}
