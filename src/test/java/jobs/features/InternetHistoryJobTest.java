package jobs.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity;
import jobs.SignedInFamily;

/**
 * Internet history: the child visited a website; the parent opens the child's internet
 * history, sees the site under the visited tab, taps it and chooses "not allowed": on the free plan
 * the limit of custom filters is shown; with a plan that allows them, the server's profile then
 * blocks that site.
 */
@RunWith(RobolectricTestRunner.class)
public class InternetHistoryJobTest {

    private SignedInFamily family;

    @Before
    public void signIn() throws Exception {
        family = SignedInFamily.withWatch();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject domain = new JsonObject();
        domain.addProperty("domain", "games.example.com");
        domain.addProperty("id", "7");
        JsonArray domains = new JsonArray();
        domains.add(domain);
        JsonObject visit = new JsonObject();
        visit.add("domains", domains);
        visit.addProperty("loggedAt", format.format(new Date(System.currentTimeMillis() - 600_000L)));
        family.send("POST", "api/profile/" + family.childProfileId + "/history/Allowed", visit);
    }

    @After
    public void stop() {
        family.close();
    }

    @Test
    public void aVisitedSiteIsShownAndCanBeBlocked() throws Exception {
        InternetHistoryActivity screen = family.open(new Intent().setClassName(family.application,
                "com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity")
                .putExtra("EXTRA_PROFILE_ID", family.childProfileId));
        RecyclerView list = screen.findViewById(com.dallenia.safepath.family.core.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A date header, then the site.
        assertEquals(2, list.getAdapter().getItemCount());
        View site = list.getChildAt(1);
        assertEquals("games.example.com", ((TextView) site.findViewById(app.resources.ViewIds.item_name)).getText().toString());

        // On the free plan no custom filter is allowed: the limit is shown and nothing is blocked.
        notAllowed(site);
        assertEquals(screen.getString(com.dallenia.safepath.family.core.R.string.parental_control_custom_filter_add_website_limit_error_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.dallenia.safepath.family.core.R.id.md_text_message)).getText().toString());
        assertNull(family.send("GET", "api/profile/" + family.childProfileId, null).getAsJsonObject()
                .getAsJsonObject("data").get("sites"));

        // The family's plan allows ten custom filters.
        JsonObject limits = new JsonObject();
        limits.addProperty("maxCustomFilters", 10);
        JsonObject plan = new JsonObject();
        plan.add("data", limits);
        JsonObject account = new JsonObject();
        account.add("pricePlanCurrent", plan);
        family.send("PATCH", "api/account/" + family.accountId, account);
        family.refresh();
        notAllowed(site);

        JsonArray sites = family.send("GET", "api/profile/" + family.childProfileId, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("sites");
        assertEquals(1, sites.size());
        assertEquals("games.example.com", sites.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("Off", sites.get(0).getAsJsonObject().get("state").getAsString());
    }

    private static void notAllowed(View site) {
        site.performClick();
        SignedInFamily.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView action = dialog.findViewById(app.resources.ViewIds.not_allowed_action);
        assertEquals(site.getContext().getString(com.dallenia.safepath.family.core.R.string.usage_not_allowed), action.getText().toString());
        action.performClick();
        SignedInFamily.idle();
    }
}
