package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.R;
import com.dallenia.safepath.family.core.activity.ExpiredAccountActivity;
import com.dallenia.safepath.family.core.debug.billing.InAppSubscriptionActivity;
import jobs.SignedInFamily;

/**
 * The in-app subscription screen (opened from the debug drawer) reads the server's plans
 * and offers those sold in the app; the store (billing stand-in, unpaid) has no product to sell,
 * and a purchase the test reports as paid is refused by the server (402): the
 * payment-required screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppSubscriptionJobTest {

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

    private InAppSubscriptionActivity openAndListPlans() throws Exception {
        // as the debug drawer's SubscriptionOpenListener opens it
        InAppSubscriptionActivity screen = family.open(new Intent(family.application, InAppSubscriptionActivity.class));
        screen.findViewById(R.id.in_app_subscription_button).performClick();
        SignedInFamily.idle();
        return screen;
    }

    @Test
    public void onlyInAppPlansAreOfferedAndAnUnpaidPurchaseIsRefused() throws Exception {
        family.send("POST", "api/priceplan", "{\"id\":2,\"name\":\"Family\",\"productId\":\"family_monthly\","
                + "\"inAppSubscriptionEnabled\":true}");
        family.send("POST", "api/priceplan", "{\"id\":3,\"name\":\"Carrier\",\"productId\":\"carrier_plan\","
                + "\"inAppSubscriptionEnabled\":false}");

        InAppSubscriptionActivity screen = openAndListPlans();

        assertEquals(1, screen.getPricePlans().size());
        assertEquals("family_monthly", screen.getPricePlans().get(0).getProductId());
        // the store sells nothing: no product is listed
        RecyclerView products = screen.findViewById(R.id.in_app_subscription_recycler_view);
        assertEquals(0, products.getAdapter().getItemCount());

        // this test makes the store report a paid purchase; the server still refuses it
        screen.onPurchaseUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                new Purchase("{\"productId\":\"family_monthly\",\"purchaseToken\":\"token-1\"}", ""));
        SignedInFamily.idle();
        assertNotEquals("In App Subscription sent to server", ShadowToast.getTextOfLatestToast());
        // the server's 402 puts the payment-required (expired account) screen in front
        Intent next = shadowOf(family.application).getNextStartedActivity();
        while (next != null && !ExpiredAccountActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(family.application).getNextStartedActivity();
        }
        assertNotNull("the payment-required screen did not open", next);
    }

    @Test
    public void withoutAnInAppPlanNothingIsOffered() throws Exception {
        family.send("POST", "api/priceplan", "{\"id\":3,\"name\":\"Carrier\",\"productId\":\"carrier_plan\","
                + "\"inAppSubscriptionEnabled\":false}");

        openAndListPlans();

        assertEquals("No PricePlan has subscriptions", ShadowToast.getTextOfLatestToast());
    }
}
