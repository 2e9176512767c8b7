package jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.valsaro.familycontrols.R;
import com.valsaro.familycontrols.TmobileSplashActivity;
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity;
import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import jobs.SignedInFamily;

/**
 * The rules the start rests on: a signed-in parent goes to the COPPA introduction only when the
 * account is linked to the line (its phone number and the profile's carrier id, read from the
 * server); otherwise the splash and the COPPA introduction send the parent to the primary account
 * holder's sign-in, the introduction in a task of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApplication.class)
public class SplashRoutingTest {

    @Test
    public void signedInButUnlinkedAccountGoesToTheAccountHolder() throws Exception {
        try (SignedInFamily family = SignedInFamily.returningParent(StubbedApplication.server)) {
            Activity splash = Robolectric.buildActivity(TmobileSplashActivity.class).setup().get();
            Intent next = CoppaJobTest.awaitStarted(splash);
            assertNotNull("the splash goes on", next);
            assertEquals(TmobilePrimaryAccountHolderActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void coppaIntroductionOfAnUnlinkedAccountReturnsToTheAccountHolderInANewTask() throws Exception {
        try (SignedInFamily family = SignedInFamily.returningParent(StubbedApplication.server)) {
            Activity introduction = Robolectric.buildActivity(CoppaIntroductionActivity.class).setup().get();
            introduction.findViewById(R.id.continue_button).performClick();
            Intent next = CoppaJobTest.awaitStarted(introduction);
            assertNotNull("continue goes on", next);
            assertEquals(TmobilePrimaryAccountHolderActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
