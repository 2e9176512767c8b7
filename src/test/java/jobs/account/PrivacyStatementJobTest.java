package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.family.devices.LegalDocumentSource;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity;
import jobs.SignedInFamily;

/**
 * The onboarding's privacy statement (opened while it is not yet checked, as the onboarding
 * router resolves it) links the stand-in's privacy page; continuing needs the box checked, and
 * then the statement counts as checked and the next onboarding screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyStatementJobTest {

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
    public void acceptingThePrivacyStatementMovesOn() throws Exception {
        assertFalse(w2.a.d.c("ONCE_CHECK_PRIVACY_STATEMENT"));
        PrivacyStatementActivity screen = family.open(new Intent(family.application, PrivacyStatementActivity.class));

        TextView statement = screen.findViewById(ViewIds.terms_policy);
        Spanned text = (Spanned) statement.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(statement);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith(family.server.baseUrl() + "pages/privacy"));

        CheckBox accept = screen.findViewById(ViewIds.terms_policy_check_box);
        accept.setChecked(true);
        assertTrue(screen.findViewById(ViewIds.continue_button).isEnabled());
        screen.findViewById(ViewIds.continue_button).performClick();
        SignedInFamily.idle();

        assertTrue("the statement is not marked checked", w2.a.d.c("ONCE_CHECK_PRIVACY_STATEMENT"));
        assertNotNull("no next screen", shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void acceptingAChangedLegalDocumentTellsTheServer() throws Exception {
        // as ErrorStatusInterceptor opens it on a 451, with the fetched document
        Intent intent = family.route(StringResources.LegalDocumentActivity)
                .putExtra("EXTRA_LEGAL_DOCUMENT", family.get(LegalDocumentSource.class).getDocument().blockingGet());
        Activity screen = family.open(intent);
        screen.findViewById(R.id.legal_document_accept_button).performClick();
        SignedInFamily.idle();

        assertTrue("the server was not told", family.server.legalDocumentAccepted(SignedInFamily.USER));
        assertTrue(screen.isFinishing());
    }
}
