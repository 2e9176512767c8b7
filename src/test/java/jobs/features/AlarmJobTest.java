package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.alarm.edit.AlarmsManagementFragment;
import app.ui.lists.AlarmsAdapter;
import jobs.SignedInFamily;

/**
 * Alarms: the parent opens the alarms of the child's watch, sees the 7:00 wake-up alarm and
 * switches it off; the watch's data on the server then has it disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        JsonObject alarm = new JsonObject();
        alarm.addProperty("id", "a1");
        alarm.addProperty("enabled", true);
        alarm.addProperty("title", "Wake up");
        alarm.addProperty("time", "07:00:00");
        JsonObject recurrence = new JsonObject();
        recurrence.addProperty("type", "Daily");
        alarm.add("recurrence", recurrence);
        JsonObject alarms = new JsonObject();
        alarms.add("a1", alarm);
        JsonObject watch = new JsonObject();
        watch.add("alarms", alarms);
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
    public void switchingAnAlarmOffIsKeptOnTheWatch() throws Exception {
        FragmentActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.alarm.AlarmsManagementActivity")
                .putExtra("EXTRA_DEVICE_UDID", family.watchUdid));
        AlarmsManagementFragment list = (AlarmsManagementFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView recycler = list.binding.itemList;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        AlarmsAdapter.AlarmViewHolder row = (AlarmsAdapter.AlarmViewHolder) recycler.findViewHolderForAdapterPosition(0);
        assertEquals(true, row.binding.title.getText().toString().startsWith("7:00"));

        row.binding.toggle.performClick();
        SignedInFamily.idle();

        JsonObject stored = family.send("GET", "api/device/" + family.watchUdid, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("device").getAsJsonObject("alarms").getAsJsonObject("a1");
        assertFalse(stored.get("enabled").getAsBoolean());
    }
}
