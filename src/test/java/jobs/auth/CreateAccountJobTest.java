package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountActivity;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.activity.profile.OwnProfileActivity;
import com.valsaro.familycontrols.activity.profile.TmobileOwnProfileActivity;
import com.valsaro.familycontrols.R;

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
 * Create account: the sign-up screen takes an e-mail and a password and the accepted terms;
 * the sign-up job creates the account at the server, signs in with it and registers this phone,
 * and the parent's own profile screen opens next, whose name is saved at the server before the main
 * screen opens.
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
        assertEquals(TmobileOwnProfileActivity.class.getName(), next.getComponent().getClassName());

        // the own profile: its name saved at the server (which answers with the new profile's
        // address), then the main screen
        OwnProfileActivity own = Robolectric.buildActivity(TmobileOwnProfileActivity.class, next).setup().get();
        own.findViewById(R.id.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) own.findViewById(R.id.own_profile_name_edit_text)).setText("Ines");
        own.findViewById(R.id.own_profile_create_continue_button).performClick();
        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(own).getNextStartedActivity();
        }
        assertNotNull("the own profile opened no screen", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the profile made with the account (this phone's) is the one named, and shown
        com.google.gson.JsonArray profiles = com.google.gson.JsonParser.parseString(AuthServer.get("api/profile", token)).getAsJsonArray();
        assertEquals(1, profiles.size());
        assertEquals("Ines", profiles.get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(profiles.get(0).getAsJsonObject().get("visible").getAsBoolean());
    }
}
