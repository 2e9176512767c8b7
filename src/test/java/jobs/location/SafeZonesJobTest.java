package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.R;
import jobs.SignedInFamily;

/**
 * Safe zones: the list the drawer's "areas" entry opens shows the family's zones, and a
 * zone's delete button, once confirmed, removes it at the server; the list's create button and a
 * zone's map open the editor, which finds an address through the geocoding service (the stand-in
 * server's) and saves the zone there.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeZonesJobTest {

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
    public void theListShowsTheZonesAndDeletesOne() throws Exception {
        JsonObject school = new JsonObject();
        school.addProperty("id", "zone-school");
        school.addProperty("name", "School");
        school.add("location", SignedInFamily.location(52.52, 13.40, System.currentTimeMillis()));
        school.addProperty("radius", 200);
        family.send("POST", "api/safezone", school);
        family.refresh();

        // SafeZonesClickListener's route
        SafeZonesActivity screen = family.open(new Intent(family.application, SafeZonesActivity.class));
        RecyclerView list = screen.binding.listView;
        layOut(list);
        assertEquals(1, screen.zonesAdapter.getItemCount());
        assertEquals("School", screen.zonesAdapter.getSafeZones().get(0).safeZone.getName());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull("the zone's row is not shown", row);
        row.itemView.findViewById(R.id.safe_zone_delete_button).performClick();
        SignedInFamily.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation asked", dialog != null && dialog.isShowing());
        assertTrue(clickText(dialog.getWindow().getDecorView(), screen.getString(R.string.yes)));
        SignedInFamily.idle();

        JsonElement account = family.send("GET", "api/account/" + family.session.getAccountId(), null);
        JsonArray zones = account.getAsJsonObject().getAsJsonArray("safeZones");
        assertEquals("the zone is still at the server: " + zones, 0, zones.size());
    }

    @Test
    public void aZoneIsAddedAtALookedUpAddressAndEdited() throws Exception {
        JsonObject plan = new JsonObject();
        plan.add("data", JsonParser.parseString("{\"maxSafeZones\": 5}"));
        JsonObject account = new JsonObject();
        account.add("pricePlanCurrent", plan);
        family.send("PATCH", "api/account/" + family.session.getAccountId(), account);
        family.refresh();

        // the list's "create" button, then the editor: a name, an address looked up, save
        SafeZonesActivity list = family.open(new Intent(family.application, SafeZonesActivity.class));
        list.findViewById(R.id.safezone_create_area_button).performClick();
        SafeZoneManagementActivity editor = family.open(shadowOf(list).getNextStartedActivity());
        fillIn(editor, "School", "Rathausstraße 15");
        JsonObject zone = onlyZone();
        assertEquals("School", zone.get("name").getAsString());
        assertEquals(52.5185, zone.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-4);
        assertEquals(13.4081, zone.getAsJsonObject("location").get("longitude").getAsDouble(), 1e-4);
        assertEquals(200, zone.get("radius").getAsInt());

        // the zone's map in the list opens it for editing: another name and address
        list = family.open(new Intent(family.application, SafeZonesActivity.class));
        layOut(list.binding.listView);
        list.binding.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cell_safezone_map).performClick();
        editor = family.open(shadowOf(list).getNextStartedActivity());
        assertEquals("School", editor.binding.searchAddressView.getText().toString());
        fillIn(editor, "Park", "Volkspark Friedrichshain");
        zone = onlyZone();
        assertEquals("Park", zone.get("name").getAsString());
        assertEquals(52.5283, zone.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-4);
    }

    /**
     * Types the name and the address, which is searched on the keyboard's "go" and once typing
     * has stopped for two seconds, then saves.
     */
    private static void fillIn(SafeZoneManagementActivity editor, String name, String address) {
        editor.binding.searchAddressView.setText(name);
        editor.binding.editAddressView.setText(address);
        editor.binding.editAddressView.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SignedInFamily.idle();
        assertTrue("the address was not found: " + editor.binding.editAddressView.getText(),
                editor.binding.editAddressView.getText().toString().startsWith(address + ","));
        // the toolbar's save item
        Menu menu = ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.menu_save_new_safety_area, 0);
        SignedInFamily.idle();
    }

    private JsonObject onlyZone() throws Exception {
        JsonArray zones = family.send("GET", "api/account/" + family.session.getAccountId(), null)
                .getAsJsonObject().getAsJsonArray("safeZones");
        assertEquals("the zones at the server: " + zones, 1, zones.size());
        return zones.get(0).getAsJsonObject();
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
