/*
 * Click handler on the About screen that logs an analytics event, then passes the terms URL from
 * the activity's user settings to openUrl unchanged.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.AboutActivity;

public final class AboutTermsClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutTermsClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity activity = this.activity;
        activity.analytics.logEvent("AboutTermsConditionsBtn");
        activity.openUrl(activity.userSettings.getTermsUrl());
    }
}
