package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.family.history.di.ProfileViewFragment;
import app.ui.slider.profile.ProfileCellView;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import jobs.SignedInFamily;

/**
 * Dashboard: the main screen, as the start opens it after sign-in, shows the signed-in
 * member and the family hub, whose grid shows the family's members with their status, and shows a
 * member's new place once the app's refresh has read it.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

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
    public void theMainScreenShowsTheSignedInMemberAndTheHub() throws Exception {
        family.planWith("singleLocation", "geofence");
        // OpenMainRunnable's route
        Intent intent = new Intent(family.application, MainActivity.class).putExtra("EXTRA_FROM_SPLASH", true);
        MainActivity screen = family.open(intent);
        SignedInFamily.idle();
        assertFalse(screen.isFinishing());
        // the drawer's header names the signed-in member; the hub page is in place
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        assertTrue("the signed-in parent is not shown: " + texts, texts.toString().contains("| Parent |"));
        ProfileViewFragment hub = find(screen.getSupportFragmentManager());
        assertTrue("the family hub is not shown", hub != null);
        // the hub's grid: a cell a member; the child's status is where its phone is (the address
        // the geocoding service gives for its last location)
        StringBuilder members = new StringBuilder();
        for (int i = 0; i < hub.binding.root.getChildCount(); i++) {
            if (hub.binding.root.getChildAt(i) instanceof ProfileCellView) {
                ProfileCellView cell = (ProfileCellView) hub.binding.root.getChildAt(i);
                members.append(" | ").append(cell.binding.nameTextView.getText()).append(": ")
                        .append(cell.binding.statusTextView.getVisibility() == View.VISIBLE ? cell.binding.statusTextView.getText() : "").append(" |");
            }
        }
        assertTrue("the members shown: " + members, members.toString().contains("| Parent: "));
        assertTrue("the members shown: " + members, members.toString().contains("| Kid: Alexanderplatz, 10178 Berlin, Germany |"));

        // the child's phone reports from elsewhere; the app's refresh posts DEVICES_REFRESHED on its
        // bus, and the hub (subscribed to the same bus under its other name) shows the new place
        JsonObject data = new JsonObject();
        data.add("location", SignedInFamily.location(52.5169, 13.4019, System.currentTimeMillis()));
        JsonObject patch = new JsonObject();
        patch.add("data", data);
        family.send("PATCH", "api/device/" + family.childUdid, patch);
        family.refresh();
        SignedInFamily.idle();
        assertEquals("Museumsinsel, 10178 Berlin, Germany", status(hub, "Kid"));
    }

    @Test
    public void theHubShowsTheParentAndTwoChildrenApart() throws Exception {
        // the parent and two children
        family.close();
        family = SignedInFamily.parent();
        family.addChild("Ada");
        family.addChild("Tove");
        MainActivity screen = family.open(new Intent(family.application, MainActivity.class).putExtra("EXTRA_FROM_SPLASH", true));
        SignedInFamily.idle();
        ProfileViewFragment hub = find(screen.getSupportFragmentManager());
        // three members on a phone: one cell above another, top, middle and bottom, none on another
        StringBuilder places = new StringBuilder();
        Set<Integer> tops = new HashSet<>();
        for (int i = 0; i < hub.binding.root.getChildCount(); i++) {
            View cell = hub.binding.root.getChildAt(i);
            if (cell instanceof ProfileCellView && cell.getVisibility() == View.VISIBLE) {
                places.append(" | ").append(((ProfileCellView) cell).binding.nameTextView.getText()).append(" at ").append(cell.getTop()).append(" |");
                tops.add(cell.getTop());
            }
        }
        assertEquals("the cells' places: " + places, 3, tops.size());
    }

    private static String status(ProfileViewFragment hub, String name) {
        for (int i = 0; i < hub.binding.root.getChildCount(); i++) {
            if (hub.binding.root.getChildAt(i) instanceof ProfileCellView) {
                ProfileCellView cell = (ProfileCellView) hub.binding.root.getChildAt(i);
                if (name.contentEquals(cell.binding.nameTextView.getText())) {
                    return cell.binding.statusTextView.getText().toString();
                }
            }
        }
        return null;
    }

    private static ProfileViewFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ProfileViewFragment) {
                return (ProfileViewFragment) fragment;
            }
            ProfileViewFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText()).append(" |");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
