package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.family.core.common.main.R;
import app.resources.StringResources;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountPasswordActivity;
import jobs.SignedInFamily;

/**
 * The privacy settings' deactivation asks for the password again, confirms, and the
 * server cancels the account's subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class DeactivateAccountJobTest {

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
    public void deactivationWithThePasswordCancelsTheAccount() throws Exception {
        // The explanation names the plan's dates; the stand-in's free plan has none.
        android.app.Activity explanation = family.open(family.route(StringResources.DeactivateAccountExplanationActivity));
        explanation.findViewById(app.R.id.continue_button).performClick();
        DeactivateAccountPasswordActivity screen = family.open(shadowOf(explanation).getNextStartedActivity());
        screen.getBinding().passwordView.setPassword(SignedInFamily.PASSWORD);
        screen.getBinding().continueButton.performClick();
        SignedInFamily.idle();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation asked", confirm instanceof MaterialDialog && confirm.isShowing());
        DialogActionExtKt.getActionButton((MaterialDialog) confirm, WhichButton.POSITIVE).performClick();
        SignedInFamily.idle();

        assertEquals("PENDING_CANCELATION", family.serverAccount().get("status").getAsString());
        assertTrue(screen.isFinishing());
    }

    /** The texts a view shows, one after another. */
    static String texts(android.view.View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            texts.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(texts(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void aWrongPasswordLeavesTheAccountActive() throws Exception {
        DeactivateAccountPasswordActivity screen = family.open(family.route(StringResources.DeactivateAccountPasswordActivity));
        screen.getBinding().passwordView.setPassword("Wrong-password-1");
        screen.getBinding().continueButton.performClick();
        SignedInFamily.idle();

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error != null && error.isShowing() && texts(error.getWindow().getDecorView())
                .contains(screen.getString(R.string.account_settings_delete_location_error_authentication)));
        assertEquals("ACTIVE", family.serverAccount().get("status").getAsString());
    }
}
