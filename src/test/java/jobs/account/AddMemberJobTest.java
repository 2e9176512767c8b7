package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.StringResources;
import com.dallenia.safepath.family.core.activity.UpsellingActivity;
import com.dallenia.safepath.family.core.activity.invite.AddMemberProfileActivity;
import com.dallenia.safepath.family.core.activity.profile.FamilyProfileActivity;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import jobs.SignedInFamily;

/**
 * Job 15: adding a family member: the name goes on to the member type choice, which offers the
 * server's member types; on the unpaid (free) plan a child does not fit and the upsell opens
 * instead of a new profile.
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
}
