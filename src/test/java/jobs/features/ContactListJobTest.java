package jobs.features;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity;
import jobs.SignedInFamily;

/**
 * Contacts: the parent opens the contacts of the child's watch and sees its primary
 * contact, its name and its number.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        JsonObject mum = new JsonObject();
        mum.addProperty("id", "c1");
        mum.addProperty("name", "Mum");
        mum.addProperty("phoneNumber", "+14155550101");
        mum.addProperty("primary", true);
        mum.addProperty("hasMessaging", true);
        JsonObject contacts = new JsonObject();
        contacts.add("c1", mum);
        JsonObject watch = new JsonObject();
        watch.add("contacts", contacts);
        watch.addProperty("maxNumberOfContacts", 10);
        JsonObject data = new JsonObject();
        data.add("device", watch);
        JsonObject patch = new JsonObject();
        patch.add("data", data);
        family.send("PATCH", "api/device/" + family.watchUdid, patch);
        family.refresh();
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void theWatchsPrimaryContactIsShown() throws Exception {
        ContactListActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity")
                .putExtra("EXTRA_DEVICE_UDID", family.watchUdid));
        assertEquals("Mum", ((TextView) screen.findViewById(app.resources.ViewIds.contact_name_text_view)).getText().toString());
        assertEquals("+1 415-555-0101", ((TextView) screen.findViewById(app.resources.ViewIds.contact_number_text_view)).getText().toString());
    }
}
