package jobs.features;

import static org.junit.Assert.assertEquals;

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
import com.dallenia.safepath.family.core.data.model.InternetUsageListItem;
import jobs.SignedInFamily;

/**
 * Job 14 (internet usage): the router counted the child's time online today; the parent opens the
 * child's internet usage and sees each platform by its name, and each website, with its time, the
 * longest first (the overall total is not a row).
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
        InternetUsageActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity")
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId));

        Map<String, Duration> shown = new LinkedHashMap<>();
        for (InternetUsageListItem item : screen.listAdapter.getItems()) {
            shown.put(item.getName(), item.getDuration());
        }
        Map<String, Duration> expected = new LinkedHashMap<>();
        expected.put("YouTube", Duration.ofHours(1));
        expected.put("games.example.com", Duration.ofMinutes(30));
        assertEquals(expected, shown);
    }
}
