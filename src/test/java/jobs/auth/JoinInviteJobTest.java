package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.timelimit.ChildDashboardFragment;
import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity;
import com.dallenia.safepath.family.core.activity.VpnSetupActivity;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.activity.invite.JoinInviteActivity;
import com.valsaro.familycontrols.activity.invite.TmobileJoinInviteActivity;
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementInviteActivity;

import app.resources.StringResources;
import app.resources.ViewIds;
import app.start.FakeAndroidKeyStore;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Join an invite: on the create-or-join screen (its two cards with their texts) "join a family" opens the invite screen;
 * the code that the parent's phone was given joins this phone to the family (a session and a
 * confirmed device at the server), and the privacy statement opens next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class JoinInviteJobTest {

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
        // a new process: no WorkManager of an earlier test's Application yet
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            // (this Application's own, made at its start, stays: a second one would run its work again)
            androidx.work.impl.WorkManagerImpl instance = (androidx.work.impl.WorkManagerImpl) field.get(null);
            if (instance != null && instance.getApplicationContext() != RuntimeEnvironment.getApplication()) {
                field.set(null, null);
            }
        }
    }

    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    private <A extends android.app.Activity> A open(ActivityController<A> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /** The screens close (as the phone closes them): the invite screen leaves the event bus it joined when started. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void inviteCodeJoinsThePhoneToTheFamily() throws Exception {
        String code = AuthServer.inviteCode("Child");
        CreateOrJoinAccountActivity choice = open(Robolectric.buildActivity(CreateOrJoinAccountActivity.class));
        // each card shows its text
        assertEquals(choice.getString(StringResources.create_or_join_new_account), ((TextView) choice.createOrJoinBinding
                .createAccountCard.findViewById(ViewIds.create_account_text)).getText().toString());
        assertEquals(choice.getString(StringResources.create_or_join_your_family), ((TextView) choice.createOrJoinBinding
                .joinFamilyCard.findViewById(ViewIds.join_family_text)).getText().toString());
        choice.createOrJoinBinding.joinFamilyCard.performClick();
        Intent route = shadowOf(choice).getNextStartedActivity();
        assertNotNull("join opened no screen", route);
        assertEquals(TmobileJoinInviteActivity.class.getName(), route.getComponent().getClassName());

        JoinInviteActivity join = open(Robolectric.buildActivity(TmobileJoinInviteActivity.class, route));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) join.findViewById(ViewIds.invite_code_edit_text)).setText(" " + code + " ");
        Button submit = join.findViewById(ViewIds.join_invite_button);
        assertTrue(submit.isEnabled());
        submit.performClick();

        QueuedWork.run();
        shadowOf(Looper.getMainLooper()).idle();

        String token = AuthServer.storedSession();
        assertNotNull("no session stored", token);
        // this phone is now a confirmed device of the family
        String devices = AuthServer.get("api/device", token);
        assertTrue(devices, devices.contains("robolectric") && devices.contains("\"confirmed\":true"));
        Intent next = shadowOf(join).getNextStartedActivity();
        assertNotNull("no screen opened after joining", next);
        assertEquals(TmobilePrivacyStatementInviteActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A child's phone: the code of the parent's invite for the child (its device, whose udid is the code, made as the
     * invite screens make it) joins this phone as hers, and the main screen shows her dashboard: her cards, her own
     * daily limit on the time limits card.
     */
    @Test
    public void childPhoneJoinedWithTheInviteShowsHerCards() throws Exception {
        String accountId = com.google.gson.JsonParser.parseString(AuthServer.asParent("POST", "api/auth/login", "{\"username\":\""
                + AuthServer.USER + "\",\"password\":\"" + AuthServer.PASSWORD + "\"}")).getAsJsonObject().get("accountId").getAsString();
        AuthServer.asParent("PATCH", "api/account/" + accountId, "{\"pricePlanCurrent\":{\"id\":2,\"name\":\"Family\",\"profiles\":[],"
                + "\"types\":[{\"type\":\"SmartPhone\",\"maximum\":5,\"parentalControlsEnabled\":true,\"parentalControlsAllowed\":true}]}}");
        AuthServer.asParent("POST", "api/profile", "{\"name\":\"Tilda\",\"type\":\"Child\"}");
        long tilda = 0;
        for (com.google.gson.JsonElement p : com.google.gson.JsonParser.parseString(AuthServer.asParent("GET", "api/profile", null)).getAsJsonArray()) {
            tilda = "Tilda".equals(p.getAsJsonObject().get("name").getAsString()) ? p.getAsJsonObject().get("id").getAsLong() : tilda;
        }
        AuthServer.asParent("PATCH", "api/profile/" + tilda, "{\"data\":{\"ageGroup\":\"Kid\",\"timeLimitsEnabled\":true,\"timeLimits\":[{\"blockable\":\"all\","
                + "\"duration\":5400,\"days\":[\"MONDAY\",\"TUESDAY\",\"WEDNESDAY\",\"THURSDAY\",\"FRIDAY\",\"SATURDAY\",\"SUNDAY\"]}]}}");
        String code = AuthServer.inviteCode("Child");
        AuthServer.asParent("POST", "api/device", "{\"udid\":\"" + code + "\",\"profile\":" + tilda
                + ",\"status\":\"WAITING_CONFIRMATION\",\"name\":\"Tilda\",\"type\":\"SmartPhone\"}");

        JoinInviteActivity join = open(Robolectric.buildActivity(TmobileJoinInviteActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) join.findViewById(ViewIds.invite_code_edit_text)).setText(code);
        ((Button) join.findViewById(ViewIds.join_invite_button)).performClick();
        QueuedWork.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(join).getNextStartedActivity();
        assertNotNull("the join opened no screen", next);
        // the privacy statement's continue takes a child's phone to its own setup steps (the VPN first)
        TmobilePrivacyStatementInviteActivity privacy = open(Robolectric.buildActivity(TmobilePrivacyStatementInviteActivity.class, next));
        privacy.findViewById(ViewIds.continue_button).performClick();
        for (int i = 0; i < 50 && (next = shadowOf(privacy).getNextStartedActivity()) == null; i++) {
            QueuedWork.run();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(VpnSetupActivity.class.getName(), next.getComponent().getClassName());
        // the steps passed as the setup screens leave them (skipped, the accessibility service turned on, continue)
        privacy.onboardingRouter.markVpnSetupChecked();
        privacy.onboardingRouter.markAutoResetPermissionChecked();
        privacy.onboardingRouter.markBatteryOptimizationChecked();
        privacy.onboardingRouter.markAccessibilitySetupChecked();
        privacy.onboardingRouter.markChildEducationChecked();
        privacy.onboardingRouter.markPrivacyStatementChecked();

        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        String cards = "";
        for (int i = 0; i < 100 && !cards.contains("1h 30m"); i++) {
            Thread.sleep(100);
            // the screen laid out at a phone's size (its pager then makes its page)
            View screen = main.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
            cards = "";
            for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof ChildDashboardFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(ViewIds.recycler_view);
                    for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                        list.scrollToPosition(position);
                        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                        list.layout(0, 0, 1080, 1920);
                        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(position);
                        cards += card == null ? "" : card.getClass().getSimpleName() + ": " + ForgotPasswordJobTest.texts(card.itemView) + "\n";
                    }
                }
            }
        }
        assertTrue(cards, cards.contains("ChildProfileViewHolder") && cards.contains("Tilda") && cards.contains("RewardsDashboardViewHolder")
                && cards.contains("OffTimeViewHolder") && cards.contains("TimeLimitsDashboardViewHolder") && cards.contains("1h 30m"));

        // the session's whitelist download, which a child's phone runs, stores the server's update archive
        androidx.work.WorkInfo whitelist = null;
        for (int i = 0; i < 300 && (whitelist == null || !whitelist.getState().isFinished() && whitelist.getRunAttemptCount() == 0); i++) {
            java.util.List<androidx.work.WorkInfo> infos = androidx.work.impl.WorkManagerImpl.getInstance(main)
                    .getWorkInfosForUniqueWork("download_whitelist_worker_tag").get();
            whitelist = infos.isEmpty() ? null : infos.get(0);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, whitelist.getState());
        java.io.File archive = new java.io.File(main.getFilesDir(), "tracking/whitelist.zip");
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(archive)) {
            assertNotNull(zip.getEntry("whitelist.ver"));
        }
    }

    /** A code that the server does not know joins nothing: no session, and the user is told the code is wrong. */
    @Test
    public void unknownCodeIsRefusedAndReportedAsInvalid() throws Exception {
        JoinInviteActivity join = open(Robolectric.buildActivity(JoinInviteActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) join.findViewById(ViewIds.invite_code_edit_text)).setText("000000");
        ((Button) join.findViewById(ViewIds.join_invite_button)).performClick();

        QueuedWork.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("a refused code left a session", AuthServer.storedSession());
        assertNull("a refused code opened a screen", shadowOf(join).getNextStartedActivity());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("no error shown", shown != null && shown.isShowing());
        String texts = ForgotPasswordJobTest.texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains(join.getString(app.resources.StringResources.join_invite_code_invalid_error)));
    }
}
