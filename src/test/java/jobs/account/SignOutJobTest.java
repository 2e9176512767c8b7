package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.resources.StringResources;
import com.valsaro.familycontrols.R;
import jobs.auth.QueuedWork;
import jobs.SignedInFamily;

/**
 * Sign out: the account settings' sign-out row asks for confirmation; once given, the
 * server ends the session, the app keeps no session and starts again at its launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class SignOutJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        QueuedWork.clear();
        family = SignedInFamily.parent();
    }

    @After
    public void stop() {
        if (family != null) {
            family.close();
        }
    }

    @Test
    public void signOutEndsTheSessionAtTheServerAndRestartsTheApp() throws Exception {
        Activity settings = family.open(family.route(StringResources.AccountSettingsActivity));
        settings.findViewById(R.id.layout_sign_out).performClick();
        SignedInFamily.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation asked", confirm instanceof MaterialDialog && confirm.isShowing());
        DialogActionExtKt.getActionButton((MaterialDialog) confirm, WhichButton.POSITIVE).performClick();
        QueuedWork.run();
        SignedInFamily.idle();

        assertNull("the session was kept", family.application.getSharedPreferences("device_settings", Context.MODE_PRIVATE)
                .getString("X-phonenear-token", null));
        HttpURLConnection call = (HttpURLConnection) new URL(family.server.baseUrl() + "api/device").openConnection();
        call.setRequestProperty("Authorization", "Bearer " + family.session.getAccessToken());
        assertEquals("the server still takes the session", 401, call.getResponseCode());
        Intent next = shadowOf(family.application).getNextStartedActivity();
        assertNotNull("the app did not start again", next);
        assertEquals("com.valsaro.familycontrols.TmobileSplashActivity", next.getComponent().getClassName());
    }
}
