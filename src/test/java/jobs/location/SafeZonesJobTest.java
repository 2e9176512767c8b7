package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.R;

/**
 * Job 12, safe zones: the list the drawer's "areas" entry opens shows the family's zones, and a
 * zone's delete button, once confirmed, removes it at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeZonesJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = new SignedInFamily();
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
