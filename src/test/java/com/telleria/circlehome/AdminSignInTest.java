package com.telleria.circlehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.asdk.core.AsdkImpl;
import app.environment.Environment2;
import app.start.FakeAndroidKeyStore;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.ui.ConfirmAddProfileActivity;
import com.telleria.circlehome.ui.DetectCircleActivity;
import com.telleria.circlehome.ui.ob.admin.login.AdminAuthBridgeActivity;
import com.telleria.circlehome.ui.ob.admin.login.TMOIntroActivity;
import com.telleria.circlehome.ui.ob.admin.login.TmoLoginUtils;
import com.valsaro.familycontrols.R;
import com.valsaro.nalactivitysdk.NALActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubserver.StubServer;

/**
 * The admin signs in again when the router service refuses the session (its "unauthorized"): the
 * start screen opens the sign-in bridge, which opens the admin sign-in screen, whose continue
 * opens the sign-in SDK's own screen; the password sign-in there gives the carrier ID token, whose
 * JWT signs the admin in at the Circle service, and the service's token is stored as the session.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminSignInTest {

    @Test
    public void anExpiredSessionOpensTheAdminSignInWhosePasswordSignInStoresTheCircleSession() throws Exception {
        FakeAndroidKeyStore.install();
        StubServer server = new StubServer(HomeRouterStandIn.USER, HomeRouterStandIn.PASSWORD, "Parent").start(0);
        Context context = RuntimeEnvironment.getApplication();
        try {
            // the app's base-URL setting points the app, its sign-in SDK and the Circle service at the stand-in
            app.network.api2.ApiClient.setBaseUrl(server.baseUrl());
            app.environment.EnvironmentConfig.INSTANCE.setPrefs(new app.asdk.env.EnvPreferences(context));
            app.auth.carrier.MivaFenAgentImpl.instance = null;
            // the sign-in SDK's agent, as the family app's splash creates it
            Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
            AsdkImpl.initialize(splash, Environment2.PROD, "admin-sign-in", TmoLoginUtils.defaultAuthParams);
            CircleDbHelper.instance(context).storeValue("vcToken", "expired-session");

            // the router service refuses the stored session: the start screen sends the admin to sign in
            DetectCircleActivity detect = Robolectric.buildActivity(DetectCircleActivity.class).setup().get();
            HomeRouterStandIn.waitFor(() -> shadowOf(detect).peekNextStartedActivity() != null);
            Intent bridgeIntent = shadowOf(detect).getNextStartedActivity();
            assertEquals(AdminAuthBridgeActivity.class.getName(), bridgeIntent.getComponent().getClassName());
            AdminAuthBridgeActivity bridge = Robolectric.buildActivity(AdminAuthBridgeActivity.class, bridgeIntent).setup().get();
            ShadowActivity.IntentForResult signIn = shadowOf(bridge).getNextStartedActivityForResult();
            assertEquals(TMOIntroActivity.class.getName(), signIn.intent.getComponent().getClassName());

            // continue opens the sign-in SDK's screen: the admin's e-mail and password
            TMOIntroActivity screen = Robolectric.buildActivity(TMOIntroActivity.class, signIn.intent).setup().windowFocusChanged(true).get();
            shadowOf(screen).clearNextStartedActivities(); // the sign-in screen's own start, as the bridge asked for it
            screen.findViewById(R.id.btnAdminObContinue).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent nalIntent = shadowOf(screen).getNextStartedActivity();
            assertEquals(NALActivity.class.getName(), nalIntent.getComponent().getClassName());
            NALActivity nal = Robolectric.buildActivity(NALActivity.class, nalIntent).setup().windowFocusChanged(true).get();
            nal.phoneInput.setText(HomeRouterStandIn.USER);
            nal.passwordInput.setText(HomeRouterStandIn.PASSWORD);
            nal.signInButton.performClick();
            HomeRouterStandIn.waitFor(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            shadowOf(bridge).receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            String session = CircleDbHelper.instance(context).getValue("vcToken");
            assertNotNull(session);
            assertTrue(!"expired-session".equals(session));

            // the stored session is the service's: the start screen's profile query now passes
            DetectCircleActivity again = Robolectric.buildActivity(DetectCircleActivity.class).setup().get();
            HomeRouterStandIn.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
            assertEquals(ConfirmAddProfileActivity.class.getName(),
                    shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
