package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.family.devices.DeviceAccessPolicy;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.dallenia.safepath.family.core.activity.UpsellingActivity;
import jobs.SignedInFamily;

/**
 * The upsell. The rule the main screen rests on (allowsParentalControls: the plan has
 * parental controls) keeps the free plan out of the parental controls and offers the upsell in
 * their place; the upsell shows the offer it was opened with, and its button opens the stand-in's
 * price plan page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpsellJobTest {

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
    public void onlyAPlanWithParentalControlsSkipsTheUpsell() throws Exception {
        DeviceAccessPolicy policy = family.get(DeviceAccessPolicy.class);
        SignedInFamily.inBackground(() -> assertFalse(policy.allowsParentalControls().blockingGet()));

        family.send("PATCH", "api/account/" + family.session.getAccountId(),
                "{\"pricePlanCurrent\":{\"id\":2,\"name\":\"Family\",\"tier\":1,\"profiles\":[],\"types\":[{\"type\":"
                        + "\"SmartPhone\",\"maximum\":2,\"parentalControlsEnabled\":true,\"parentalControlsAllowed\":true}]}}");
        SignedInFamily.inBackground(() -> {
            family.get(app.family.devices.AccountRepository.class).refreshAccount().blockingAwait();
            assertTrue(policy.allowsParentalControls().blockingGet());
        });
    }

    @Test
    public void theUpsellShowsItsOfferAndOpensThePlanPage() throws Exception {
        // as the main screen opens it when its parental controls page is not in the plan
        Intent route = family.route(StringResources.UpsellingFlow);
        Bundle extras = new Bundle();
        extras.putString("EXTRA_TITLE", family.application.getString(StringResources.upselling_title_no_parental_controls));
        extras.putString("EXTRA_DESCRIPTION", family.application.getString(StringResources.upselling_description));
        route.putExtras(extras);
        UpsellingActivity upsell = family.open(route);

        assertEquals(upsell.getString(StringResources.upselling_title_no_parental_controls),
                ((TextView) upsell.findViewById(ViewIds.title_text_view)).getText().toString());
        assertEquals(upsell.getString(StringResources.upselling_description),
                ((TextView) upsell.findViewById(ViewIds.description_text_view)).getText().toString());
        upsell.findViewById(ViewIds.footer_button).performClick();
        Intent page = shadowOf(upsell).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(family.server.baseUrl() + "pages/priceplanfaq", page.getDataString());
    }
}
