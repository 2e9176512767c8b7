package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.start.FakeAndroidKeyStore;

import com.dallenia.safepath.family.core.activity.auth.MasterPasswordActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Master password: the password screen opened with the code of a reset link saves the new
 * password at the server (the account signs in with it); two entries that differ send nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class MasterPasswordJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AuthServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AuthServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        AuthServer.newProcess();
        QueuedWork.clear();
        MapProvider.install();
    }

    @Test
    public void theResetLinksCodeSetsTheNewPassword() throws Exception {
        assertEquals(200, AuthServer.status("POST", "api/auth/password/reset", null, "{\"email\":\"" + AuthServer.USER + "\"}"));
        String code = AuthServer.server.resetLinkCode(AuthServer.USER);
        assertNotNull("the reset sent no link", code);

        MasterPasswordActivity screen = open(code);
        screen.binding.passwordInput.setText("Other123!");
        screen.binding.emailInput.setText("Other124!");
        screen.binding.submitButton.performClick();
        assertEquals("", screen.binding.passwordInput.getText().toString());
        assertEquals(code, AuthServer.server.resetLinkCode(AuthServer.USER));

        screen.binding.passwordInput.setText("Newer123!");
        screen.binding.emailInput.setText("Newer123!");
        assertTrue(screen.binding.submitButton.isEnabled());
        screen.binding.submitButton.performClick();
        for (int i = 0; i < 50 && AuthServer.signIn(AuthServer.USER, "Newer123!") != 200; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(200, AuthServer.signIn(AuthServer.USER, "Newer123!"));
        assertEquals(null, AuthServer.server.resetLinkCode(AuthServer.USER));
    }

    /** As a reset link opens it: the screen with the link's code. */
    private static MasterPasswordActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterPasswordActivity.class).putExtra("EXTRA_TOKEN", code);
        return Robolectric.buildActivity(MasterPasswordActivity.class, intent).setup().get();
    }
}
