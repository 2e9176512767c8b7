package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.provision.credentials.UsernamePasswordResultFragment;
import app.resources.ViewIds;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Manufacturer;
import jobs.SignedInFamily;

/**
 * Pairing a device through its maker's account: the provisioning screen opens from the
 * device list's route with the login form, the account's devices are listed, the one picked is
 * named and paired at the server, and the result screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class UsernamePasswordPairingJobTest {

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
    public void aDeviceOfTheLinkedAccountIsPairedUnderItsName() throws Exception {
        // as InviteDevicesActivity.addDeviceByType opens it for a username/password device group
        Intent intent = family.route(R.string.UsernamePasswordProvisionFlow)
                .putExtra("EXTRA_ONBOARDING_FLOW", false)
                .putExtra("EXTRA_FROM_MAIN", false)
                .putExtra("EXTRA_DEVICE_PROVISION_OBJECT", new DeviceProvisionProperties())
                .putExtra("EXTRA_DEVICE_PROVISION_NAME", "Tracker")
                .putExtra("EXTRA_DEVICE_PROVISION_DEVICE_TYPE", DeviceType.Tracker)
                .putExtra("EXTRA_DEVICE_PROVISION_MANUFACTURER", Manufacturer.Unknown)
                .putExtra("EXTRA_DEVICE_IMAGE_URL", (String) null)
                .putExtra("EXTRA_DEVICE_PROVISION_MANUFACTURER_URL", (String) null);
        UsernamePasswordProvisionActivity screen = family.open(intent);

        // the login form (no linked account yet)
        text(screen, R.id.username_edit_text, "kid@tracker.test");
        text(screen, R.id.password_edit_text, "Tracker123!");
        screen.findViewById(R.id.login_button).performClick();
        SignedInFamily.idle();

        // the linked account's devices: the first one is picked
        RecyclerView devices = screen.findViewById(ViewIds.device_recycler_view);
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 1080, 1920);
        devices.getChildAt(0).performClick();
        SignedInFamily.idle();

        text(screen, ViewIds.username_password_provision_name_edit_text, "Kid's tracker");
        screen.findViewById(ViewIds.username_password_provision_continue_button).performClick();
        SignedInFamily.idle();

        JsonObject paired = null;
        for (JsonElement device : family.send("GET", "api/device", null).getAsJsonArray()) {
            if ("Tracker".equals(device.getAsJsonObject().get("type").getAsString())) {
                paired = device.getAsJsonObject();
            }
        }
        assertNotNull("no device was paired", paired);
        assertEquals("Kid's tracker", paired.get("name").getAsString());
        assertTrue(paired.get("linked").getAsBoolean());
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        assertTrue("the result screen did not follow: " + shown, shown instanceof UsernamePasswordResultFragment);
    }

    private static void text(android.app.Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }
}
