package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCustomFilterActivity;
import com.valsaro.familycontrols.R;
import jobs.SignedInFamily;

/**
 * Content filters, custom filter: the parent opens the child's custom filter through the
 * content filter's toolbar item, types a website into it and adds it; the server's profile then
 * blocks that domain. The rules the listener applies (a web address only, the host without scheme,
 * "www." or path, lower case; no duplicates) are checked on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFilterJobTest {

    private SignedInFamily family;
    private ParentalControlCustomFilterActivity screen;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        JsonObject data = new JsonObject();
        data.add("sites", new JsonArray());
        JsonObject profile = new JsonObject();
        profile.add("data", data);
        family.send("PATCH", "api/profile/" + family.childProfileId, profile);
        // The family's plan allows ten custom filters.
        JsonObject limits = new JsonObject();
        limits.addProperty("maxCustomFilters", 10);
        JsonObject plan = new JsonObject();
        plan.add("data", limits);
        JsonObject account = new JsonObject();
        account.add("pricePlanCurrent", plan);
        family.send("PATCH", "api/account/" + family.accountId, account);
        family.refresh();
        ParentalControlCategoryListActivity list = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity")
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId));
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        assertEquals(list.getString(R.string.parental_control_category_list_title), toolbar.getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.menu_add_custom_filters_item, 0);
        Intent custom = shadowOf(list).getNextStartedActivity();
        assertEquals(ParentalControlCustomFilterActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals(family.childProfileId, custom.getLongExtra("EXTRA_PROFILE_ID", 0));
        screen = family.open(custom);
    }

    @After
    public void stop() {
        family.close();
    }

    private void add(String address) {
        screen.getBinding().queryField.setText(address);
        screen.getBinding().searchButton.performClick();
        SignedInFamily.idle();
    }

    private JsonArray storedSites() throws Exception {
        return family.send("GET", "api/profile/" + family.childProfileId, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("sites");
    }

    @Test
    public void anAddedWebsiteIsBlockedOnTheProfileByItsHost() throws Exception {
        add("https://www.Example.com/videos?id=1");

        JsonArray sites = storedSites();
        assertEquals(1, sites.size());
        assertEquals("example.com", sites.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("On", sites.get(0).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void aCapitalisedPrefixIsStrippedLikeALowerCaseOne() throws Exception {
        add("Www.Example.com");

        JsonArray sites = storedSites();
        assertEquals(1, sites.size());
        assertEquals("example.com", sites.get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void whatIsNoWebAddressOrAlreadyListedIsNotAdded() throws Exception {
        add("not a website");
        assertEquals(0, storedSites().size());

        add("games.example.org");
        add("http://games.example.org/");
        assertEquals(1, storedSites().size());
    }
}
