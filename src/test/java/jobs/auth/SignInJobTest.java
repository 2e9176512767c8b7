package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dallenia.safepath.family.core.activity.auth.LoginActivity;
import com.dallenia.safepath.family.core.activity.main.MainActivity;

import app.start.FakeAndroidKeyStore;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sign in: the sign-in screen takes the account's e-mail and password, the sign-in job
 * signs in at the server, registers this phone with the account and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class SignInJobTest {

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
    public void passwordSignInRegistersThePhoneAndOpensTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.passwordInput.setText(AuthServer.USER);
        login.binding.passwordView.getBinding().editText.setText(AuthServer.PASSWORD);
        assertTrue(login.binding.nextButton.isEnabled());
        login.binding.nextButton.performClick();

        QueuedWork.run();
        shadowOf(Looper.getMainLooper()).idle();

        String token = AuthServer.storedSession();
        assertNotNull("no session stored", token);
        // the stored session is one the server issued, and this phone is now one of the account's devices
        String devices = AuthServer.get("api/device", token);
        assertTrue(devices, devices.contains("robolectric"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("no screen opened after sign-in", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
