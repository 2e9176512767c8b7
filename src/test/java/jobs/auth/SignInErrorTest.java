package jobs.auth;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.dallenia.safepath.family.core.activity.auth.LoginActivity;

import app.start.FakeAndroidKeyStore;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-in's error path: a wrong password is refused by the server; the app keeps no session,
 * stays on the sign-in screen and tells the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class SignInErrorTest {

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
    public void wrongPasswordKeepsNoSessionAndShowsAnError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.passwordInput.setText(AuthServer.USER);
        login.binding.passwordView.getBinding().editText.setText("not-the-password");
        login.binding.nextButton.performClick();

        QueuedWork.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("a refused sign-in left a session", AuthServer.storedSession());
        assertNull("a refused sign-in opened a screen", shadowOf(login).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no error shown", dialog != null && dialog.isShowing()
                && !(dialog instanceof app.permission.prompts.TransparentProgressDialog));
    }
}
