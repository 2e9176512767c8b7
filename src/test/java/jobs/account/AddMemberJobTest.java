package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.StringResources;
import com.dallenia.safepath.family.core.activity.UpsellingActivity;
import com.dallenia.safepath.family.core.activity.invite.AddMemberProfileActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.activity.profile.FamilyProfileActivity;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import jobs.SignedInFamily;

/**
 * Job 15: adding a family member: the name goes on to the member type choice, which offers the
 * server's member types; on the unpaid (free) plan a child does not fit and the upsell opens
 * instead of a new profile; on a plan with room the child is saved and its filter categories open.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMemberJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.parent();
    }

    @After
    public void stop() {
        if (family != null) {
            family.close();
        }
    }

    @Test
    public void aChildOnTheFreePlanLeadsToTheUpsell() throws Exception {
        int profilesBefore = family.send("GET", "api/profile", null).getAsJsonArray().size();
        FamilyProfileActivity start = family.open(family.route(StringResources.FamilyProfileActivity));
        // the member's name, as the profile form's continue hands it on
        start.onContinue("Kid", null, null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(AddMemberProfileActivity.class.getName(), next.getComponent().getClassName());

        AddMemberProfileActivity types = family.open(next);
        // the member types the server offers are listed; the child's is picked
        DeviceProvisionGroup child = null;
        for (DeviceProvisionGroup group : types.getAddMemberProfileAdapter().getProfiles()) {
            if ("child".equals(group.getIdentifier())) {
                child = group;
            }
        }
        assertNotNull("no child member type offered", child);
        types.onGroupSelected(child);

        Intent upsell = shadowOf(types).getNextStartedActivity();
        assertNotNull("no screen opened for the child", upsell);
        assertEquals(UpsellingActivity.class.getName(), upsell.getComponent().getClassName());
        assertEquals(profilesBefore, family.send("GET", "api/profile", null).getAsJsonArray().size());
    }

    @Test
    public void aChildOnAPlanWithRoomIsSavedAndGoesOnToItsFilterCategories() throws Exception {
        family.send("PATCH", "api/account/" + family.accountId, "{\"pricePlanCurrent\":{\"id\":7,\"name\":\"Family Plus\","
                + "\"tier\":1,\"types\":[],\"profiles\":[{\"type\":\"Child\",\"maximum\":4}]}}");
        family.refresh();
        int profilesBefore = family.send("GET", "api/profile", null).getAsJsonArray().size();
        FamilyProfileActivity start = family.open(family.route(StringResources.FamilyProfileActivity));
        start.onContinue("Linnea", null, null);
        AddMemberProfileActivity types = family.open(shadowOf(start).getNextStartedActivity());
        DeviceProvisionGroup child = null;
        for (DeviceProvisionGroup group : types.getAddMemberProfileAdapter().getProfiles()) {
            if ("child".equals(group.getIdentifier())) {
                child = group;
            }
        }
        types.onGroupSelected(child);

        // saved at the server, which answers with the new profile's address: its id goes on
        Intent next = null;
        for (int i = 0; i < 10 && next == null; i++) {
            SignedInFamily.idle();
            next = shadowOf(types).getNextStartedActivity();
        }
        assertNotNull("no screen opened for the saved child", next);
        assertEquals(ParentalControlCategoryListActivity.class.getName(), next.getComponent().getClassName());
        JsonArray profiles = family.send("GET", "api/profile", null).getAsJsonArray();
        assertEquals(profilesBefore + 1, profiles.size());
        JsonObject saved = profiles.get(profiles.size() - 1).getAsJsonObject();
        assertEquals("Linnea", saved.get("name").getAsString());
        assertTrue("the new member is hidden", saved.get("visible").getAsBoolean());
        assertEquals(saved.get("id").getAsLong(), next.getLongExtra("EXTRA_PROFILE_ID", -1));
    }
}
