package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.reminders.ui.ReminderListFragment;
import app.ui.lists.ReminderAdapter;
import jobs.SignedInFamily;

/**
 * Reminders: the parent opens the reminders of the child's watch, sees the reminder the
 * watch has and switches it off; the server then keeps it disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        JsonObject reminder = new JsonObject();
        reminder.addProperty("id", "r1");
        reminder.addProperty("enabled", true);
        reminder.addProperty("title", "Brush teeth");
        reminder.addProperty("description", "Before school");
        reminder.addProperty("firstOccurrence", "2027-01-04T07:30:00");
        reminder.addProperty("importance", "Medium");
        JsonObject recurrence = new JsonObject();
        recurrence.addProperty("type", "Daily");
        reminder.add("recurrence", recurrence);
        JsonObject reminders = new JsonObject();
        reminders.add("r1", reminder);
        JsonObject watch = new JsonObject();
        watch.add("reminders", reminders);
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
    public void switchingAReminderOffIsKeptOnTheWatch() throws Exception {
        // The route: the watch's reminders screen, named by class with the device's udid.
        Intent intent = new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.reminder.RemindersManagementActivity")
                .putExtra("EXTRA_DEVICE_UDID", family.watchUdid);
        FragmentActivity screen = family.open(intent);
        ReminderListFragment list = (ReminderListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView recycler = list.binding.recyclerView;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        ReminderAdapter.ReminderViewHolder row = (ReminderAdapter.ReminderViewHolder) recycler.findViewHolderForAdapterPosition(0);
        assertEquals("Brush teeth", row.titleText.getText().toString());

        row.toggleSwitch.performClick();
        SignedInFamily.idle();

        JsonObject stored = family.send("GET", "api/device/" + family.watchUdid, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("device").getAsJsonObject("reminders").getAsJsonObject("r1");
        assertFalse(stored.get("enabled").getAsBoolean());
        assertEquals("Brush teeth", stored.get("title").getAsString());
    }

    @Test
    public void reopeningTheRemindersDaysLaterShowsTheComingOccurrence() throws Exception {
        // The parent looks at the reminders on Monday 1 February 2027 at noon: the daily 07:30
        // reminder comes next on Tuesday morning.
        String monday = nextOccurrenceShownOn(2027, Calendar.FEBRUARY, 1);
        assertTrue(monday, monday.startsWith("Tuesday. 2 Feb 2027."));
        // Opened again on Wednesday at noon, the next one is Thursday's, not Tuesday's gone one.
        String wednesday = nextOccurrenceShownOn(2027, Calendar.FEBRUARY, 3);
        assertTrue(wednesday, wednesday.startsWith("Thursday. 4 Feb 2027."));
    }

    /** Opens the watch's reminders screen with its 'today' at noon of the given day; the first row's date and time. */
    private String nextOccurrenceShownOn(int year, int month, int day) throws Exception {
        Intent intent = new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.reminder.RemindersManagementActivity")
                .putExtra("EXTRA_DEVICE_UDID", family.watchUdid);
        FragmentActivity screen = family.open(intent);
        ReminderListFragment list = (ReminderListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        list.adapter.calendar.set(year, month, day, 12, 0, 0);
        list.adapter.notifyDataSetChanged();
        RecyclerView recycler = list.binding.recyclerView;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        ReminderAdapter.ReminderViewHolder row = (ReminderAdapter.ReminderViewHolder) recycler.findViewHolderForAdapterPosition(0);
        return row.timeText.getText().toString();
    }
}
