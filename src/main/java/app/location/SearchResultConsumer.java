/*
 * Delivers a finished safe-zone address search to the listening screen. The listener from the
 * shared state is cast to SafeZoneManagementActivity and the spinner is hidden. For a resolved
 * search, the first address fills the address field and the map zooms to it at the current radius.
 * An empty or null address list shows a not-found dialog instead.
 */
package app.location;

import android.location.Address;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import java.util.List;

public final class SearchResultConsumer implements io.reactivex.functions.Consumer {
    public final SafeZoneSearchState state;

    @Override
    public final void accept(Object obj) {
        SafeZoneSearchState safeZoneSearchState = this.state;
        SafeZoneSearchState.SearchResult searchResult = (SafeZoneSearchState.SearchResult) obj;
        SafeZoneSearchState.SearchListener searchListener = safeZoneSearchState.listener;
        if (searchListener != null) {
            List<Address> addresses = searchResult.addresses;
            boolean resolved = searchResult.resolved;
            SafeZoneManagementActivity activity = (SafeZoneManagementActivity) searchListener;
            // 8 is View.GONE: the search has answered, so its spinner goes.
            activity.binding.searchProgress.setVisibility(8);
            // An unresolved result only hides the spinner, with neither an address nor a dialog
            // shown.
            if (resolved) {
                if (addresses != null && !addresses.isEmpty()) {
                    // Only the first match is used, and any further addresses are ignored.
                    Address address = addresses.get(0);
                    activity.setAddressText(b.l.e.x.h.o0(address));
                    activity.zoomToCurrentRadius(activity.mapFragmentFactory.newLatLng(address.getLatitude(), address.getLongitude()));
                } else {
                    activity.showMessageDialog(
                            activity.getString(StringResources.area_management_no_location_found_for_address), null);
                }
            }
        }
    }

    public SearchResultConsumer(SafeZoneSearchState state) {
        this.state = state;
    }
}
