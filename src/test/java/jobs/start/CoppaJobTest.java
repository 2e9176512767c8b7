package jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import com.valsaro.familycontrols.R;
import com.valsaro.familycontrols.TmobileSplashActivity;
import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity;
import com.valsaro.familycontrols.activity.coppa.FirstRunParentalConsentActivity;
import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import jobs.SignedInFamily;

/**
 * COPPA and parental consent: a signed-in parent whose account is linked to the line starts
 * the app again; the splash signs the sign-in SDK's session out once and opens the COPPA introduction, whose continue button opens the parental
 * consent (the server's parental consent document); read to its end and agreed, the profiles'
 * consent screen lists the child whose consent was accepted earlier and, the child kept, grants
 * the consent for it on the server and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApplication.class)
public class CoppaJobTest {

    @Test
    public void linkedParentGoesFromTheLauncherThroughParentalConsentToTheMainScreen() throws Exception {
        try (SignedInFamily family = SignedInFamily.returningParent(StubbedApplication.server).link()) {
            // the parental consent accepted earlier for the child: the profiles' consent screen lists it
            for (com.google.gson.JsonElement p : family.send("GET", "api/profile", null).getAsJsonArray()) {
                if ("Kid".equals(p.getAsJsonObject().get("name").getAsString())) {
                    family.send("POST", "external/api/typedlegaldocument/parentalconsent/grant", "[" + p.getAsJsonObject().get("id") + "]");
                }
            }
            Activity splash = Robolectric.buildActivity(TmobileSplashActivity.class).setup().get();
            Intent next = awaitStarted(splash);
            assertNotNull("the splash goes on", next);
            assertEquals(CoppaIntroductionActivity.class.getName(), next.getComponent().getClassName());
            // the first start's sync with the sign-in SDK ran and is not run again
            assertTrue(w2.a.d.c("ONCE_SYNC_PROCESS_IS_DONE"));

            Activity introduction = Robolectric.buildActivity(CoppaIntroductionActivity.class, next).setup().get();
            introduction.findViewById(R.id.continue_button).performClick();
            next = awaitStarted(introduction);
            assertNotNull("continue goes on", next);
            assertEquals(FirstRunParentalConsentActivity.class.getName(), next.getComponent().getClassName());

            Activity consent = Robolectric.buildActivity(FirstRunParentalConsentActivity.class, next).setup().get();
            WebView document = consent.findViewById(R.id.web_view);
            for (int i = 0; i < 100 && shadowOf(document).getLastLoadedUrl() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String url = shadowOf(document).getLastLoadedUrl();
            assertTrue("the parental consent document of the server: " + url,
                    url != null && url.startsWith(family.server.baseUrl() + "pages/ParentalConsent"));
            assertFalse("the consent waits for the document to be read",
                    consent.findViewById(R.id.parental_consent_agree_button).isEnabled());
            document.scrollTo(0, 1);
            assertTrue("read to its end, the consent can be given",
                    consent.findViewById(R.id.parental_consent_agree_button).isEnabled());
            consent.findViewById(R.id.parental_consent_agree_button).performClick();
            next = awaitStarted(consent);
            assertNotNull("agreeing goes on", next);
            assertEquals(ProfileCoppaConsentActivity.class.getName(), next.getComponent().getClassName());

            // the child the consent covers is listed; kept (checked), the consent is granted for it
            Activity profiles = Robolectric.buildActivity(ProfileCoppaConsentActivity.class, next).setup().get();
            awaitIdle();
            RecyclerView list = profiles.findViewById(R.id.profile_recycler_view);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals(1, list.getChildCount());
            assertEquals("Kid", ((TextView) list.getChildAt(0).findViewById(R.id.profile_name_text_view)).getText().toString());
            list.getChildAt(0).findViewById(R.id.device_check_box).performClick();
            profiles.findViewById(R.id.continue_button).performClick();
            next = awaitStarted(profiles);
            assertNotNull("the consent is granted", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(profiles.isFinishing());
            assertEquals("true", family.send("GET", "api/parentalcontrol/overall", null).getAsJsonObject().get("coppaAgreement").getAsString());
        }
    }

    /** The next screen the activity starts, waiting for its background work. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static void awaitIdle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
