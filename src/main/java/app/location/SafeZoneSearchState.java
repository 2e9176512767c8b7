/*
 * Holds the pieces of a safe zone address search: a geocoder, a dispatcher provider, a listener
 * slot, a disposable slot and a subject that publishes search results.
 */
package app.location;

import android.location.Address;

import app.location.api.LocationGeocoder;
import app.map.api.LatLng2;
import app.ui.util.DispatcherProvider;

import java.util.List;
import io.reactivex.subjects.PublishSubject;

public class SafeZoneSearchState {
    public io.reactivex.disposables.Disposable disposable;
    public LocationGeocoder geocoder;
    public SearchListener listener;
    public DispatcherProvider settings;
    public io.reactivex.subjects.PublishSubject<SearchResult> resultSubject;

    /**
     * One search outcome: the query text, whether it resolved, the matched addresses and a
     * coordinate.
     */
    public static class SearchResult {
        public String query;
        public boolean resolved;
        public List<Address> addresses;
        public LatLng2 location;

        public SearchResult() {
        }
    }

    /**
     * Receiver of search results and errors.
     */
    public interface SearchListener {
    }

    public SafeZoneSearchState(LocationGeocoder locationGeocoder, DispatcherProvider dispatcherProvider) {
        // Created in the constructor so the subject exists before anyone subscribes; a
        // PublishSubject delivers only items emitted after subscription.
        this.resultSubject = PublishSubject.create();
        this.geocoder = locationGeocoder;
        this.settings = dispatcherProvider;
    }
}
