/*
 * Selects a tracker profile when its row is tapped. A tap is ignored when the holder has no
 * adapter position (-1), and nothing happens when the adapter has no listener. Otherwise the
 * previous and new rows are refreshed, and a "SelectTrackerProfile" analytics event carrying the
 * profile id is sent when a delegate exists and analytics are enabled. The profile is then handed
 * to the listener, which must be an EditTrackerFragment.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.devicesettings.actions.EditTrackerFragment;
import app.device.settings.DeviceSettings;
import app.helpers.Helpers;

import com.dallenia.safepath.family.core.data.model.TrackerProfile;

import java.util.Iterator;
import java.util.Objects;

public final class TrackerProfileClickListener implements View.OnClickListener {
    public final TrackerProfilesAdapter adapter;
    public final TrackerProfilesAdapter.TrackerProfileViewHolder holder;

    public TrackerProfileClickListener(TrackerProfilesAdapter trackerProfilesAdapter, TrackerProfilesAdapter.TrackerProfileViewHolder trackerProfileViewHolder) {
        this.adapter = trackerProfilesAdapter;
        this.holder = trackerProfileViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TrackerProfilesAdapter trackerProfilesAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Objects.requireNonNull(trackerProfilesAdapter);
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition != -1) {
            TrackerProfile trackerProfile = trackerProfilesAdapter.profiles.get(adapterPosition);
            if (trackerProfilesAdapter.listener != null) {
                // Found before reassignment so the previously selected row can be redrawn
                // unselected, while the tapped row is redrawn selected.
                int indexOf = trackerProfilesAdapter.profiles.indexOf(trackerProfilesAdapter.selectedProfile);
                trackerProfilesAdapter.selectedProfile = trackerProfile;
                trackerProfilesAdapter.notifyItemChanged(indexOf);
                trackerProfilesAdapter.notifyItemChanged(adapterPosition);
                Bundle bundle = new Bundle();
                // The event's only parameter is "Profile", holding the tapped profile's id.
                bundle.putString("Profile", trackerProfile.getId());
                AnalyticsTracker analyticsTracker = trackerProfilesAdapter.profileHelper;
                // Refreshed first so the delegate checked below is current.
                analyticsTracker.refreshDelegate();
                AnalyticsTracker.Delegate delegate = analyticsTracker.delegate;
                if (delegate != null) {
                    FirebaseEventLogger firebaseEventLogger = (FirebaseEventLogger) delegate;
                    if (firebaseEventLogger.settings.isAnalyticsEnabled()) {
                        firebaseEventLogger.firebaseAnalytics.a.d(null, "SelectTrackerProfile", bundle, false, true, null);
                        // With event logging on, one debug line is written per key the iterator
                        // yields, showing the event name, the key and its bundle value.
                        if (DeviceSettings.isAnalyticsEventsLogging()) {
                            Object[] eventArgs = {"SelectTrackerProfile"};
                            Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", eventArgs, bundle);
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                Object[] parameterArgs = {"SelectTrackerProfile", key, bundle.get(key)};
                                timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", parameterArgs);
                            }
                        }
                    }
                }
                ((EditTrackerFragment) trackerProfilesAdapter.listener).applyProfile(trackerProfile, false);
            }
        }
    }
}
