package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import app.family.devices.LegalDocumentSource;
import app.resources.StringResources;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.settings.PrivacySettingActivity;
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationAuthenticationActivity;
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationDownloadActivity;
import jobs.SignedInFamily;

/**
 * The privacy settings show the privacy statement's link; their download row asks for the
 * password again, and the download screen saves the account's data, as the server exports it,
 * into the phone's downloads, then returns to the privacy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPersonalDataJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.parent();
        // as LegalDocumentWorker fetches it
        SignedInFamily.inBackground(() -> family.get(LegalDocumentSource.class).accept().blockingAwait());
    }

    @After
    public void stop() {
        if (family != null) {
            family.close();
        }
    }

    @Test
    public void theAccountsDataIsSavedToDownloads() throws Exception {
        PrivacySettingActivity settings = family.open(family.route(StringResources.PrivacySettingActivity));
        Spanned statement = (Spanned) ((TextView) settings.findViewById(R.id.privacy_policy_text_view)).getText();
        URLSpan[] links = statement.getSpans(0, statement.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertTrue(links[0].getURL(), links[0].getURL().startsWith(family.server.baseUrl() + "pages/privacy"));

        settings.findViewById(R.id.download_personal_information_layout).performClick();
        PersonalInformationAuthenticationActivity password = family.open(shadowOf(settings).getNextStartedActivity());
        password.getBinding().passwordView.setPassword(SignedInFamily.PASSWORD);
        password.getBinding().continueButton.performClick();
        SignedInFamily.idle();

        Intent next = shadowOf(password).getNextStartedActivity();
        assertNotNull("the download screen did not open", next);
        PersonalInformationDownloadActivity download = family.open(next);
        // the file the download writes (the first record made in the downloads)
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), file);
        download.getBinding().downloadButton.performClick();
        SignedInFamily.idle();

        assertEquals("account.json", resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(file.toString(StandardCharsets.UTF_8.name()).contains(SignedInFamily.USER));
        assertEquals(PrivacySettingActivity.class.getName(),
                shadowOf(download).getNextStartedActivity().getComponent().getClassName());
    }
}
