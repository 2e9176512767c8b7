package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.family.devices.DeviceRepository;
import app.family.devices.DeviceRepositoryImpl;
import app.location.LocationStore;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;
import com.dallenia.safepath.family.core.activity.profile.DeviceLocationActivity;
import com.dallenia.safepath.family.core.activity.profile.DeviceLocationHelpActivity;
import jobs.SignedInFamily;

/**
 * Locate now: the child's card opens the device location screen for the child's default
 * phone, which sends the phone a locate command through the server and shows that it is locating.
 */
@RunWith(RobolectricTestRunner.class)
public class LocateNowJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.childNearBerlin();
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void theChildsPhoneIsAskedForItsLocation() throws Exception {
        family.planWithLocation();
        // LocateNowClickListener's route: the profile and its default device
        Intent intent = new Intent(family.application, DeviceLocationActivity.class)
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId)
                .putExtra("EXTRA_DEVICE_UDID", family.childUdid);
        DeviceLocationActivity screen = family.open(intent);

        assertFalse("the screen closed", screen.isFinishing());
        List<JsonObject> commands = family.server.commands();
        assertEquals("one command for the phone: " + commands, 1, commands.size());
        assertEquals(family.childUdid, commands.get(0).get("udid").getAsString());
        assertEquals("Locate", commands.get(0).get("type").getAsString());
        assertEquals(1, commands.get(0).get("numUpdates").getAsInt());
        assertEquals(screen.getString(com.dallenia.safepath.family.core.R.string.device_location_device_status_locating, "Kid's phone"),
                screen.binding.deviceStatus.getText().toString());
    }

    /** The toolbar's help item opens the screen's help. */
    @Test
    public void theHelpItemOpensTheLocationHelp() throws Exception {
        family.planWithLocation();
        DeviceLocationActivity screen = family.open(new Intent(family.application, DeviceLocationActivity.class)
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId)
                .putExtra("EXTRA_DEVICE_UDID", family.childUdid));

        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_help, 0);

        assertEquals(DeviceLocationHelpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The family alert (SOS) screen's "send now": the SOS puts where this phone last found itself
     * on this phone's device at the server (the device patch), not only in the SOS command.
     */
    @Test
    public void anSosSendsThisPhonesLocationToTheServer() throws Exception {
        String udid = ((DeviceRepositoryImpl) family.get(DeviceRepository.class)).currentUdid;
        // this phone has reported itself before (near Alexanderplatz, an hour ago), as its status sync leaves it
        JsonObject reported = new JsonObject();
        reported.add("location", SignedInFamily.location(SignedInFamily.LATITUDE, SignedInFamily.LONGITUDE,
                System.currentTimeMillis() - 3_600_000));
        JsonObject patch = new JsonObject();
        patch.add("data", reported);
        family.send("PATCH", "api/device/" + udid, patch);
        family.refresh();
        // where it is now, as its location services keep it
        Location here = new Location("fused");
        here.setLatitude(48.8584);
        here.setLongitude(2.2945);
        here.setTime(System.currentTimeMillis());
        family.get(LocationStore.class).saveLastLocation(here);
        FamilyAlertActivity screen = family.open(new Intent(family.application, FamilyAlertActivity.class));

        screen.binding.sendNowButton.performClick();
        SignedInFamily.idle();

        JsonObject location = family.send("GET", "api/device/" + udid, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("location");
        assertEquals("the location at the server: " + location, 48.8584, location.get("latitude").getAsDouble(), 1e-6);
        assertEquals(2.2945, location.get("longitude").getAsDouble(), 1e-6);
    }
}
