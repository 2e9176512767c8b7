/*
 * Click handler for the About screen's libraries button. It logs an analytics event, then opens a
 * URL built from V(baseUrl) with the libraries path string appended.
 */
package app.expired;

import android.text.TextUtils;
import android.view.View;

import app.network.api2.ApiClient;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.AboutActivity;

public final class AboutLibrariesClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutLibrariesClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity activity = this.activity;
        activity.analytics.logEvent("AboutLibrariesBtn");
        String baseUrl = ApiClient.getBaseUrl();
        // A null or empty base URL opens no page, but the event has already been logged.
        if (!TextUtils.isEmpty(baseUrl)) {
            activity.openUrl(b.d.b.a.a.V(baseUrl).append(activity.getString(StringResources.LIBRARIES_PATH)).toString());
        }
    }
}
