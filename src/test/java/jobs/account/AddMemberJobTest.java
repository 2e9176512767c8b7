package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.family.devices.AppSettings;
import app.family.devices.AvatarGroupSource;
import app.resources.StringResources;
import com.dallenia.safepath.family.core.activity.UpsellingActivity;
import com.dallenia.safepath.family.core.activity.invite.AddMemberProfileActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.activity.profile.FamilyProfileActivity;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.AvatarGroup;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import com.valsaro.familycontrols.R;
import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity;
import jobs.SignedInFamily;

/**
 * Adding a family member: the name goes on to the member type choice, which offers the
 * server's member types; on the unpaid (free) plan a child does not fit and the upsell opens
 * instead of a new profile; on a plan with room the child is saved with the picked avatar (its
 * image uploaded and set on the profile) and its filter categories open, after the carrier's
 * parental consent where the client configuration asks for it.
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
    public void aChildWithAnAvatarOnAPlanWithRoomIsSavedAndGoesOnToItsFilterCategories() throws Exception {
        int profilesBefore = family.send("GET", "api/profile", null).getAsJsonArray().size();
        // the third animal of the server's avatars, as the avatar picker hands it back
        AvatarGroupSource avatars = family.graph.get(AvatarGroupSource.class);
        SignedInFamily.inBackground(() -> avatars.refresh(true).blockingAwait());
        AvatarGroup animals = null;
        for (AvatarGroup group : avatars.get()) {
            if ("animals".equals(group.getId())) {
                animals = group;
            }
        }
        AddMemberProfileActivity types = childChosenOnAPlanWithRoom("Linnea", animals.getAvatars().get(2));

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
        // the saved child's image is the uploaded avatar (the stand-in's address of an uploaded file)
        assertTrue("no image stored for the child", saved.has("imageUrl") && saved.get("imageUrl").getAsString().contains("/files/"));
        // which holds the avatar's PNG bytes with their type, as the app sent them
        okhttp3.Response image = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(saved.get("imageUrl").getAsString()).build()).execute();
        byte[] png = image.body().bytes();
        assertEquals("image/png", image.header("Content-Type"));
        assertTrue("not a PNG: " + png.length + " bytes", png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    /**
     * With parental consent on in the client configuration, the child goes to the carrier's consent:
     * the server's document, agree once it is read and its box ticked; the child is then saved, the
     * consent granted for it at the server, and its filter categories open.
     */
    @Test
    public void aChildWithParentalConsentOnIsSavedAndItsConsentGrantedOnceTheParentAgrees() throws Exception {
        System.setProperty("stub.parentalConsent", "true");
        try {
            // the client configuration read again, as ClientConfigurationWorker fetches it
            SignedInFamily.inBackground(() -> family.get(AppSettings.class).getRefreshCompletable().blockingAwait());
            AddMemberProfileActivity types = childChosenOnAPlanWithRoom("Maja", null);
            Intent route = shadowOf(types).getNextStartedActivity();
            assertEquals(OverrideParentalConsentActivity.class.getName(), route.getComponent().getClassName());

            OverrideParentalConsentActivity consent = family.open(route);
            WebView document = consent.findViewById(R.id.web_view);
            for (int i = 0; i < 10 && shadowOf(document).getLastLoadedUrl() == null; i++) {
                SignedInFamily.idle();
            }
            assertTrue(String.valueOf(shadowOf(document).getLastLoadedUrl()),
                    shadowOf(document).getLastLoadedUrl().startsWith(family.server.baseUrl() + "pages/ParentalConsent"));
            View agree = consent.findViewById(R.id.parental_consent_agree_button);
            document.scrollTo(0, 1);
            assertFalse("read, but the box is not ticked", agree.isEnabled());
            consent.findViewById(R.id.terms_parental_consent_check_box).performClick();
            assertTrue(agree.isEnabled());
            agree.performClick();

            Intent next = null;
            for (int i = 0; i < 10 && next == null; i++) {
                SignedInFamily.idle();
                next = shadowOf(consent).getNextStartedActivity();
            }
            assertNotNull("no screen opened for the consented child", next);
            assertEquals(ParentalControlCategoryListActivity.class.getName(), next.getComponent().getClassName());
            JsonArray granted = family.send("GET", "external/api/profile/parentalconsent/accepted", null).getAsJsonArray();
            assertEquals(1, granted.size());
            assertEquals("Maja", granted.get(0).getAsJsonObject().get("name").getAsString());
            assertEquals(granted.get(0).getAsJsonObject().get("id").getAsLong(), next.getLongExtra("EXTRA_PROFILE_ID", -1));
        } finally {
            System.clearProperty("stub.parentalConsent");
        }
    }

    /**
     * When the server offers a single member type, it is taken without a choice: the child is saved
     * and its filter categories open before the types screen closes (and the system destroys it).
     */
    @Test
    public void aSingleOfferedMemberTypeIsTakenAtOnceAndTheChildSavedBeforeTheScreenCloses() throws Exception {
        family.send("POST", "api/deviceprovision", "{\"identifier\":\"child\",\"name\":\"Child\"}");
        int profilesBefore = family.send("GET", "api/profile", null).getAsJsonArray().size();
        FamilyProfileActivity start = family.open(family.route(StringResources.FamilyProfileActivity));
        start.onContinue("Elsa", null, null);
        ActivityController<AddMemberProfileActivity> types =
                Robolectric.buildActivity(AddMemberProfileActivity.class, shadowOf(start).getNextStartedActivity()).setup();

        // a screen that has finished is destroyed, as the system does once it is closed
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (types.get().isFinishing() && !types.get().isDestroyed()) {
                types.pause().stop().destroy();
            }
            next = shadowOf(types.get()).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("no screen opened for the only member type", next);
        assertEquals(ParentalControlCategoryListActivity.class.getName(), next.getComponent().getClassName());
        JsonArray profiles = family.send("GET", "api/profile", null).getAsJsonArray();
        assertEquals(profilesBefore + 1, profiles.size());
        JsonObject saved = profiles.get(profiles.size() - 1).getAsJsonObject();
        assertEquals("Elsa", saved.get("name").getAsString());
        assertEquals(saved.get("id").getAsLong(), next.getLongExtra("EXTRA_PROFILE_ID", -1));
    }

    /** On a plan with room for children, the member's name (and avatar) handed on and the child's type picked. */
    private AddMemberProfileActivity childChosenOnAPlanWithRoom(String name, Avatar avatar) throws Exception {
        family.send("PATCH", "api/account/" + family.accountId, "{\"pricePlanCurrent\":{\"id\":7,\"name\":\"Family Plus\","
                + "\"tier\":1,\"types\":[],\"profiles\":[{\"type\":\"Child\",\"maximum\":4}]}}");
        family.refresh();
        FamilyProfileActivity start = family.open(family.route(StringResources.FamilyProfileActivity));
        start.onContinue(name, null, avatar);
        AddMemberProfileActivity types = family.open(shadowOf(start).getNextStartedActivity());
        DeviceProvisionGroup child = null;
        for (DeviceProvisionGroup group : types.getAddMemberProfileAdapter().getProfiles()) {
            if ("child".equals(group.getIdentifier())) {
                child = group;
            }
        }
        types.onGroupSelected(child);
        return types;
    }
}
