package com.telleria.circlehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telleria.circlehome.dashboard.DashboardActivity;
import com.telleria.circlehome.hw.ui.ChooseWiFiActivity;
import com.telleria.circlehome.hw.ui.FindHWActivity;
import com.telleria.circlehome.hw.ui.GetCablesActivity;
import com.telleria.circlehome.hw.ui.HomeDevicesActivity;
import com.telleria.circlehome.hw.ui.NewDevicesActivity;
import com.telleria.circlehome.hw.ui.ReconnectHomeWiFiActivity;
import com.telleria.circlehome.hw.ui.SuccessActivity;
import com.telleria.circlehome.hw.ui.WiFiPasswordActivity;
import com.telleria.circlehome.logic.firmware.FirmwareUpdater;
import com.telleria.circlehome.logic.firmware.versions.FirmwareVersionQuery;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.settings.ui.ManageRemoteAccessActivity;
import com.telleria.circlehome.ui.ProfileSetupCompleteActivity;
import com.telleria.circlehome.ui.devices.AssignDevicesActivity;
import com.telleria.circlehome.ui.ob.admin.login.AdminAuthBridgeActivity;
import com.telleria.circlehome.ui.profile.ProfileActivity;
import com.telleria.circlehome.utils.AppUtils;
import com.valsaro.familycontrols.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.client.factory.HomebaseRepository;
import app.di.component.DaggerAppComponent;
import app.di.component.ObjectGraph;
import app.resources.BaseApplication;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectFailedActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBasePairingHelpActivity;
import com.dallenia.safepath.homebase.data.exception.WrongHWException;
import jobs.SignedInFamily;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home router jobs against the stand-in (the Circle service and the router's local API):
 * setup sends the home Wi-Fi to the router (22), and a device behind the router is assigned to a
 * profile (23).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRouterJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The find step finds the router on this machine (its ping answered), reads its id and
     * firmware version, has it provisioned with the service's tokens and goes on to success.
     */
    @Test
    public void findStepFindsTheRouterOnThisMachineProvisionsItAndGoesOnToSuccess() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            FindHWActivity screen = Robolectric.buildActivity(FindHWActivity.class,
                    new Intent(context, FindHWActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

            HomeRouterStandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(next.toString() + " " + next.getExtras(), SuccessActivity.class.getName(), next.getComponent().getClassName());
            String cuuid = next.getStringExtra("com.telleria.circlehome.EXTRA_CUUID");
            assertEquals("127.0.0.1", CircleDbHelper.instance(context).getValue(AppUtils.hwLocalIpKeyFor(cuuid)));
            JsonObject hardware = router.send("GET", "api/QUERY/hardware", null).getAsJsonObject()
                    .getAsJsonArray("hardware").get(0).getAsJsonObject();
            assertEquals(cuuid, hardware.get("cuuid").getAsString());
            assertTrue(hardware.get("online").getAsBoolean());
        }
    }

    /**
     * The service refuses the admin's session (a 401 on the setup screen's refresh); back on
     * a setup screen, the admin is sent to sign in, and the sign-in's new session brings the setup back.
     */
    @Test
    public void aRefusedSessionSendsTheAdminFromTheSetupToSignInAndBack() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            CircleDbHelper db = CircleDbHelper.instance(context);
            db.storeValue("vcToken", "refused-session");
            org.robolectric.android.controller.ActivityController<GetCablesActivity> setup =
                    Robolectric.buildActivity(GetCablesActivity.class).setup();
            HomeRouterStandIn.waitFor(() -> "true".equals(db.getValue("loginUnauthorized")));
            setup.pause().resume();
            Intent bridgeIntent = shadowOf(setup.get()).getNextStartedActivity();
            assertEquals(AdminAuthBridgeActivity.class.getName(), bridgeIntent.getComponent().getClassName());
            assertNull(db.getValue("vcToken"));

            AdminAuthBridgeActivity bridge = Robolectric.buildActivity(AdminAuthBridgeActivity.class, bridgeIntent).setup().get();
            Intent signIn = shadowOf(bridge).getNextStartedActivityForResult().intent;
            shadowOf(bridge).receiveResult(signIn, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("com.telleria.circlehome.EXTRA_TOKEN", router.token));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(bridge.isFinishing());
            shadowOf(setup.get()).clearNextStartedActivities(); // the sign-in screen the bridge started
            setup.pause().resume();
            assertNull(shadowOf(setup.get()).getNextStartedActivity());
            assertEquals(router.token, db.getValue("vcToken"));
        }
    }

    /**
     * The find step of the family app's screens (HomeBaseFindActivity): the app's home base
     * service finds the router on this machine by its model's answer; an answer from another model
     * is wrong hardware.
     */
    @Test
    public void homeBaseServiceFindsTheRouterOnThisMachineAndTellsOtherHardwareApart() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            Field field = DaggerAppComponent.class.getDeclaredField("graph");
            field.setAccessible(true);
            ObjectGraph graph = (ObjectGraph) field.get(((BaseApplication) context).getAppComponent());
            HomebaseRepository service = graph.get(HomebaseRepository.class);

            assertEquals("127.0.0.1", service.findHomeBase(context.getString(R.string.home_base_client_name)).blockingGet());
            // Its next call, the router's id, goes over the router's TLS on the phone's Wi-Fi network. On this JVM
            // the app's host check cannot read the certificate's subject (JDK 17 has no javax.security.cert), so
            // the call ends at that check, after the handshake with the router's certificate.
            try {
                service.queryCircleId("127.0.0.1").blockingGet();
                throw new AssertionError("the host check read the router's certificate: assert the router's id here");
            } catch (RuntimeException e) {
                assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof SSLPeerUnverifiedException
                        && e.getCause().getMessage().contains("DN: CN=examplehub"));
            }
            try {
                service.findHomeBase("other-model").blockingGet();
                throw new AssertionError("found a router of another model");
            } catch (RuntimeException e) {
                assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof WrongHWException);
            }
        }
    }

    /**
     * A failed find of the family app's screens: the router's id ends at the known host check, the
     * connect-failed screen opens, and its toolbar's help item opens the pairing help.
     */
    @Test
    public void aFailedFindOpensTheConnectFailedScreenWhoseHelpItemOpensThePairingHelp() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn(); SignedInFamily family = SignedInFamily.parent()) {
            HomeBaseFindActivity find = Robolectric.buildActivity(HomeBaseFindActivity.class).setup().get();
            HomeRouterStandIn.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
            Intent next = shadowOf(find).getNextStartedActivity();
            assertEquals(HomeBaseConnectFailedActivity.class.getName(), next.getComponent().getClassName());

            HomeBaseConnectFailedActivity failed = Robolectric.buildActivity(HomeBaseConnectFailedActivity.class, next).setup().get();
            // the link is the try-again text, without the space before it
            android.text.Spanned text = (android.text.Spanned) ((TextView) failed.findViewById(R.id.connect_home_base_failed_description)).getText();
            android.text.style.ClickableSpan link = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0];
            assertEquals(failed.getString(R.string.home_base_connect_failed_try_again),
                    text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
            Menu menu = ((Toolbar) failed.findViewById(R.id.toolbar)).getMenu();
            assertTrue(menu.findItem(R.id.menu_help).isVisible());
            menu.performIdentifierAction(R.id.menu_help, 0);
            assertPairingHelpOpened(shadowOf(failed).getNextStartedActivity());
        }
    }

    /** The hotspot step of the family app's screens: its help opens the pairing help. */
    @Test
    public void theHotspotStepsHelpOpensThePairingHelp() throws Exception {
        try (SignedInFamily family = SignedInFamily.parent()) {
            HomeBaseConnectHotspotActivity hotspot = Robolectric.buildActivity(HomeBaseConnectHotspotActivity.class).setup().get();
            shadowOf(hotspot).clearNextStartedActivities();
            hotspot.findViewById(R.id.help_text_view).performClick();
            assertPairingHelpOpened(shadowOf(hotspot).getNextStartedActivity());
        }
    }

    /**
     * The hotspot step outside the home base flow, for a family whose circle account has no
     * router yet (its hardware list is empty): the step shows the server error.
     */
    @Test
    public void theHotspotStepOfAnAccountWithoutARouterShowsTheServerError() throws Exception {
        try (SignedInFamily family = SignedInFamily.parent()) {
            assertEquals(0, family.send("GET", "api/parentalcontrol/account", null).getAsJsonObject()
                    .getAsJsonArray("hardware").size());
            HomeBaseConnectHotspotActivity hotspot = family.open(new Intent(context, HomeBaseConnectHotspotActivity.class)
                    .putExtra("EXTRA_HOME_BASE_FLOW", false));

            String shown = null; // the message of the error dialog shown (beside the location permission's)
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(R.id.md_text_message);
                if (dialog.isShowing() && message != null) {
                    shown = message.getText().toString();
                }
            }
            assertEquals(hotspot.getString(app.resources.StringResources.error_server), shown);
        }
    }

    private void assertPairingHelpOpened(Intent intent) {
        assertEquals(HomeBasePairingHelpActivity.class.getName(), intent.getComponent().getClassName());
        HomeBasePairingHelpActivity help = Robolectric.buildActivity(HomeBasePairingHelpActivity.class, intent).setup().get();
        assertEquals(context.getString(R.string.home_base_help_toolbar_title), help.getSupportActionBar().getTitle());
        TextView title = (TextView) ((android.view.ViewGroup) help.findViewById(R.id.toolbar).getParent()).getChildAt(1);
        assertEquals(context.getString(R.string.home_base_pairing_help_title), title.getText().toString());
    }

    /** The password screen of the router setup pairs the router with the home Wi-Fi. */
    @Test
    public void wifiPasswordScreenPairsTheRouterWithTheHomeNetworkAndMovesOnToReconnect() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            WiFiPasswordActivity screen = openWifiPassword("cuuid-1", "Family Wi-Fi");
            ((EditText) screen.findViewById(R.id.etPassword)).setText("correct horse");
            screen.findViewById(R.id.btnContinue).performClick();

            HomeRouterStandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ReconnectHomeWiFiActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Family Wi-Fi", next.getStringExtra("com.telleria.circlehome.EXTRA_NETWORK_NAME"));
            assertEquals("cuuid-1", next.getStringExtra("com.telleria.circlehome.EXTRA_CUUID"));
            assertTrue(screen.isFinishing());
            JsonObject wifi = router.routerWifi();
            assertEquals("Family Wi-Fi", wifi.get("ssid").getAsString());
            assertEquals("correct horse", wifi.get("key").getAsString());
            assertEquals("paired", wifi.get("status").getAsString());
        }
    }

    /** The router refuses a WPA key it cannot join with: an alert, and the screen stays. */
    @Test
    public void aRefusedPasswordShowsThePairingFailedAlertAndStays() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            WiFiPasswordActivity screen = openWifiPassword("cuuid-1", "Family Wi-Fi");
            ((EditText) screen.findViewById(R.id.etPassword)).setText("short");
            screen.findViewById(R.id.btnContinue).performClick();

            HomeRouterStandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(alert.isShowing());
            TextView message = alert.findViewById(android.R.id.message);
            assertEquals(context.getString(R.string.hwob_wifipairingfailed_msg), message.getText().toString());
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
            assertEquals("unpaired", router.routerWifi().get("status").getAsString());
        }
    }

    /**
     * The hotspot path: on the router's hotspot the Wi-Fi list is the router's scan at its
     * hotspot address; the chosen network and its password pair the router, which names its id
     * for the reconnect step.
     */
    @Test
    public void hotspotPathListsTheRoutersScanAndPairingLearnsTheRoutersId() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            // as ConnectHotspotActivity opens it once the router answered on its hotspot
            Intent intent = new Intent(context, ChooseWiFiActivity.class);
            intent.putExtra("com.telleria.circlehome.EXTRA_HOTSPOT_NAME", "Circle-1234");
            ChooseWiFiActivity choose = Robolectric.buildActivity(ChooseWiFiActivity.class, intent).setup().get();
            android.view.ViewGroup container = choose.findViewById(R.id.listContainer);
            RecyclerView found = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof RecyclerView) {
                    found = (RecyclerView) container.getChildAt(i);
                }
            }
            RecyclerView networks = found;
            HomeRouterStandIn.waitFor(() -> networks.getAdapter().getItemCount() > 0);
            networks.measure(0, 0);
            networks.layout(0, 0, 1000, 1000);
            TextView row = null;
            for (int i = 0; i < networks.getAdapter().getItemCount(); i++) {
                TextView title = networks.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtTitle);
                if ("HomeBase".equals(title.getText().toString())) {
                    row = title;
                }
            }
            assertNotNull("the router's scan is listed", row);
            row.performClick();
            Intent password = shadowOf(choose).getNextStartedActivity();
            assertEquals(WiFiPasswordActivity.class.getName(), password.getComponent().getClassName());

            WiFiPasswordActivity screen = Robolectric.buildActivity(WiFiPasswordActivity.class, password).setup().get();
            ((EditText) screen.findViewById(R.id.etPassword)).setText("correct horse");
            screen.findViewById(R.id.btnContinue).performClick();
            HomeRouterStandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ReconnectHomeWiFiActivity.class.getName(), next.getComponent().getClassName());
            String cuuid = router.send("GET", "api/CIRCLEUUID", null).getAsJsonObject().get("circleUUID").getAsString();
            assertEquals(cuuid, next.getStringExtra("com.telleria.circlehome.EXTRA_CUUID"));
            assertEquals("paired", router.routerWifi().get("status").getAsString());
        }
    }

    /** Firmware: a router on older firmware gets the app's image and then runs its version. */
    @Test
    public void anOlderRouterGetsTheAppsFirmwareAndRunsItsVersion() throws Exception {
        System.setProperty("stub.router.firmware", "3.10.0.0");
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            boolean[] done = new boolean[2];
            // as FWUpdateActivity.updateFirmware builds it (no downloaded image: the embedded one)
            FirmwareUpdater update = new FirmwareUpdater(context, new com.tornevan.core.net.HttpCommand.JsonResponseHandler() {
                @Override
                public void handleException(Exception e) {
                    done[0] = true;
                }

                @Override
                public void handleResponse(org.json.JSONObject json) {
                    done[0] = true;
                    done[1] = true;
                }
            }, "127.0.0.1", 0);
            update.executeOnExecutor(java.util.concurrent.Executors.newSingleThreadExecutor());
            HomeRouterStandIn.waitFor(() -> done[0]);
            assertTrue(done[1]);
            assertEquals("3.12.0.3", router.send("GET", "api/QUERY/version", null).getAsJsonObject()
                    .getAsJsonObject("version").get("firmware").getAsString());
        } finally {
            System.clearProperty("stub.router.firmware");
        }
    }

    /**
     * The family app's setup after the home Wi-Fi: the pair-Wi-Fi success step's continue
     * explains the home profile, whose continue opens that profile's content filter from the home base.
     */
    @Test
    public void pairWifiSuccessExplainsTheHomeProfileAndOpensItsContentFilter() throws Exception {
        try (jobs.SignedInFamily family = jobs.SignedInFamily.parent()) {
            family.send("POST", "api/profile", "{\"name\":\"" + context.getString(R.string.home_base_profile_name) + "\",\"type\":\"Home\"}");
            long home = -1;
            for (com.google.gson.JsonElement p : family.send("GET", "api/profile", null).getAsJsonArray()) {
                if ("Home".equals(p.getAsJsonObject().get("type").getAsString())) {
                    home = p.getAsJsonObject().get("id").getAsLong();
                }
            }
            family.refresh();
            // as UpdateWifiPasswordSuccessAction opens it, with ProvisionHomeBaseHandler's extras
            Intent intent = family.route(R.string.HomeBasePairWifiSuccessActivity).putExtra("EXTRA_PROFILE_ID", home)
                    .putExtra("EXTRA_LOCAL_TOKEN", "local-token").putExtra("EXTRA_DEVICE_UDID", "home-base-1")
                    .putExtra("EXTRA_HOME_BASE_FLOW", true).putExtra("EXTRA_WIFI", false);
            android.app.Activity success = family.open(intent);
            success.findViewById(R.id.continue_button).performClick();
            android.app.Activity explanation = family.open(shadowOf(success).getNextStartedActivity());
            assertEquals(context.getString(R.string.HomeBaseProfileExplanationActivity), explanation.getClass().getName());
            explanation.findViewById(R.id.continue_button).performClick();

            Intent next = shadowOf(explanation).getNextStartedActivity();
            assertEquals(context.getString(R.string.ParentalControlCategoryListActivity), next.getComponent().getClassName());
            assertEquals(home, next.getLongExtra("EXTRA_PROFILE_ID", -1));
            assertTrue(next.getBooleanExtra("EXTRA_FROM_HOME_BASE", false));
            assertEquals("local-token", next.getStringExtra("EXTRA_LOCAL_TOKEN"));
            com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity list = family.open(next);
            assertTrue(list.service.findProfile(list.profileId).getType().isHome());
        }
    }

    /**
     * The end of the family app's setup (AutoAssignAction's HomeBaseOnboardingCompleteActivity):
     * circlehome's setup-complete screen, whose continue opens circlehome's home screen.
     */
    @Test
    public void theFamilySetupEndsOnTheSetupCompleteScreenThatOpensTheRoutersHomeScreen() throws Exception {
        Class<? extends android.app.Activity> end = Class.forName(context.getString(R.string.HomeBaseOnboardingCompleteActivity))
                .asSubclass(android.app.Activity.class);
        android.app.Activity screen = Robolectric.buildActivity(end, new Intent(context, end)).setup().get();
        screen.findViewById(R.id.btnAdminObContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.telleria.circlehome.ui.HomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The app's base-URL setting gives the service hosts as their callers read them: the
     * home screen's firmware versions query reaches the stand-in, and the dashboard asks for its page there.
     */
    @Test
    public void theBaseUrlSettingPointsTheFirmwareVersionsAndTheDashboardAtTheServer() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            app.network.api2.ApiClient.getPrefs().edit().putString("PREFS_DEBUG_BASE_URL", router.server.baseUrl()).commit();
            CacheMediator.getInstance().sFWVersionMapCache.clear();
            FirmwareVersionQuery.handleFwVersionsQuery(context, false); // as HomeActivity.onCreate runs it
            HomeRouterStandIn.waitFor(() -> CacheMediator.getInstance().sFWVersionMapCache.get("firmware_ver") != null);
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            assertEquals(router.server.baseUrl() + "app/?host=android",
                    shadowOf((WebView) dashboard.findViewById(R.id.webViewHome)).getLastLoadedUrl());
        }
    }

    /** The assign screen lists the devices behind the router; the checked one joins the profile. */
    @Test
    public void assignScreenListsTheDevicesAndAssignsTheCheckedOneToTheProfile() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            String pid = router.addChild("Mia");
            router.addDevice("AA:BB:CC:00:11:22", "Mia's tablet");
            CircleProfile mia = CircleProfile.getEditableInstance(context);
            mia.setPid(pid);
            mia.setName("Mia");

            // as AddDevicesLandingActivity opens it
            AssignDevicesActivity screen = Robolectric.buildActivity(AssignDevicesActivity.class,
                    new Intent(context, AssignDevicesActivity.class)).setup().get();
            RecyclerView list = null;
            android.view.ViewGroup container = screen.findViewById(R.id.assignDevicesListContainer);
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof RecyclerView) {
                    list = (RecyclerView) container.getChildAt(i);
                }
            }
            RecyclerView devices = list;
            HomeRouterStandIn.waitFor(() -> devices.getAdapter().getItemCount() == 1);
            devices.measure(0, 0);
            devices.layout(0, 0, 1000, 1000);
            CheckBox row = devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.assignDeviceCheck);
            assertEquals("Mia's tablet", row.getText().toString());
            assertFalse(router.circleDevice("AA:BB:CC:00:11:22").has("pid"));

            row.performClick();
            Button continueButton = screen.findViewById(R.id.btnAssignContinue);
            assertEquals(context.getString(R.string.continue_txt), continueButton.getText().toString());
            continueButton.performClick();

            HomeRouterStandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(pid, router.circleDevice("AA:BB:CC:00:11:22").get("pid").getAsString());
            // onboarding still runs on a fresh install: the profile setup ends next
            assertFalse(AppUtils.isOnBoardingComplete(context));
            assertEquals(ProfileSetupCompleteActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    /** The router setup's home devices step assigns the checked device and goes on to the new-devices step. */
    @Test
    public void homeDevicesStepAssignsTheCheckedDeviceAndGoesOnToNewDevices() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            String pid = router.addChild("Home");
            router.addDevice("AA:BB:CC:00:11:44", "Smart TV");
            CircleProfile.getEditableInstance(context).setPid(pid);
            // as HomeFilterSettingsActivity opens it once the home filter is saved
            HomeDevicesActivity screen = Robolectric.buildActivity(HomeDevicesActivity.class,
                    new Intent(context, HomeDevicesActivity.class)).setup().get();
            android.view.ViewGroup container = screen.findViewById(R.id.assignDevicesListContainer);
            RecyclerView list = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof RecyclerView) {
                    list = (RecyclerView) container.getChildAt(i);
                }
            }
            RecyclerView devices = list;
            HomeRouterStandIn.waitFor(() -> devices.getAdapter().getItemCount() == 1);
            devices.measure(0, 0);
            devices.layout(0, 0, 1000, 1000);
            devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.assignDeviceCheck).performClick();
            screen.findViewById(R.id.btnAssignContinue).performClick();

            HomeRouterStandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(pid, router.circleDevice("AA:BB:CC:00:11:44").get("pid").getAsString());
            assertEquals(NewDevicesActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** When the service refuses the assignment, Continue sends the checked device again. */
    @Test
    public void aRefusedAssignmentIsSentAgainWithTheCheckedDevice() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            String pid = router.addChild("Mia");
            router.addDevice("AA:BB:CC:00:11:33", "Mia's phone");
            CircleProfile mia = CircleProfile.getEditableInstance(context);
            mia.setPid(pid);
            mia.setName("Mia");
            AssignDevicesActivity screen = Robolectric.buildActivity(AssignDevicesActivity.class,
                    new Intent(context, AssignDevicesActivity.class)).setup().get();
            android.view.ViewGroup container = screen.findViewById(R.id.assignDevicesListContainer);
            RecyclerView list = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof RecyclerView) {
                    list = (RecyclerView) container.getChildAt(i);
                }
            }
            RecyclerView devices = list;
            HomeRouterStandIn.waitFor(() -> devices.getAdapter().getItemCount() == 1);
            devices.measure(0, 0);
            devices.layout(0, 0, 1000, 1000);
            devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.assignDeviceCheck).performClick();
            Button continueButton = screen.findViewById(R.id.btnAssignContinue);

            // signed out of the service: the assignment is refused and the screen stays
            CircleDbHelper db = CircleDbHelper.instance(context);
            db.deleteValue("vcToken");
            continueButton.performClick();
            HomeRouterStandIn.waitFor(() -> context.getString(R.string.toast_couldnotupdateuser)
                    .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertFalse(screen.isFinishing());

            db.storeValue("vcToken", router.token);
            db.deleteValue("loginUnauthorized");
            continueButton.performClick();
            HomeRouterStandIn.waitFor(screen::isFinishing);
            assertEquals(pid, router.circleDevice("AA:BB:CC:00:11:33").get("pid").getAsString());
        }
    }

    /** A profile's pause stops its internet at the service, and the screen shows it paused. */
    @Test
    public void profilePauseStopsTheProfilesInternetAtTheService() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            String pid = router.addChild("Mia");
            CircleProfile mia = CircleProfile.getEditableInstance(context);
            mia.setPid(pid);
            mia.setName("Mia");
            // as the home screen's profile row opens it
            ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class,
                    new Intent(context, ProfileActivity.class)).setup().get();
            assertEquals("Filter", router.circleUser(pid).get("mode").getAsString());

            screen.findViewById(R.id.imgProfilePauseOff).performClick();
            HomeRouterStandIn.waitFor(() -> {
                try {
                    return "Pause".equals(router.circleUser(pid).get("mode").getAsString());
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            });
            HomeRouterStandIn.waitFor(() -> CircleProfile.getEditableInstance(context).isPaused());
        }
    }

    /** Remote access follows its switch on the service; a refused change puts the switch back. */
    @Test
    public void remoteAccessFollowsTheSwitchAndARefusedChangePutsTheSwitchBack() throws Exception {
        try (HomeRouterStandIn router = new HomeRouterStandIn()) {
            CacheMediator.getInstance().getCachedOverallStatus().setDebugEnabled("false");
            ManageRemoteAccessActivity screen = Robolectric.buildActivity(ManageRemoteAccessActivity.class).setup().get();
            SwitchCompat access = screen.findViewById(R.id.switchDebugAccess);
            assertFalse(access.isChecked());

            access.performClick();
            HomeRouterStandIn.waitFor(() -> "true".equals(CacheMediator.getInstance().getCachedOverallStatus().getDebugEnabled()));
            assertTrue(access.isChecked());
            assertEquals("true", router.overallStatus().get("debug").getAsString());

            // signed out of the service: the change is refused
            CircleDbHelper.instance(context).deleteValue("vcToken");
            access.performClick();
            assertFalse(access.isChecked());
            HomeRouterStandIn.waitFor(access::isChecked);
            assertEquals("true", router.overallStatus().get("debug").getAsString());
        }
    }

    /** A tap on the reward-sent screen (down, move, up) opens the profile once. */
    @Test
    public void aTapOnTheRewardSentScreenOpensTheProfileOnce() throws Exception {
        CircleProfile.getEditableInstance(context).setName("Mia");
        com.telleria.circlehome.ui.reward.RewardSentActivity screen = Robolectric.buildActivity(
                com.telleria.circlehome.ui.reward.RewardSentActivity.class,
                new Intent(context, com.telleria.circlehome.ui.reward.RewardSentActivity.class)
                        .putExtra("com.telleria.circlehome.EXTRA_REWARDSSENT", 1)).setup().get();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        int profiles = 0;
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            profiles += ProfileActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, profiles);
    }

    private WiFiPasswordActivity openWifiPassword(String cuuid, String network) {
        // the router's address on this network, as the find step stores it per router
        CircleDbHelper.instance(context).storeValue(AppUtils.hwLocalIpKeyFor(cuuid), "127.0.0.1");
        Intent intent = new Intent(context, WiFiPasswordActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid);
        intent.putExtra("com.telleria.circlehome.EXTRA_NETWORK_NAME", network);
        WiFiPasswordActivity screen = Robolectric.buildActivity(WiFiPasswordActivity.class, intent).setup().get();
        assertNotNull(screen.findViewById(R.id.btnContinue));
        return screen;
    }
}
