package jobs.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.StringResources;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;
import jobs.SignedInFamily;

/** The drawer's settings entry opens account settings, showing the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.parent();
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void accountSettingsShowTheSignedInAccount() throws Exception {
        AccountSettingsActivity screen = family.open(family.route(StringResources.AccountSettingsActivity));

        assertEquals(SignedInFamily.USER,
                ((TextView) screen.findViewById(R.id.account_email_text_view)).getText().toString());
    }
}
