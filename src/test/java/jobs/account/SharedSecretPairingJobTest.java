package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.family.devices.DeviceRepository;
import app.family.devices.DeviceRepositoryImpl;
import app.pairing.provision.SharedSecretPairingFragment;
import app.pairing.provision.SharedSecretProvisionFragment;
import app.phone.change.ChangePhoneNumberFragment;
import app.phone.change.PhoneNumberVerificationFragment;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.phonenumber.ChangeProfilePhoneNumberActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionScannerActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity;
import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Manufacturer;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import jobs.SignedInFamily;
import jobs.auth.QueuedWork;

/**
 * Pairing a tracker by its shared secret: the provisioning screen opens from the device
 * list's route, the pairing screen takes a name, the QR scanner hands back the code, and the
 * tracker is paired at the server under that name; the success screen follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class SharedSecretPairingJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        QueuedWork.clear();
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
        // this phone's number through ChangePhoneNumberFragment (no screen adds it: hosted in the
        // phone-number screen's container), confirmed in its code step with the code the server texts
        String udid = ((DeviceRepositoryImpl) family.get(DeviceRepository.class)).currentUdid;
        ChangeProfilePhoneNumberActivity host = family.open(new Intent(family.application, ChangeProfilePhoneNumberActivity.class)
                .putExtra("EXTRA_PROFILE_ID", 0L));
        QueuedWork.run(); // the status patch the screen's start queues, run at once as on a phone
        ChangePhoneNumberFragment change = new ChangePhoneNumberFragment();
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_DEVICE_UDID", udid);
        change.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_container, change).commitNow();
        change.presenter.phoneField.setText("6502530000");
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream texted = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(texted, true));
        try {
            host.findViewById(ViewIds.change_phone_number_button).performClick();
            SignedInFamily.idle();
        } finally {
            System.setOut(out);
        }
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("phone number code (\\d+)").matcher(texted.toString());
        assertTrue("no code texted", code.find());
        PhoneNumberVerificationFragment step = (PhoneNumberVerificationFragment)
                host.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);

        // a wrong code: the invalid-code dialog, the screen stays
        step.codeInput.setText(code.group(1).equals("123456") ? "654321" : "123456");
        step.submitButton.performClick();
        SignedInFamily.idle();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", refused != null && refused.isShowing() && !host.isFinishing());
        TextView message = refused.findViewById(com.afollestad.materialdialogs.R.id.md_text_message);
        assertEquals(host.getString(StringResources.error_invalid_verification_code), message == null ? null : message.getText().toString());
        refused.dismiss();

        // the texted code: the screen closes, and the refresh it queues puts the number in this phone's record
        step.codeInput.setText(code.group(1));
        step.submitButton.performClick();
        SignedInFamily.idle();
        QueuedWork.run();
        assertTrue("the code step did not close", host.isFinishing());
        Object number = family.get(DeviceRepository.class).get().getData(SmartPhoneData.class).getPhoneNumber();
        assertTrue("this phone's record: " + number, String.valueOf(number).contains("National Number: 6502530000"));

        SharedSecretProvisionActivity screen = family.open(provisionRouteOf(family, DeviceType.Wearable));
        ((SharedSecretProvisionFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container))
                .openAlternateScreen(false);
        SignedInFamily.idle();
        JsonObject watch = pairWatch(screen);
        String contacts = watch.getAsJsonObject("data").getAsJsonObject("device").get("contacts").toString();
        assertTrue(contacts, contacts.contains("\"phoneNumber\":\"+16502530000\"") && contacts.contains(udid));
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
