package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.StringResources;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.ExpiredAccountActivity;
import jobs.SignedInFamily;

/**
 * When the subscription has lapsed the server answers 402, and the screen in front gives
 * way to the expired-account screen, which says so; the billing stand-in never makes it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class LapsedSubscriptionJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.parent();
    }

    @After
    public void stop() {
        if (family != null) {
            family.close();
        }
    }

    @Test
    public void aLapsedAccountLandsOnTheExpiredScreen() throws Exception {
        family.send("PATCH", "api/account/" + family.session.getAccountId(), "{\"status\":\"EXPIRED\"}");

        // a screen in front asks the server for the account's devices
        family.open(family.route(StringResources.AccountSettingsActivity));
        SignedInFamily.inBackground(() -> family.get(app.family.devices.DeviceRepository.class).refreshAllDevices().blockingGet());
        SignedInFamily.idle();

        Intent expired = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (expired != null && !ExpiredAccountActivity.class.getName().equals(expired.getComponent().getClassName())) {
            expired = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the expired-account screen did not open", expired);
        ExpiredAccountActivity screen = family.open(expired);
        assertEquals(screen.getString(R.string.expired_account_activity_subtitle),
                ((TextView) screen.findViewById(R.id.expired_account_subtitle_text_view)).getText().toString());
        // nothing was bought: the server still answers payment required
        assertTrue(family.serverAccount().has("recoveryUrl"));
    }
}
