package com.telleria.circlehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.telleria.circlehome.ui.LauncherActivity;
import com.telleria.circlehome.ui.ob.admin.login.AdminAuthBridgeActivity;
import com.telleria.circlehome.ui.ob.admin.login.TMOIntroActivity;
import com.valsaro.familycontrols.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/**
 * The admin signs in again when the router service refuses the session: the bridge opens the
 * admin sign-in screen, whose continue button asks the carrier ID agent for a token. No sign-in
 * service is here, so the agent refuses: the "can't connect" alert, and OK returns to the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminSignInTest {

    @Test
    public void anExpiredSessionOpensTheAdminSignInAndARefusedTokenShowsCantConnect() {
        AdminAuthBridgeActivity bridge = Robolectric.buildActivity(AdminAuthBridgeActivity.class).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(bridge).getNextStartedActivityForResult();
        assertEquals(TMOIntroActivity.class.getName(), signIn.intent.getComponent().getClassName());

        TMOIntroActivity screen = Robolectric.buildActivity(TMOIntroActivity.class, signIn.intent).setup().get();
        shadowOf(screen).clearNextStartedActivities(); // the sign-in screen's own start, as the bridge asked for it
        screen.findViewById(R.id.btnAdminObContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(screen.getString(R.string.cantconnecttocircle), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }
}
