package jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.device.settings.DeviceSettings;

import com.dallenia.safepath.family.core.activity.AppUpgradeRequiredActivity;
import com.valsaro.familycontrols.DefaultTmobileApplication;
import com.valsaro.familycontrols.R;
import com.valsaro.familycontrols.TmobileSplashActivity;
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start, on a phone whose build points at the server stand-in: the Application
 * starts, the manifest's launcher (the splash) opens, and on a device with no session it opens the
 * primary account holder's screen, which is injected, shows its continue button and takes the
 * localization from the server into the device settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApplication.class)
public class StartJobTest {

    @After
    public void stopServer() {
        StubbedApplication.server.stop();
    }

    @Test
    public void launcherOpensTheAccountHolderScreenWhichLoadsTheLocalization() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof DefaultTmobileApplication);
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertNotNull("the manifest declares a launcher", launch);
        assertEquals(TmobileSplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(TmobileSplashActivity.class, launch).setup().get();
        Intent next = CoppaJobTest.awaitStarted(splash);
        assertNotNull("the splash goes on", next);
        assertEquals(TmobilePrimaryAccountHolderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the splash closes", splash.isFinishing());

        assertEquals("", DeviceSettings.getLanguage());
        Activity accountHolder = Robolectric.buildActivity(TmobilePrimaryAccountHolderActivity.class, next).setup().get();
        View continueButton = accountHolder.findViewById(R.id.continue_button);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        assertTrue(continueButton.hasOnClickListeners());
        String language = Locale.getDefault().getLanguage();
        for (int i = 0; i < 100 && !language.equals(DeviceSettings.getLanguage()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the localization of the device's language is stored", language, DeviceSettings.getLanguage());
    }

    /**
     * An app older than the oldest version the server supports: its first call is answered 426 while
     * it is in the foreground, which opens the upgrade screen; the screen's button opens the store page.
     */
    @Test
    public void anOutdatedAppOpensTheUpgradeScreenWhoseButtonOpensTheStore() throws Exception {
        System.setProperty("stub.app.minimum", "99.0.0");
        try {
            Application application = RuntimeEnvironment.getApplication();
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            Activity splash = Robolectric.buildActivity(TmobileSplashActivity.class, launch).setup().get();
            Intent next = CoppaJobTest.awaitStarted(splash);
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            while (next != null && !AppUpgradeRequiredActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = CoppaJobTest.awaitStarted(splash);
            }
            assertNotNull("no upgrade screen opened", next);

            Activity upgrade = Robolectric.buildActivity(AppUpgradeRequiredActivity.class, next).setup().get();
            upgrade.findViewById(R.id.app_upgrade_required_button).performClick();
            Intent store = shadowOf(upgrade).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + application.getPackageName(), store.getDataString());
        } finally {
            System.clearProperty("stub.app.minimum");
        }
    }
}
