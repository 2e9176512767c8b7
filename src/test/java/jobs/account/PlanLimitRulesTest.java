package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.family.devices.DeviceAccessPolicy;
import app.migration.product.PricePlanMigration;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlan;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import jobs.SignedInFamily;

/**
 * The plan rule that adding members rests on (DeviceAccessPolicy.canDeleteProfiles: room for one
 * more child): the unpaid free plan has none; a plan bought (set by this test at the server) has
 * room up to its maximum.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanLimitRulesTest {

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

    private static List<Profile> children(int count) {
        List<Profile> profiles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Profile child = new Profile();
            child.setType(ProfileType.Child);
            profiles.add(child);
        }
        return profiles;
    }

    @Test
    public void theFreePlanHasNoRoomForAChild() throws Exception {
        DeviceAccessPolicy policy = family.get(DeviceAccessPolicy.class);
        SignedInFamily.inBackground(() -> assertFalse(policy.canDeleteProfiles(children(0)).blockingGet()));
    }

    @Test
    public void aPlanWithTwoChildrenHasRoomUntilTheSecond() throws Exception {
        family.send("PATCH", "api/account/" + family.session.getAccountId(),
                "{\"pricePlanCurrent\":{\"id\":2,\"name\":\"Family\",\"tier\":1,\"types\":[],"
                        + "\"profiles\":[{\"type\":\"Child\",\"maximum\":2}]}}");
        DeviceAccessPolicy policy = family.get(DeviceAccessPolicy.class);
        SignedInFamily.inBackground(() -> {
            family.get(app.family.devices.AccountRepository.class).refreshAccount().blockingAwait();
            assertTrue(policy.canDeleteProfiles(children(1)).blockingGet());
            assertFalse(policy.canDeleteProfiles(children(2)).blockingGet());
        });
    }

    /**
     * A plan stored before 6.1.0 (its flags on the plan, no deviceLimits) gets a SmartPhone entry
     * from the upgrade's migration (PricePlanMigration, as the app's PricePlan adapter runs it on
     * the stored tree), and the app reads that entry back as a SmartPhone entry.
     */
    @Test
    public void aStoredPlanWithoutDeviceLimitsReadsBackWithItsSmartPhoneEntry() throws Exception {
        JsonObject stored = new JsonObject();
        stored.addProperty("id", 1);
        stored.addProperty("name", "Free");
        stored.addProperty("locateNowAllowed", true);
        new PricePlanMigration().migrate(stored);
        PricePlan plan = family.get(Gson.class).fromJson(stored, PricePlan.class);
        assertEquals(1, plan.getTypes().size());
        assertEquals(DeviceType.SmartPhone, plan.getTypes().get(0).getType());
    }
}
