package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;

import app.push.bio.ui.PushBioAuthenticationFragment;
import app.push.bio.ui.PushBioConfirmationFragment;
import app.start.FakeAndroidKeyStore;

import com.valsaro.pushhandlersdk.view.BioActivity;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Job 2, push sign-in (bio push): the push-bio screen opened with a bio push's extras confirms the
 * request with the push service, with a device token; a request that cannot be confirmed (no
 * device token, or a request the stand-in does not know) is shown as failed and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class PushBioJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AuthServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AuthServer.stop();
    }

    @Test
    public void anUnknownPushRequestIsShownAsFailedAndTheScreenCloses() throws Exception {
        FakeAndroidKeyStore.install();
        AuthServer.newProcess();
        // the phone's SIM, whose number the device-token request carries
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("2065550100");
        HashMap<String, String> oauth = new HashMap<>();
        oauth.put("language", "en");
        oauth.put("client_id", "familycontrols");
        // the extras the sign-in SDK's push handler puts on a bio push
        Intent push = new Intent().putExtra("notification_url", AuthServer.server.baseUrl() + "push?requestId=unknown-request")
                .putExtra("notification_title", "Sign in?").putExtra("notification_body", "A sign-in waits for you")
                .putExtra("notification_authentication_order", new String[]{"bio"}).putExtra("oauthParam", oauth);
        ActivityController<BioActivity> screen = Robolectric.buildActivity(BioActivity.class, push).setup();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().get(0) instanceof PushBioConfirmationFragment);

        Fragment shown = null;
        for (int i = 0; i < 200 && !(shown instanceof PushBioAuthenticationFragment); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = screen.get().getSupportFragmentManager().findFragmentById(app.push.ViewIds.container_layout);
        }
        assertTrue("the failure screen did not open: " + shown, shown instanceof PushBioAuthenticationFragment);
        assertEquals(screen.get().getString(app.push.PushResources.bio_failure_title),
                ((PushBioAuthenticationFragment) shown).viewModel.getTitle().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue("the screen did not close", screen.get().isFinishing());
    }
}
