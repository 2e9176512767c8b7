package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import jobs.SignedInFamily;

/**
 * Content filter settings and platforms: the parent opens the child's content filter,
 * picks the teen age group and saves; the screen closes and the server's profile then holds the
 * teen filter: the age group, each category at the teen default (off where the category says so)
 * and the platforms that the teen group sees. The rules the list follows for an age group (a
 * privacy-and-safety category's default is the opposite of the others'; a platform the group does
 * not see is left out) are checked on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentFilterJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        addCategory(5, "Gambling", new String[] {"Kid", "Teen", "Adult"}, new String[] {"Kid", "Teen"});
        addCategory(10, "Social networks", new String[] {"Kid", "Teen", "Adult"}, new String[] {"Kid"});
        addCategory(0x41, "YouTube", new String[] {"Teen", "Adult"}, new String[0]);
        addCategory(0xC1, "Safe search", new String[] {"Kid", "Teen", "Adult"}, new String[] {"Kid"});
        JsonObject data = new JsonObject();
        data.addProperty("ageGroup", "Kid");
        data.add("categories", new JsonArray());
        data.add("platforms", new JsonArray());
        data.add("sites", new JsonArray());
        JsonObject profile = new JsonObject();
        profile.add("data", data);
        family.send("PATCH", "api/profile/" + family.childProfileId, profile);
        family.refresh();
    }

    private void addCategory(int id, String name, String[] visibleFor, String[] defaultOffFor) throws Exception {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("name", name);
        category.add("visibleFor", array(visibleFor));
        category.add("defaultOffFor", array(defaultOffFor));
        family.send("POST", "api/parentalcontrol/blockable", category);
    }

    private static JsonArray array(String[] values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static Map<String, String> states(JsonArray blockables) {
        Map<String, String> states = new HashMap<>();
        for (JsonElement b : blockables) {
            states.put(b.getAsJsonObject().get("id").getAsString(), b.getAsJsonObject().get("state").getAsString());
        }
        return states;
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void theTeenFilterIsSavedOnTheProfile() throws Exception {
        ParentalControlCategoryListActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity")
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId));

        screen.binding.ageGroupTeenButton.performClick();
        SignedInFamily.idle();
        screen.binding.saveButton.performClick();
        SignedInFamily.idle();
        assertTrue("saved, the screen closes", screen.isFinishing());

        JsonObject data = family.send("GET", "api/profile/" + family.childProfileId, null).getAsJsonObject()
                .getAsJsonObject("data");
        assertEquals("Teen", data.get("ageGroup").getAsString());
        Map<String, String> categories = states(data.getAsJsonArray("categories"));
        assertEquals("Off", categories.get("5"));
        assertEquals("On", categories.get("10"));
        assertEquals("Off", categories.get("193"));
        Map<String, String> platforms = states(data.getAsJsonArray("platforms"));
        assertEquals(1, platforms.size());
        assertEquals("On", platforms.get("65"));
    }

    @Test
    public void theKidDefaultsLeaveOutTheTeenPlatformAndTurnSafetyOn() throws Exception {
        ParentalControlCategoryListActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity")
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId));

        screen.binding.ageGroupKidButton.performClick();
        SignedInFamily.idle();

        Map<Integer, String> shown = new HashMap<>();
        for (ParentalControlCategory category : screen.categoryAdapter.categories) {
            if (category.getViewType() > 1) {
                shown.put(category.getId(), category.getState().name());
            }
        }
        assertEquals(3, shown.size());
        assertEquals("Off", shown.get(5));
        assertEquals("Off", shown.get(10));
        assertEquals("On", shown.get(0xC1));
    }
}
