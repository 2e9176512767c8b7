/*
 * Receives a pair of a location list and a flag, and uses it to update the fragment's map bounds.
 * When the flag is true, it first resolves a location through the fragment's MapDeviceController
 * asynchronously and adds that subscription to the fragment's disposables. When the flag is false,
 * it updates the bounds at once without a location.
 */
package app.dashboard.timelimit;

import android.location.Location;

import app.devicemap.MapDeviceController;
import app.devicemap.ResolvedCallable;

import timber.log.Timber;

import java.util.List;
import java.util.Objects;

public final class LocationListConsumer implements io.reactivex.functions.Consumer {
    public final ChildDashboardFragment dashboard;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        ChildDashboardFragment childDashboardFragment = this.dashboard;
        kotlin.Pair pair = (kotlin.Pair) obj;
        Objects.requireNonNull(childDashboardFragment);
        // Unboxing the flag throws if the pair's second value is null.
        if ((Boolean) pair.getSecond()) {
            List locationList = (List) pair.getFirst();
            Object[] logArgs = new Object[0];
            Timber.d("addLocationAnnotation", logArgs);
            io.reactivex.disposables.CompositeDisposable compositeDisposable = childDashboardFragment.disposables;
            MapDeviceController mapDeviceController = childDashboardFragment.timeZoneHelper;
            Objects.requireNonNull(mapDeviceController);
            // The callable wraps the fragment's timeZoneHelper controller, so a null controller
            // fails at requireNonNull before anything is subscribed.
            ResolvedCallable resolvedCallable = new ResolvedCallable(mapDeviceController);
            // The fetched location and the same list are handed to updateMapBounds; the result of
            // r is added to the fragment's disposables.
            compositeDisposable.add(new io.reactivex.internal.operators.maybe.MaybeFromCallable<>(resolvedCallable).subscribeOn(childDashboardFragment.themeHelper.mainDispatcher()).observeOn(childDashboardFragment.themeHelper.ioDispatcher())
                    .subscribe(location -> childDashboardFragment.updateMapBounds(locationList, (Location) location), ErrorLogConsumer.INSTANCE));
            return;
        }
        // With the flag false, updateMapBounds receives null in place of a location.
        childDashboardFragment.updateMapBounds((List) pair.getFirst(), null);
    }

    public LocationListConsumer(ChildDashboardFragment childDashboardFragment) {
        this.dashboard = childDashboardFragment;
    }
}
