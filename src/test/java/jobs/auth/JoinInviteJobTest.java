package jobs.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 3, join an invite: on the create-or-join screen (its two cards with their texts) "join a family" opens the invite screen;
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
