/*
 * Clickable text span that opens its url in whatever app handles an ACTION_VIEW intent, then logs
 * which of two links was tapped.
 */
package app.family.devicetracking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.userprops.AnalyticsTracker;
import app.ui.slider.NoUnderlineClickableSpan;

public class LinkClickListener extends NoUnderlineClickableSpan {
    public Context context;
    public String linkName, url;
    public AnalyticsTracker analytics;

    public LinkClickListener(Context context, String linkName, String url, AnalyticsTracker analytics) {
        this.context = context;
        this.linkName = linkName;
        this.url = url;
        this.analytics = analytics;
    }

    @Override
    public void onClick(View widget) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);

        // Exact, case-sensitive match including the trailing period. Any other name, even another
        // spelling of the privacy link, logs the agreement event.
        if (linkName.equals("privacy policy.")) {
            analytics.logEvent("PrivacyPolicyBtn");
        } else {
            analytics.logEvent("UserAgreementBtn");
        }
    }
}
