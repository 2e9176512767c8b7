package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountActivity;
import com.dallenia.safepath.family.core.activity.profile.OwnProfileActivity;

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
 * Job 3, create account: the sign-up screen takes an e-mail and a password and the accepted terms;
 * the sign-up job creates the account at the server, signs in with it and registers this phone,
 * and the parent's own profile screen opens next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class CreateAccountJobTest {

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
    public void newAccountIsCreatedSignedInAndOpensTheOwnProfile() throws Exception {
        CreateAccountActivity signUp = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        signUp.views.inputPhone.setText("new.parent@family.test");
        signUp.views.inputPassword.getBinding().editText.setText("Newpass123!");
        signUp.views.termsText.setChecked(true);
        assertTrue(signUp.views.buttonSignIn.isEnabled());
        signUp.views.buttonSignIn.performClick();

        QueuedWork.run();
        shadowOf(Looper.getMainLooper()).idle();

        // the server knows the new account by its password, and the app holds its session
        assertEquals(200, AuthServer.signIn("new.parent@family.test", "Newpass123!"));
        String token = AuthServer.storedSession();
        assertNotNull("no session stored", token);
        assertTrue(AuthServer.get("api/device", token).contains("robolectric"));
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertNotNull("no screen opened after sign-up", next);
        assertEquals(OwnProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
