/*
 * Handles clicks on a DraleTorRequestFragment's views, picking the work by the action code fixed
 * at construction. Code 3 builds a DraleTor from the fragment's selected device, pickup date,
 * location and address and saves it through the view model's service. Code 2 shows the schedule
 * dialog, code 1 swaps in a DraleTorLocationFragment seeded with the last location, and code 0
 * switches the map style. The fragment is held as Object and cast on each click, so a host of
 * another type fails with ClassCastException. Injected fields read here must be set before any
 * click, or Kotlin's uninitialized-property exception is thrown.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.family.devices.DeviceRepository;
import app.permission.prompts.DraleTorScheduleDialog;
import app.draletor.location.DraleTorLocationFragment;
import app.draletor.location.DraleTorRequestFragment;
import app.draletor.location.DraleTorSentAction;
import app.draletor.location.ProgressEndAction;
import app.draletor.location.ProgressStartConsumer;
import app.draletor.location.RequestErrorHandler;
import app.location.tracking.MarkerMapPresenter;
import app.location.tracking.LocationTracker;
import app.ui.util.DispatcherProvider;
import app.map.api.MapApi;
import app.map.api.MapStyle;

import com.dallenia.safepath.family.core.data.model.DraleTor;

import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;

public final class DeviceMapClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 makes onClick throw
     * NullPointerException through throw null.
     */
    public final int action;
    /**
     * The DraleTorRequestFragment that every branch reads from and acts on; it is typed Object and
     * cast at each use.
     */
    public final Object fragment;

    public DeviceMapClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                throw null;
            }
            case 3: {
                DraleTorRequestFragment requestFragment = (DraleTorRequestFragment) this.fragment;
                Objects.requireNonNull(requestFragment);
                // The requester comes from deviceService.get(). The provider and pickup fields are
                // copied as they stand on the fragment at click time, with no check here.
                DraleTor draleTor = new DraleTor();
                DeviceRepository deviceService = requestFragment.deviceService;
                if (deviceService == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceService");
                    throw null;
                }
                draleTor.setRequester(deviceService.get());
                draleTor.setProvider(requestFragment.selectedDevice);
                draleTor.setPickupDate(requestFragment.pickUpDate);
                draleTor.setPickupLocation(requestFragment.selectedLocation);
                draleTor.setPickupAddress(requestFragment.selectedAddress);
                CompositeDisposable disposables = requestFragment.disposables;
                LocationTracker draleTorRequestViewModel = requestFragment.draleTorRequestViewModel;
                if (draleTorRequestViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("draleTorRequestViewModel");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(draleTor, "draleTor");
                io.reactivex.Completable createRequest = draleTorRequestViewModel.getDraleTorService().save(draleTor);
                kotlin.jvm.internal.Intrinsics.checkNotNull(createRequest, "draleTorService.save(draleTor)");
                DispatcherProvider schedulerProvider = requestFragment.schedulerProvider;
                if (schedulerProvider == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("schedulerProvider");
                    throw null;
                }
                // The save is subscribed on the provider's defaultDispatcher and observed on its
                // ioDispatcher; schedulerProvider is read twice and checked each time.
                io.reactivex.Completable subscribedRequest = createRequest.subscribeOn(schedulerProvider.defaultDispatcher());
                DispatcherProvider observingSchedulerProvider = requestFragment.schedulerProvider;
                if (observingSchedulerProvider == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("schedulerProvider");
                    throw null;
                }
                // ProgressStartConsumer and ProgressEndAction bracket the request.
                // DraleTorSentAction receives the same draleTor that was sent, and failures go to
                // RequestErrorHandler. The result joins the fragment's disposables.
                disposables.add(subscribedRequest.observeOn(observingSchedulerProvider.ioDispatcher())
                        .doOnSubscribe(new ProgressStartConsumer(requestFragment))
                        .doOnTerminate(new ProgressEndAction(requestFragment))
                        .subscribe(new DraleTorSentAction(requestFragment, draleTor), new RequestErrorHandler(requestFragment)));
                return;
            }
            case 2: {
                androidx.fragment.app.FragmentActivity activity = ((DraleTorRequestFragment) this.fragment).getActivity();
                if (activity != null) {
                    androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null
                            && supportFragmentManager.findFragmentByTag("DraleTorScheduleDialog") == null) {
                        DraleTorRequestFragment requestFragment = (DraleTorRequestFragment) this.fragment;
                        // The same injected dialog instance is reused for every show, with the
                        // request fragment as its target under request code 12.
                        DraleTorScheduleDialog dialogFragment = requestFragment.draleTorScheduleDialogFragment;
                        if (dialogFragment == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("draleTorScheduleDialogFragment");
                            throw null;
                        }
                        dialogFragment.setTargetFragment(requestFragment, 12);
                        dialogFragment.show(supportFragmentManager, "DraleTorScheduleDialog");
                    }
                }
                return;
            }
            case 1: {
                // The location is stored unchecked under EXTRA_LOCATION, so a null location
                // reaches the new fragment as a missing value in its arguments.
                Location lastLocation = ((DraleTorRequestFragment) this.fragment).lastLocation;
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRA_LOCATION", lastLocation);
                Fragment locationFragment = new DraleTorLocationFragment();
                locationFragment.setArguments(bundle);
                locationFragment.setTargetFragment((DraleTorRequestFragment) this.fragment, 13);
                androidx.fragment.app.FragmentActivity activity = ((DraleTorRequestFragment) this.fragment).getActivity();
                if (activity != null) {
                    androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // The location fragment replaces whatever sits in fragment_container, and
                        // the step goes on the back stack so Back reverses it; nothing happens if
                        // the activity, manager or transaction is null.
                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        if (transaction != null) {
                            transaction.replace(app.R.id.fragment_container, locationFragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                }
                return;
            }
            // Action 0 has no body and falls out of the switch into the map-style code below.
            case 0:
        }
        MarkerMapPresenter deviceDetailsAnnotationManager = ((DraleTorRequestFragment) this.fragment).deviceDetailsAnnotationManager;
        if (deviceDetailsAnnotationManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceDetailsAnnotationManager");
            throw null;
        }
        // Without a map the click is ignored; the manager field is read again after the check and
        // must still be set.
        if (deviceDetailsAnnotationManager.hasMap()) {
            MarkerMapPresenter annotationManager = ((DraleTorRequestFragment) this.fragment).deviceDetailsAnnotationManager;
            if (annotationManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceDetailsAnnotationManager");
                throw null;
            }
            // Toggles the map between street and hybrid style
            MapApi map = annotationManager.map;
            MapStyle style = map.getStyle();
            MapStyle streets = MapStyle.Streets;
            // Any style other than Streets, null included, becomes Streets, and only Streets turns
            // into Hybrid. For example Streets gives Hybrid, and Hybrid gives Streets.
            map.setStyle(style == streets ? MapStyle.Hybrid : streets);
        }
    }
}
