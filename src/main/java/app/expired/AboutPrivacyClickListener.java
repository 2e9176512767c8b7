/*
 * Click handler on the About screen that logs an analytics event and then asks the activity to
 * open the privacy policy URL held in its user settings.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.AboutActivity;

public final class AboutPrivacyClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutPrivacyClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity activity = this.activity;
        activity.analytics.logEvent("AboutPrivacyPolicyBtn");
        activity.openUrl(activity.userSettings.getPrivacyPolicyUrl());
    }
}
