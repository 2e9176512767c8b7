package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.R;
import app.family.devices.LegalDocumentSource;
import app.family.devices.LocalizationLoader;
import app.resources.StringResources;
import jobs.SignedInFamily;

/**
 * The drawer's About opens the about screen, whose terms, privacy, privacy-center,
 * do-not-sell, libraries and patent notice links open the stand-in's pages (the legal document's and the
 * localization's addresses, the libraries page under the base URL, the notice's page); the drawer's
 * help (FAQ) opens the support page the localization names.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAndHelpJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.parent();
        // as LegalDocumentWorker and LocalizationJobIntentService fetch them
        SignedInFamily.inBackground(() -> {
            family.get(LegalDocumentSource.class).accept().blockingAwait();
            try {
                new LocalizationLoader(Locale.getDefault()).run();
            } catch (Exception e) {
                throw new AssertionError("localization not loaded", e);
            }
        });
    }

    @After
    public void stop() {
        if (family != null) {
            family.close();
        }
    }

    private static String openedPage(Activity screen) {
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no page opened", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void aboutLinksOpenTheLegalPages() throws Exception {
        Activity about = family.open(family.route(StringResources.AboutActivity));
        // the build's version, from the assets' version.properties
        assertTrue(((TextView) about.findViewById(R.id.version_text_view)).getText().toString()
                .matches(about.getString(R.string.about_version) + " \\d+(\\.\\d+)+"));

        about.findViewById(R.id.terms_of_use_text_view).performClick();
        assertEquals(family.server.baseUrl() + "pages/terms", openedPage(about).replaceAll("\\?.*", ""));
        about.findViewById(R.id.privacy_policy_text_view).performClick();
        assertEquals(family.server.baseUrl() + "pages/privacy", openedPage(about));
        about.findViewById(R.id.privacy_center_text_view).performClick();
        assertEquals(family.server.baseUrl() + "pages/privacycenter", openedPage(about));
        about.findViewById(R.id.do_not_sell_text_view).performClick();
        assertEquals(family.server.baseUrl() + "pages/donotsell", openedPage(about));
        about.findViewById(R.id.libraries_text_view).performClick();
        String libraries = openedPage(about);
        assertEquals(family.server.baseUrl() + "libraries/", libraries);
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(libraries).openConnection()).getResponseCode());
        // the patent and copyright notice: a page the stand-in serves (its fixed address, under the default base URL)
        about.findViewById(R.id.patent_copyright_notice_text_view).performClick();
        String patent = new java.net.URL(openedPage(about)).getPath().substring(1);
        assertTrue(patent, patent.startsWith("pages/"));
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(family.server.baseUrl() + patent).openConnection()).getResponseCode());
    }

    @Test
    public void helpOpensTheSupportPage() throws Exception {
        Activity help = family.open(family.route(StringResources.FaqFlow));

        assertEquals(family.server.baseUrl() + "pages/support", openedPage(help));
    }
}
