package jobs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mapbox.mapboxsdk.maps.SupportMapFragment.StandInMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.devicemap.MapFabFragment;
import app.map.api.LatLng2;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import jobs.SignedInFamily;

/**
 * Family map: the main screen's map page puts a marker for the child's phone where the
 * phone last reported itself.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMapJobTest {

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
    public void theChildsPhoneIsMarkedOnTheMap() throws Exception {
        family.planWithLocation();
        // The map page starts two marker refreshes when it shows (its own and the map fragment's);
        // on a phone the first has ended before the second starts, as here with one worker.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(java.util.concurrent.Executors.newSingleThreadExecutor());
        // OpenMainRunnable's route; the dashboard's pager holds the family hub and the map
        Intent intent = new Intent(family.application, MainActivity.class).putExtra("EXTRA_FROM_SPLASH", true);
        MainActivity screen = family.open(intent);
        SignedInFamily.idle();
        assertFalse(screen.isFinishing());
        // the bottom bar's map item
        screen.binding.bottomNavigationView.setSelectedItemId(com.dallenia.safepath.family.core.R.id.bottom_navigation_map);
        SignedInFamily.idle();
        MapFabFragment map = find(screen.getSupportFragmentManager());
        assertNotNull("the map page is not there", map);
        assertTrue("the map never loaded", map.mapState.hasMap());

        StandInMap shown = (StandInMap) map.mapState.map;
        assertEquals("markers: " + shown.markers.keySet(), 1, shown.markers.size());
        LatLng2 position = shown.markers.values().iterator().next().getPosition();
        assertEquals(SignedInFamily.LATITUDE, position.getLatitude(), 1e-6);
        assertEquals(SignedInFamily.LONGITUDE, position.getLongitude(), 1e-6);
    }

    private static MapFabFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MapFabFragment) {
                return (MapFabFragment) fragment;
            }
            MapFabFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
