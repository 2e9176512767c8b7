package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.parentalcontrol.TimePickerView;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity;
import jobs.SignedInFamily;

/**
 * Off-times: for a child as the server makes it (no settings of its own yet), the parent
 * creates a homework off-time from 16:30 to 18:15 on weekdays and saves it; the server's profile
 * then holds it, with off-times switched on. Saved off-times open again by a tap on the middle of
 * their list rows, and a second child's list shows the first child's off-time.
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
        OffTimeDetailsActivity screen = save(family.childProfileId, "Homework", 16, 30, 18, 15);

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

    /** The parent leaves the screen once (home, then back to it) before saving. */
    @Test
    public void aNewOffTimeSavedAfterLeavingTheScreenOnceIsKept() throws Exception {
        OffTimeDetailsActivity screen = Robolectric.buildActivity(OffTimeDetailsActivity.class, new Intent()
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId)).setup().pause().stop().restart().resume().get();
        ((EditText) screen.findViewById(R.id.offtime_name_edit_text)).setText("Homework");
        ((TimePickerView) screen.findViewById(R.id.set_start_time_picker_view)).setTime(16, 30);
        ((TimePickerView) screen.findViewById(R.id.set_end_time_picker_view)).setTime(18, 15);
        screen.findViewById(R.id.save_button).performClick();
        SignedInFamily.idle();

        assertTrue(screen.isFinishing());
        assertEquals(1, family.send("GET", "api/profile/" + family.childProfileId, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("offTimes").size());
    }

    /** Saved off-times get their ids at the server, so their rows open them again. */
    @Test
    public void twoSavedOffTimesAreOpenedAgainOneEditedTheOtherDeleted() throws Exception {
        save(family.childProfileId, "Homework", 16, 30, 18, 15);
        save(family.childProfileId, "Piano", 7, 0, 7, 45);

        OffTimeDetailsActivity edit = tapRow(family.childProfileId, "Homework");
        ((EditText) edit.findViewById(R.id.offtime_name_edit_text)).setText("Homework block");
        edit.findViewById(R.id.save_button).performClick();
        SignedInFamily.idle();
        OffTimeDetailsActivity delete = tapRow(family.childProfileId, "Piano");
        delete.findViewById(R.id.delete_offtime).performClick();
        SignedInFamily.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.md_button_positive).performClick();
        SignedInFamily.idle();

        JsonArray offTimes = family.send("GET", "api/profile/" + family.childProfileId, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("offTimes");
        assertEquals(1, offTimes.size());
        assertEquals("Homework block", offTimes.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(edit.getOffTimeId(), offTimes.get(0).getAsJsonObject().get("id").getAsString());
    }

    /** A second child's list shows the off-time of the first as a row to create from. */
    @Test
    public void aSecondChildsListShowsTheOffTimeSharedWithTheFirst() throws Exception {
        save(family.childProfileId, "Homework", 16, 30, 18, 15);
        long second = family.addChild("Pablo");

        View row = row(second, "Homework");
        assertEquals(View.VISIBLE, row.findViewById(R.id.avatar1_image_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.offtime_switch).getVisibility());
    }

    /** The parent saves a new off-time for the profile on the weekdays, as the details screen takes it. */
    private OffTimeDetailsActivity save(long profileId, String name, int startHour, int startMinute, int endHour, int endMinute)
            throws Exception {
        OffTimeDetailsActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity")
                .putExtra("EXTRA_PROFILE_ID", profileId));
        ((EditText) screen.findViewById(R.id.offtime_name_edit_text)).setText(name);
        ((TimePickerView) screen.findViewById(R.id.set_start_time_picker_view)).setTime(startHour, startMinute);
        ((TimePickerView) screen.findViewById(R.id.set_end_time_picker_view)).setTime(endHour, endMinute);
        screen.findViewById(R.id.timelimits_day_saturday).performClick();
        screen.findViewById(R.id.timelimits_day_sunday).performClick();
        screen.findViewById(R.id.save_button).performClick();
        SignedInFamily.idle();
        return screen;
    }

    /** The row of the profile's off-time list that shows the name, laid out as the screen shows it. */
    private View row(long profileId, String name) throws Exception {
        Activity list = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity")
                .putExtra("EXTRA_PROFILE_ID", profileId));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.name_text_view);
            if (name.equals(shown.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the middle of the off-time's row in the list, as the parent's finger opens it; the screen it opens. */
    private OffTimeDetailsActivity tapRow(long profileId, String name) throws Exception {
        View row = row(profileId, name);
        while (shadowOf(family.application).getNextStartedActivity() != null) {
            // what the earlier screens started
        }
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View list = (View) row.getParent();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        SignedInFamily.idle();
        Intent opened = shadowOf(family.application).getNextStartedActivity();
        assertNotNull("a tap on the middle of row " + name + " opens nothing", opened);
        return family.open(opened);
    }
}
