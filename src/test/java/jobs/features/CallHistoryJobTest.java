package jobs.features;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.activity.callhistory.CallHistoryActivity;
import jobs.SignedInFamily;

/**
 * Call history: the child's watch reported an incoming call; the parent opens the watch's
 * call history and sees the call's contact in the list (its empty view hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        // The watch keeps a week of calls.
        JsonObject watch = new JsonObject();
        watch.addProperty("type", "Wearable");
        watch.addProperty("maxNumberOfCallHistoryDays", 7);
        JsonObject data = new JsonObject();
        data.add("device", watch);
        JsonObject patch = new JsonObject();
        patch.add("data", data);
        family.send("PATCH", "api/device/" + family.watchUdid, patch);
        family.refresh();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String oneHourAgo = format.format(new Date(System.currentTimeMillis() - 3_600_000L));
        JsonObject call = new JsonObject();
        call.addProperty("phoneNumber", "+14155550101");
        call.addProperty("type", "Incoming");
        call.addProperty("initiatedAt", oneHourAgo);
        call.addProperty("duration", 42);
        JsonObject deviceCall = new JsonObject();
        deviceCall.add("call", call);
        deviceCall.addProperty("contactName", "Mum");
        JsonObject event = new JsonObject();
        event.addProperty("type", "Call");
        event.addProperty("udid", family.watchUdid);
        event.addProperty("date", oneHourAgo);
        event.add("data", deviceCall);
        family.send("POST", "api/familyevent", event);
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void theWatchsCallIsListed() throws Exception {
        CallHistoryActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.callhistory.CallHistoryActivity")
                .putExtra("EXTRA_DEVICE_UDID", family.watchUdid));
        RecyclerView list = screen.findViewById(app.resources.ViewIds.call_history_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Mum", ((TextView) list.getChildAt(0).findViewById(app.resources.ViewIds.cell_call_history_contact_name))
                .getText().toString());
        assertEquals(View.GONE, screen.findViewById(app.resources.ViewIds.call_history_empty_group).getVisibility());
    }
}
