package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import activitybase.OnboardingActivity;
import com.dallenia.safepath.family.core.activity.ChildEducationActivity;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.activity.permission.AutoResetPermissionActivity;
import com.dallenia.safepath.family.core.activity.permission.BatteryPermissionSetupActivity;
import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity;
import app.permission.dialog.BackgroundLocationPermissionDialog;
import jobs.SignedInFamily;

/**
 * Permission setup: a parent whose plan locates the phone, who has seen the privacy
 * statement and granted no permission, comes to the main screen after sign-in; it sends them
 * through the setup screens: the permission auto-reset, then the location permission, then the
 * battery optimization. "Later" on each goes on to the next; a permission already given skips its
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionSetupJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        // The family's plan locates smartphones.
        JsonObject phones = new JsonObject();
        phones.addProperty("type", "SmartPhone");
        phones.addProperty("maximum", 5);
        phones.addProperty("singleLocationEnabled", true);
        phones.addProperty("singleLocationAllowed", true);
        JsonArray types = new JsonArray();
        types.add(phones);
        JsonObject plan = new JsonObject();
        plan.add("types", types);
        JsonObject account = new JsonObject();
        account.add("pricePlanCurrent", plan);
        family.send("PATCH", "api/account/" + family.accountId, account);
        family.refresh();
        w2.a.d.f("ONCE_CHECK_PRIVACY_STATEMENT");
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void theMainScreenLeadsThroughTheSetupScreens() throws Exception {
        Activity main = family.open(new Intent(family.application, MainActivity.class));
        Intent next = awaitStarted(main);
        assertNotNull("the main screen asks for the setup", next);
        assertEquals(AutoResetPermissionActivity.class.getName(), next.getComponent().getClassName());

        Activity autoReset = family.open(next);
        autoReset.findViewById(app.resources.ViewIds.auto_reset_permission_set_later_button).performClick();
        next = awaitStarted(autoReset);
        assertNotNull("later goes on", next);
        assertEquals(LocationPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(autoReset.isFinishing());

        Activity location = family.open(next);
        location.findViewById(app.resources.ViewIds.location_permission_set_later_button).performClick();
        next = awaitStarted(location);
        assertNotNull("later goes on", next);
        assertEquals(BatteryPermissionSetupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(location.isFinishing());
    }

    @Test
    public void locationAllowedAllTheTimeSkipsTheLocationScreen() throws Exception {
        shadowOf(family.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        Activity location = family.open(new Intent().setClassName(family.application,
                LocationPermissionActivity.class.getName()));
        Intent next = awaitStarted(location);
        assertNotNull("the screen moves on by itself", next);
        assertEquals(BatteryPermissionSetupActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void allowingLocationInTheDialogOpensTheAppSettings() throws Exception {
        LocationPermissionActivity location = family.open(new Intent().setClassName(family.application,
                LocationPermissionActivity.class.getName()));
        location.findViewById(app.R.id.location_permission_allow_now_button).performClick();
        SignedInFamily.idle();
        // From Android 11 on, background location is asked for in a dialog first.
        BackgroundLocationPermissionDialog dialog = (BackgroundLocationPermissionDialog) location
                .getSupportFragmentManager().findFragmentByTag(BackgroundLocationPermissionDialog.Companion.getTAG());
        dialog.requireView().findViewById(app.resources.ViewIds.location_permission_dialog_allow_now_button).performClick();

        Intent settings = shadowOf(location).getNextStartedActivity();
        assertNotNull("allow asks for nothing", settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    /** The child education step (after the battery setup on a child's phone): its slides advance by themselves. */
    @Test
    public void theChildEducationSlidesAdvanceByThemselves() throws Exception {
        ChildEducationActivity education = family.open(family.route(app.resources.StringResources.ChildEducationActivity));
        assertEquals(0, education.viewPager.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OnboardingActivity.AUTO_SCROLL_DELAY_MS + 100));
        assertEquals("the slides move on after the auto-scroll delay", 1, education.viewPager.getCurrentItem());
    }

    /** The next screen the activity starts, waiting for its background work. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
