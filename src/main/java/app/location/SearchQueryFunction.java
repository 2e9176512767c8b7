/*
 * Turns a search request into its geocoded result: it runs the query through the shared state's
 * geocoder, biased toward the request's coordinates when present, stores the addresses on the same
 * SearchResult object and re-emits it as a one-item Observable.
 */
package app.location;

import java.util.Objects;

import app.map.api.LatLng2;

import io.reactivex.internal.operators.observable.ObservableJust;

public final class SearchQueryFunction implements io.reactivex.functions.Function {
    public final SafeZoneSearchState state;

    @Override
    public final Object apply(Object obj) {
        SafeZoneSearchState safeZoneSearchState = this.state;
        SafeZoneSearchState.SearchResult searchResult = (SafeZoneSearchState.SearchResult) obj;
        Objects.requireNonNull(safeZoneSearchState);
        LatLng2 locationBias = searchResult.location;
        // Without a bias point both coordinates are passed as null.
        if (locationBias != null) {
            searchResult.addresses = safeZoneSearchState.geocoder.getAddresses(searchResult.query, locationBias.getLatitude(), searchResult.location.getLongitude());
        } else {
            searchResult.addresses = safeZoneSearchState.geocoder.getAddresses(searchResult.query, null, null);
        }
        return new ObservableJust<>(searchResult);
    }

    public SearchQueryFunction(SafeZoneSearchState state) {
        this.state = state;
    }
}
