package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.family.devices.DeviceRepository;
import app.family.devices.DeviceRepositoryImpl;
import app.pairing.provision.SharedSecretPairingFragment;
import app.pairing.provision.SharedSecretProvisionFragment;
import app.resources.ViewIds;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionScannerActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity;
import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Manufacturer;
import jobs.SignedInFamily;

/**
 * Job 18: pairing a tracker by its shared secret: the provisioning screen opens from the device
 * list's route, the pairing screen takes a name, the QR scanner hands back the code, and the
 * tracker is paired at the server under that name; the success screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedSecretPairingJobTest {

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
    public void aScannedCodePairsTheTrackerUnderItsName() throws Exception {
        SharedSecretProvisionActivity screen = family.open(provisionRouteOf(family, DeviceType.Tracker));
        // the start screen's add button goes on to the pairing screen (no instructions page)
        screen.findViewById(ViewIds.shared_secret_provision_add_button).performClick();
        SignedInFamily.idle();
        SharedSecretPairingFragment pairing = (SharedSecretPairingFragment)
                screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        ((TextView) pairing.getView().findViewById(ViewIds.shared_secret_provision_name_edit_text)).setText("Kid's tracker");

        // the scan button opens the scanner for request 2; the scanner hands back what it decoded
        Intent scanned = scan(new Intent(screen, SharedSecretProvisionScannerActivity.class), "TRK-4711");
        pairing.onActivityResult(SharedSecretProvisionScannerActivity.requestCode, 2, scanned);
        SignedInFamily.idle();

        JsonObject linked = null;
        for (JsonElement device : family.send("GET", "api/device", null).getAsJsonArray()) {
            if ("Tracker".equals(device.getAsJsonObject().get("type").getAsString())) {
                linked = device.getAsJsonObject();
            }
        }
        assertNotNull("no tracker was paired", linked);
        assertEquals("Kid's tracker", linked.get("name").getAsString());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SharedSecretProvisionSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(linked.get("udid").getAsString(), next.getStringExtra("EXTRA_DEVICE_UDID"));
    }

    @Test
    public void aScannedWatchIsPairedUnderItsNameWithTheParentAsItsContact() throws Exception {
        // the contact step (ContactDetailsActivity) hands the parent's contact on with the route:
        // the pairing screen opens at once
        Contact parent = new Contact();
        parent.setId("parent-contact");
        parent.setName("Parent");
        SharedSecretProvisionActivity screen = family.open(provisionRouteOf(family, DeviceType.Wearable)
                .putExtra("EXTRA_DEVICE_HAS_PHONE_CONTACT", parent));
        JsonObject watch = pairWatch(screen);
        assertEquals(SharedSecretProvisionSuccessActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWatchPairedWithoutAContactStepTakesThisPhonesConfirmedNumber() throws Exception {
        // this phone's number, confirmed with the code the server texts to it (the device's phone-number routes)
        String udid = ((DeviceRepositoryImpl) family.get(DeviceRepository.class)).currentUdid;
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream texted = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(texted, true));
        try {
            family.send("PUT", "api/device/" + udid + "/phonenumber/+46701234500", "");
        } finally {
            System.setOut(out);
        }
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("phone number code (\\d+)").matcher(texted.toString());
        assertTrue("no code texted", code.find());
        family.send("PUT", "api/device/" + udid + "/phonenumber/confirm/" + code.group(1), "");
        family.refresh();

        SharedSecretProvisionActivity screen = family.open(provisionRouteOf(family, DeviceType.Wearable));
        ((SharedSecretProvisionFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container))
                .openAlternateScreen(false);
        SignedInFamily.idle();
        JsonObject watch = pairWatch(screen);
        String contacts = watch.getAsJsonObject("data").getAsJsonObject("device").get("contacts").toString();
        assertTrue(contacts, contacts.contains("\"phoneNumber\":\"+46701234500\"") && contacts.contains(udid));
        assertEquals(SharedSecretProvisionSuccessActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The pairing screen (no instructions page): the name "Kid's watch" and a watch's code, which carries its number; the watch at the server. */
    private JsonObject pairWatch(SharedSecretProvisionActivity screen) throws Exception {
        SharedSecretPairingFragment pairing = (SharedSecretPairingFragment)
                screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        ((TextView) pairing.getView().findViewById(ViewIds.shared_secret_provision_name_edit_text)).setText("Kid's watch");
        // a watch's code carries its phone number
        pairing.onActivityResult(SharedSecretProvisionScannerActivity.requestCode, 2,
                scan(new Intent(screen, SharedSecretProvisionScannerActivity.class), "q9Lm&+46701234567"));
        SignedInFamily.idle();

        JsonObject watch = null;
        for (JsonElement device : family.send("GET", "api/device", null).getAsJsonArray()) {
            if ("Wearable".equals(device.getAsJsonObject().get("type").getAsString())) {
                watch = device.getAsJsonObject();
            }
        }
        assertNotNull("no watch was paired", watch);
        assertEquals("Kid's watch", watch.get("name").getAsString());
        return watch;
    }

    /** The Intent InviteDevicesActivity.addDeviceByType builds for a shared-secret device group. */
    static Intent provisionRouteOf(SignedInFamily family, DeviceType type) {
        return family.route(R.string.SharedSecretProvisionFlow)
                .putExtra("EXTRA_ONBOARDING_FLOW", false)
                .putExtra("EXTRA_FROM_MAIN", false)
                .putExtra("EXTRA_DEVICE_PROVISION_OBJECT", new DeviceProvisionProperties())
                .putExtra("EXTRA_DEVICE_PROVISION_NAME", type.name())
                .putExtra("EXTRA_DEVICE_PROVISION_DEVICE_TYPE", type)
                .putExtra("EXTRA_DEVICE_PROVISION_MANUFACTURER", Manufacturer.Unknown);
    }

    /** Opens the scanner, lets it decode the text as the camera would, and gives back its result. */
    static Intent scan(Intent scannerIntent, String text) {
        SharedSecretProvisionScannerActivity scanner =
                Robolectric.buildActivity(SharedSecretProvisionScannerActivity.class, scannerIntent).setup().get();
        scanner.codeScanner.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        SignedInFamily.idle();
        ShadowActivity shadow = shadowOf(scanner);
        assertEquals(2, shadow.getResultCode());
        return shadow.getResultIntent();
    }
}
