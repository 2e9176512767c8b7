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

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.function.LongSupplier;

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
 * Push sign-in (bio push): the push-bio screen opened with a bio push's extras confirms the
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

    @Test
    public void aDeniedStatusTheServerRefusesIsPostedOnceNotAgainAndAgain() throws Exception {
        FakeAndroidKeyStore.install();
        AuthServer.newProcess();
        // the push service's status route at the stand-in: it keeps each post but answers no status, so the app takes it as refused
        app.environment.EnvironmentConfig.INSTANCE.getPrefs().saveString("ASDK_ENVIRONEMNT_PROD_API_PUSH_MESSAGE_ACTION_UPDATE",
                AuthServer.server.baseUrl() + "sqs/push-status");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("2065550100");
        HashMap<String, String> oauth = new HashMap<>();
        oauth.put("language", "en");
        oauth.put("client_id", "familycontrols");
        Intent push = new Intent().putExtra("notification_url", AuthServer.server.baseUrl() + "push?requestId=unknown-request")
                .putExtra("notification_title", "Sign in?").putExtra("notification_body", "A sign-in waits for you")
                .putExtra("notification_authentication_order", new String[]{"bio"}).putExtra("oauthParam", oauth);
        ActivityController<BioActivity> screen = Robolectric.buildActivity(BioActivity.class, push).setup();
        LongSupplier deniedPosts = () -> AuthServer.server.uploads().stream()
                .filter(body -> new String(body, StandardCharsets.UTF_8).contains("\"status\":\"denied\"")).count();
        // the request is unknown: the failure screen opens and posts "denied", which the stand-in refuses
        for (int i = 0; i < 200 && deniedPosts.getAsLong() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long failureScreens = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof PushBioAuthenticationFragment).count();
        assertTrue("no failure screen opened", failureScreens > 0);
        // idle: a refused "denied" is not posted again
        for (int i = 0; i < 40 && deniedPosts.getAsLong() <= failureScreens; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("each failure screen posts \"denied\" once, not again", failureScreens, deniedPosts.getAsLong());
    }
}
