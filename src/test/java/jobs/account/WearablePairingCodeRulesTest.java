package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.pairing.provision.SharedSecretPairingFragment;
import app.pairing.provision.SharedSecretProvisionFragment;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionScannerActivity;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import jobs.SignedInFamily;

/**
 * The rules of a wearable's QR code: it carries the pairing code and the watch's phone number
 * ("code&number"); the secret sent to the server is the code signed with the number
 * (HMAC-SHA256, Base64), and a code without the number is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WearablePairingCodeRulesTest {

    private SignedInFamily family;
    private SharedSecretPairingFragment pairing;

    @Before
    public void openPairing() throws Exception {
        family = SignedInFamily.parent();
        SharedSecretProvisionActivity screen = family.open(routeOf(DeviceType.Wearable));
        // a wearable's start screen goes through the parental consent first; its pairing screen
        // is the one every provisioning flow ends on
        ((SharedSecretProvisionFragment) screen.getSupportFragmentManager()
                .findFragmentById(ViewIds.fragment_container)).openAlternateScreen(false);
        SignedInFamily.idle();
        pairing = (SharedSecretPairingFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        ((TextView) pairing.getView().findViewById(ViewIds.shared_secret_provision_name_edit_text)).setText("Kid's watch");
    }

    @After
    public void stop() {
        if (family != null) {
            family.close();
        }
    }

    @Test
    public void theServerGetsTheCodeSignedWithTheWatchNumber() throws Exception {
        scan("x7&+12025550143");

        JsonArray linked = family.serverAccount().getAsJsonArray("linkedAccounts");
        assertEquals(1, linked.size());
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("+12025550143".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String signed = Base64.encodeToString(mac.doFinal("x7".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals(signed, linked.get(0).getAsJsonObject().get("secret").getAsString());
    }

    @Test
    public void aCodeWithoutTheNumberIsRefused() throws Exception {
        scan("x7");

        assertEquals("", pairing.binding.inputOne.getText().toString());
        assertTrue(family.serverAccount().getAsJsonArray("linkedAccounts").size() == 0);
    }

    @Test
    public void aTypedCodeWithAnUnreadableNumberShowsTheErrorInsteadOfCrashing() throws Exception {
        // the user types the code and a number the parser can't read (one digit), then continues
        ((TextView) pairing.getView().findViewById(ViewIds.shared_secret_provision_insert_code_edit_text)).setText("x7");
        ((TextView) pairing.getView().findViewById(ViewIds.view_phone_number_phone_number_edit_text)).setText("1");
        pairing.getView().findViewById(ViewIds.shared_secret_provision_continue_button).performClick();
        SignedInFamily.idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull("no error shown", shown);
        assertTrue(shown.isShowing());
        TextView message = shown.findViewById(com.afollestad.materialdialogs.R.id.md_text_message);
        assertEquals(pairing.getString(StringResources.shared_secret_provision_pairing_wearable_error_dialog_description),
                message == null ? null : message.getText().toString());
        assertTrue(family.serverAccount().getAsJsonArray("linkedAccounts").size() == 0);
    }

    private Intent routeOf(DeviceType type) {
        return SharedSecretPairingJobTest.provisionRouteOf(family, type);
    }

    private void scan(String text) {
        Intent scanned = SharedSecretPairingJobTest.scan(
                new Intent(pairing.getActivity(), SharedSecretProvisionScannerActivity.class), text);
        pairing.onActivityResult(SharedSecretProvisionScannerActivity.requestCode, 2, scanned);
        SignedInFamily.idle();
    }
}
