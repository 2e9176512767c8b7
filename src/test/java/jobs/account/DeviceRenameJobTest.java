package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.detail.DeviceDetailsActivity;
import com.dallenia.safepath.family.core.activity.detail.DeviceDetailsHelpActivity;
import com.dallenia.safepath.family.core.activity.detail.DeviceRenameActivity;
import jobs.SignedInFamily;

/** A device's details open its rename screen and their help; the new name is saved at the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRenameJobTest {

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
    public void aRenamedDeviceKeepsItsNewNameAtTheServer() throws Exception {
        String udid = family.send("GET", "api/device", null).getAsJsonArray().get(0).getAsJsonObject().get("udid").getAsString();
        // as DeviceDetailsClickListener opens it for a phone
        Intent intent = new Intent(family.application, DeviceRenameActivity.class)
                .putExtra("EXTRA_DEVICE_UDID", udid)
                .putExtra("EXTRA_DEVICE_DETAILS_FROM_MAP", false);
        DeviceRenameActivity screen = family.open(intent);

        TextView name = screen.findViewById(com.dallenia.safepath.family.core.R.id.name_text_input_edit_text);
        name.setText("Mum's phone");
        screen.findViewById(com.dallenia.safepath.family.core.R.id.save_button).performClick();
        SignedInFamily.idle();

        assertEquals("Mum's phone", deviceAtServer(udid).get("name").getAsString());
    }

    /** The details' toolbar help item opens the details' help. */
    @Test
    public void theDetailsHelpItemOpensTheirHelp() throws Exception {
        String udid = family.send("GET", "api/device", null).getAsJsonArray().get(0).getAsJsonObject().get("udid").getAsString();
        // as the devices list opens a device's details
        DeviceDetailsActivity screen = family.open(new Intent(family.application, DeviceDetailsActivity.class)
                .putExtra("EXTRA_DEVICE_UDID", udid));

        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_help, 0);

        assertEquals(DeviceDetailsHelpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private JsonObject deviceAtServer(String udid) throws Exception {
        for (JsonElement device : family.send("GET", "api/device", null).getAsJsonArray()) {
            if (udid.equals(device.getAsJsonObject().get("udid").getAsString())) {
                return device.getAsJsonObject();
            }
        }
        throw new AssertionError("no device " + udid);
    }
}
