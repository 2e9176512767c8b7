package com.telleria.circlehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import com.telleria.circlehome.model.CircleDbHelper;
import com.tornevan.core.net.HttpCommand;
import com.telleria.circlehome.ui.DetectCircleActivity;

import com.telleria.circlehome.ui.LauncherActivity;
import com.telleria.circlehome.ui.ob.admin.login.AdminAuthBridgeActivity;
import com.telleria.circlehome.ui.ob.admin.login.TMOIntroActivity;
import com.valsaro.familycontrols.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import stubserver.StubServer;

/**
 * The admin signs in again when the router service refuses the session (its "unauthorized"): the
 * start screen opens the sign-in bridge, which opens the admin sign-in screen, whose continue
 * button asks the carrier ID agent for a token. No sign-in service is here, so the agent refuses:
 * the "can't connect" alert, and OK returns to the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminSignInTest {

    @Test
    public void anExpiredSessionOpensTheAdminSignInAndARefusedTokenShowsCantConnect() throws Exception {
        // the router service refuses the stored session: the start screen sends the admin to sign in
        Intent bridgeIntent;
        StubServer server = new StubServer(HomeRouterStandIn.USER, HomeRouterStandIn.PASSWORD, "Parent").start(0);
        Context context = RuntimeEnvironment.getApplication();
        HttpCommand.enableGblSSL(false);
        try {
            CircleDbHelper.instance(context).storeValue("host_vc", server.baseUrl().replaceAll("/$", ""));
            CircleDbHelper.instance(context).storeValue("vcToken", "expired-session");
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
            DetectCircleActivity detect = Robolectric.buildActivity(DetectCircleActivity.class).setup().get();
            HomeRouterStandIn.waitFor(() -> shadowOf(detect).peekNextStartedActivity() != null);
            bridgeIntent = shadowOf(detect).getNextStartedActivity();
        } finally {
            HttpCommand.enableGblSSL(true);
            CircleDbHelper.instance(context).deleteValue("host_vc");
            server.stop();
        }
        assertEquals(AdminAuthBridgeActivity.class.getName(), bridgeIntent.getComponent().getClassName());

        AdminAuthBridgeActivity bridge = Robolectric.buildActivity(AdminAuthBridgeActivity.class, bridgeIntent).setup().get();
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
