package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;
import com.dallenia.safepath.family.core.data.model.UIContact;
import jobs.SignedInFamily;

/**
 * Inviting a feature phone: the invite form takes an alias and the phone's number, the
 * phone is provisioned at the server under that number (the server's push has the app read it in),
 * the avatar becomes its image, and the confirmation screen that follows confirms it with the code
 * the phone received (a wrong code shows the invalid-code dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFeaturePhoneJobTest {

    private static final String NUMBER = "+12025550143";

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
    public void anInvitedFeaturePhoneIsProvisionedAndConfirmed() throws Exception {
        // as InviteContactsListActivity opens the form with the contact picked there: it arrives with its name and
        // number; the server's push (the account changed: the new phone) reaches the app's messaging service as the
        // phone's Firebase delivers it
        UIContact picked = new UIContact();
        picked.setDisplayName("Grandpa");
        picked.setSelectedNumber(NUMBER);
        FeaturePhoneInviteContactActivity screen = family.open(family.route(R.string.FeaturePhoneInviteContactActivity)
                .putExtra("EXTRA_CONTACT", picked));
        assertEquals("Grandpa", screen.nameEditText.getText().toString());
        // (shown as the number's format writes it: +1 202-555-0143)
        assertEquals(NUMBER, screen.phoneNumberEditText.getText().toString().replaceAll("[ -]", ""));
        screen.sendButton.performClick();
        SignedInFamily.idle();

        JsonObject phone = deviceAtServer(NUMBER);
        assertNotNull("no feature phone was provisioned", phone);
        assertEquals("Grandpa", phone.get("name").getAsString());
        assertEquals("FeaturePhone", phone.get("type").getAsString());
        // the avatar (the placeholder) became the phone's image
        assertTrue("the phone has no image", phone.has("imageUrl"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FeaturePhoneConfirmCodeActivity.class.getName(), next.getComponent().getClassName());

        // a wrong code first: the invalid-code dialog, the phone stays unconfirmed
        FeaturePhoneConfirmCodeActivity confirm = family.open(next);
        String code = phone.get("confirmationCode").getAsString();
        TextView codeInput = confirm.findViewById(R.id.feature_phone_confirm_code_edit_text);
        codeInput.setText(code.equals("0000") ? "1111" : "0000");
        // the toolbar's OK item
        Menu menu = ((Toolbar) confirm.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.menu_add_featurephone_confirm_code_ok, 0);
        SignedInFamily.idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("no error shown", shown != null && shown.isShowing());
        String texts = DeactivateAccountJobTest.texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains(confirm.getString(R.string.error_invalid_verification_code)));
        assertFalse(deviceAtServer(NUMBER).has("confirmed"));

        shown.dismiss();
        codeInput.setText(code);
        menu.performIdentifierAction(R.id.menu_add_featurephone_confirm_code_ok, 0);
        SignedInFamily.idle();

        assertTrue("the phone was not confirmed", deviceAtServer(NUMBER).has("confirmed"));
    }

    /** The number's region comes from the country picker: it lists the bundled countries, and the one picked sets it. */
    @Test
    public void theCountryPickerSetsTheNumbersRegion() throws Exception {
        FeaturePhoneInviteContactActivity screen = family.open(family.route(R.string.FeaturePhoneInviteContactActivity));
        screen.findViewById(R.id.view_phone_number_country_code_region_edit_text).performClick();
        SignedInFamily.idle();

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.md_recyclerview_content);
        assertEquals(245, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Albania".contentEquals(((TextView) row.findViewById(R.id.cell_country_name_text_view)).getText())) {
                row.performClick();
            }
        }
        assertEquals("AL", ((TextView) screen.findViewById(R.id.view_phone_number_country_code_region_edit_text)).getText().toString());
        assertEquals("+355", ((TextView) screen.findViewById(R.id.view_phone_number_country_code_number_text_view)).getText().toString());
    }

    private JsonObject deviceAtServer(String udid) throws Exception {
        for (JsonElement device : family.send("GET", "api/device", null).getAsJsonArray()) {
            if (udid.equals(device.getAsJsonObject().get("udid").getAsString())) {
                return device.getAsJsonObject();
            }
        }
        return null;
    }
}
