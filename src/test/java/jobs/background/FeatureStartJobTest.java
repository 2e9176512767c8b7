package jobs.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.telleria.circlehome.utils.FeatureLauncher;

/**
 * The router features start by their action (FeatureLauncher): the app's start registers each
 * feature's start receiver, which opens the feature's screen with the extras given.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureStartJobTest {

    @Test
    public void locationFeatureOpensTheMapFromItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("com.telleria.circlehome.EXTRA_PID", "7");

        FeatureLauncher.startFeature(app, "com.telleria.circlehome.ACTION_STARTLOCATION", extras);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened for the location feature", started);
        assertEquals("com.telleria.circlehome.ui.location.MapsActivity", started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("com.telleria.circlehome.EXTRA_PID"));
    }
}
