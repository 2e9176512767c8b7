/*
 * On click, logs the EditProfileApplyDefaultBtn event, then passes the profile that the tracker
 * manager finds under the fragment's current profile id to applyProfile, with true.
 */
package app.devicesettings.actions;

import android.view.View;

public final class ApplyDefaultClickListener implements View.OnClickListener {
    public final EditTrackerFragment fragment;

    public ApplyDefaultClickListener(EditTrackerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditTrackerFragment fragment = this.fragment;
        fragment.analytics.logEvent("EditProfileApplyDefaultBtn");
        fragment.applyProfile(fragment.trackerManager.findProfile(fragment.profile.getId()), true);
    }
}
