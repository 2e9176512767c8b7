package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dallenia.safepath.family.core.activity.auth.LoginActivity;
import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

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
 * Forgot password: the sign-in screen's "forgot password" opens the reset screen; the
 * account's e-mail given, the server starts a reset and the app tells where the link went.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ForgotPasswordJobTest {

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
    public void forgotPasswordRequestsAResetForTheAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.title.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("forgot password opened no screen", next);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        reset.binding.newPasswordField.setText(AuthServer.USER);
        assertTrue(reset.binding.button.isEnabled());
        reset.binding.button.performClick();
        for (int i = 0; i < 30 && !(ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the reset's success message names the address the server sends the link to
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue("no reset confirmation shown", done != null && done.isShowing());
        assertTrue(texts(done.getWindow().getDecorView()), texts(done.getWindow().getDecorView()).contains(AuthServer.USER));
    }

    static String texts(android.view.View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            texts.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(texts(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
