package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.phone.change.ChangePhoneNumberFragment2;
import app.profile.settings.ProfileSettingsFragment;
import app.resources.ViewIds;
import com.dallenia.safepath.family.core.activity.phonenumber.ChangeProfilePhoneNumberActivity;
import com.valsaro.familycontrols.activity.profile.TmobileProfileSettingsActivity;
import jobs.SignedInFamily;

/**
 * Phone number change: a profile's settings open the phone number screen; a valid number is
 * saved on the profile at the server, an invalid one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumberJobTest {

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

    private ChangePhoneNumberFragment2 open(long profileId) throws Exception {
        // as ProfileSettingsFragment.openChangePhoneNumber builds it, for a profile with no number yet
        Intent intent = new Intent(family.application, ChangeProfilePhoneNumberActivity.class)
                .putExtra("EXTRA_PROFILE_ID", profileId)
                .putExtra("EXTRA_PHONE_NUMBER", (java.io.Serializable) null);
        ChangeProfilePhoneNumberActivity screen = family.open(intent);
        return (ChangePhoneNumberFragment2) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    private JsonObject profileAtServer(long id) throws Exception {
        for (JsonElement p : family.send("GET", "api/profile", null).getAsJsonArray()) {
            if (p.getAsJsonObject().get("id").getAsLong() == id) {
                return p.getAsJsonObject();
            }
        }
        throw new AssertionError("no profile " + id);
    }

    @Test
    public void aValidNumberIsSavedOnTheProfile() throws Exception {
        long kid = family.addChild("Kid");
        ChangePhoneNumberFragment2 fragment = open(kid);
        fragment.requirePhoneNumberHelper().phoneField.setText("6502530000");
        fragment.requireView().findViewById(ViewIds.change_phone_number_button).performClick();
        SignedInFamily.idle();

        JsonElement number = profileAtServer(kid).get("phoneNumber");
        assertTrue("no number saved", number != null && !number.isJsonNull());
        assertTrue(number.toString(), number.toString().contains("6502530000"));
    }

    @Test
    public void anInvalidNumberIsNotSent() throws Exception {
        long kid = family.addChild("Kid");
        ChangePhoneNumberFragment2 fragment = open(kid);
        fragment.requirePhoneNumberHelper().phoneField.setText("12");
        fragment.requireView().findViewById(ViewIds.change_phone_number_button).performClick();
        SignedInFamily.idle();

        JsonElement number = profileAtServer(kid).get("phoneNumber");
        assertEquals(null, number == null || number.isJsonNull() ? null : number.toString());
    }

    /** The name dialog's result on the profile's settings: the new name is saved at the server. */
    @Test
    public void aNewNameIsSavedOnTheProfile() throws Exception {
        long kid = family.addChild("Kid");
        TmobileProfileSettingsActivity screen = family.open(new Intent(family.application, TmobileProfileSettingsActivity.class)
                .putExtra(ProfileSettingsFragment.EXTRA_PROFILE_ID, kid));
        SignedInFamily.idle();
        screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container).onActivityResult(
                ProfileSettingsFragment.REQUEST_CODE_EDIT_NAME, Activity.RESULT_OK,
                new Intent().putExtra(ProfileSettingsFragment.EXTRA_PROFILE_NAME, "Kira"));
        SignedInFamily.idle();

        assertEquals("Kira", profileAtServer(kid).get("name").getAsString());
    }
}
