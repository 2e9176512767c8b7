package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.devicesettings.actions.EditWearableDeviceFragment;
import app.family.devices.AccountRepository;
import app.resources.ViewIds;
import com.dallenia.safepath.family.core.activity.editlocationupdate.EditLocationUpdatesActivity;
import com.dallenia.safepath.family.core.activity.profile.EditProfileActivity;
import jobs.SignedInFamily;

/**
 * A watch's settings: its settings screen shows the watch's firmware and opens the
 * location-update editor, the update inside safe zones is switched on there, and saving the
 * settings stores it at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsJobTest {

    private static final String WATCH = "watch-1";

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
    public void aWatchKeepsTheLocationUpdatesSwitchedOnInItsSettings() throws Exception {
        addWatch();
        EditProfileActivity screen = family.open(new Intent(family.application, EditProfileActivity.class)
                .putExtra("EXTRA_DEVICE_UDID", WATCH));
        EditWearableDeviceFragment settings = (EditWearableDeviceFragment) screen.navigator.findCurrentFragment();
        // the watch's firmware, as the server reports it
        assertEquals("Firmware: 2.1.7", settings.binding.firmwareTextView.getText().toString());

        settings.binding.locationUpdatesContainer.performClick();
        Intent editorIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        EditLocationUpdatesActivity editor = family.open(editorIntent);
        ((SwitchCompat) editor.findViewById(ViewIds.updates_inside_safezone_switch)).setChecked(true);
        editor.findViewById(ViewIds.finish_button).performClick();
        ShadowActivity editorShadow = shadowOf(editor);
        shadowOf(screen).receiveResult(editorIntent, editorShadow.getResultCode(), editorShadow.getResultIntent());

        screen.findViewById(com.dallenia.safepath.family.core.R.id.save_button).performClick();
        SignedInFamily.idle();

        JsonObject watch = null;
        for (JsonElement device : family.send("GET", "api/device", null).getAsJsonArray()) {
            if (WATCH.equals(device.getAsJsonObject().get("udid").getAsString())) {
                watch = device.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("device");
            }
        }
        assertTrue(watch.get("enterGeofenceUpdatePeriodEnabled").getAsBoolean());
        assertEquals("Wearable", watch.get("type").getAsString());
    }

    /** A child's watch at the server, read into the local stores as the account's refresh reads it. */
    private void addWatch() throws Exception {
        long kid = family.addChild("Kid");
        family.send("POST", "api/device", "{\"udid\":\"" + WATCH + "\",\"name\":\"Kid's watch\",\"type\":\"Wearable\","
                + "\"status\":\"CONFIRMED\",\"role\":\"CHILD\",\"profile\":" + kid + ","
                + "\"data\":{\"device\":{\"type\":\"Wearable\",\"firmwareVersion\":\"2.1.7\",\"enterGeofenceUpdatePeriod\":300,"
                + "\"exitGeofenceUpdatePeriod\":300,\"alarms\":{},\"reminders\":{},\"quests\":{},\"quietModes\":{}}}}");
        SignedInFamily.inBackground(() -> family.get(AccountRepository.class).refreshAccount().blockingAwait());
    }
}
