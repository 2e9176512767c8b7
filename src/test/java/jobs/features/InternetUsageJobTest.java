package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.valsaro.familycontrols.R;
import com.dallenia.safepath.family.core.data.model.InternetUsageListItem;
import jobs.SignedInFamily;

/**
 * Internet usage: the router counted the child's time online today; the parent opens the
 * child's profile screen, whose usage card opens the child's internet usage: each platform by its
 * name, and each website, with its time, the longest first (the overall total is not a row).
 */
@RunWith(RobolectricTestRunner.class)
public class InternetUsageJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        JsonObject youTube = new JsonObject();
        youTube.addProperty("id", 0x41);
        youTube.addProperty("name", "YouTube");
        family.send("POST", "api/parentalcontrol/blockable", youTube);
        addUsage("all", 5400);
        addUsage("65", 3600);
        addUsage("games.example.com", 1800);
    }

    private void addUsage(String id, long seconds) throws Exception {
        JsonObject usage = new JsonObject();
        usage.addProperty("id", id);
        usage.addProperty("duration", seconds);
        usage.add("usages", new JsonArray());
        family.send("POST", "api/profile/" + family.childProfileId + "/usage", usage);
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void theChildsUsageIsListedByName() throws Exception {
        // the child's profile screen (as the family hub's cell opens it), then its usage card
        Activity child = family.open(new Intent(family.application, ProfileDetailsActivity.class)
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId));
        SignedInFamily.idle();
        child.findViewById(R.id.usage_card).findViewById(R.id.slider_card_header_container).performClick();
        Intent next = shadowOf(child).getNextStartedActivity();
        assertEquals(InternetUsageActivity.class.getName(), next.getComponent().getClassName());
        InternetUsageActivity screen = family.open(next);

        Map<String, Duration> shown = new LinkedHashMap<>();
        for (InternetUsageListItem item : screen.listAdapter.getItems()) {
            shown.put(item.getName(), item.getDuration());
        }
        Map<String, Duration> expected = new LinkedHashMap<>();
        expected.put("YouTube", Duration.ofHours(1));
        expected.put("games.example.com", Duration.ofMinutes(30));
        assertEquals(expected, shown);
        // with usage the list is the flipper's shown child
        android.widget.ViewFlipper flipper = screen.findViewById(com.valsaro.familycontrols.R.id.usage_data_view_flipper);
        assertEquals(screen.findViewById(com.valsaro.familycontrols.R.id.usage_data_recycler_view), flipper.getCurrentView());
    }
}
