/*
 * Reacts to a failed safe-zone address search: it hides the search spinner on the listening screen
 * and shows a no-connection dialog, ignoring the error value itself.
 */
package app.location;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class SearchErrorConsumer implements io.reactivex.functions.Consumer {
    public final SafeZoneSearchState state;

    @Override
    public final void accept(Object obj) {
        SafeZoneSearchState.SearchListener searchListener = this.state.listener;
        // A null listener means no screen is attached, so the failure is dropped silently.
        if (searchListener != null) {
            SafeZoneManagementActivity activity = (SafeZoneManagementActivity) searchListener;
            // 8 is View.GONE: the search has answered, so its spinner goes.
            activity.binding.searchProgress.setVisibility(8);
            activity.showMessageDialog(activity.getString(StringResources.error_no_connection), null);
        }
    }

    public SearchErrorConsumer(SafeZoneSearchState state) {
        this.state = state;
    }
}
