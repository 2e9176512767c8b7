package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.R;
import app.invite.join.InviteCodeFragment;
import app.resources.StringResources;
import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import jobs.SignedInFamily;

/**
 * Inviting a member's smartphone: the invite screen of a profile asks the server for an
 * invitation code and registers the phone-to-be under that profile.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteSmartphoneJobTest {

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
    public void theInviteScreenRegistersAPhoneForTheProfile() throws Exception {
        long kid = family.addChild("Kid");
        // as AddMemberProfileActivity goes on after saving the profile
        Intent intent = family.route(StringResources.InviteSmartphoneActivity).putExtra("EXTRA_PROFILE_ID", kid);
        InviteSmartphoneActivity screen = family.open(intent);
        SignedInFamily.idle();

        assertTrue("no phone was registered for the invited profile", invited(kid));

        // The code tab sends the invitation to the e-mail address entered.
        InviteCodeFragment codeTab = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            codeTab = fragment instanceof InviteCodeFragment ? (InviteCodeFragment) fragment : codeTab;
        }
        codeTab.binding.commentInput.setText("clara@example.test");
        codeTab.binding.submitButton.performClick();
        SignedInFamily.idle();
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue("the invitation was not sent", sent != null && sent.isShowing() && DeactivateAccountJobTest
                .texts(sent.getWindow().getDecorView()).contains(screen.getString(R.string.invite_response_send_success, "Kid")));
    }

    /** The toolbar's skip item drops the phone registered for the invite and leaves for the main screen. */
    @Test
    public void theSkipItemDropsTheInvitedPhone() throws Exception {
        long kid = family.addChild("Kid");
        InviteSmartphoneActivity screen = family.open(family.route(StringResources.InviteSmartphoneActivity).putExtra("EXTRA_PROFILE_ID", kid));
        SignedInFamily.idle();

        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_invite_skip, 0);
        SignedInFamily.idle();

        assertFalse("the invited phone stayed at the server", invited(kid));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private boolean invited(long kid) throws Exception {
        boolean invited = false;
        for (JsonElement device : family.send("GET", "api/device", null).getAsJsonArray()) {
            JsonElement profile = device.getAsJsonObject().get("profile");
            invited |= profile != null && !profile.isJsonNull() && profile.getAsLong() == kid;
        }
        return invited;
    }
}
