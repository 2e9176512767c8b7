/*
 * Builds the dashboard item list each time the visibility pipeline emits, and subscribes with the
 * fragment's dispatchers. For a profile with an id, it first gets a device count for that profile
 * and passes it with the profile to DashboardItemsBuilder; with no profile, it produces an empty
 * list. The result goes to DashboardDataConsumer, errors go to ErrorPrintConsumer, and
 * StopRefreshAction runs in either case.
 */
package app.dashboard.timelimit;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;

public final class DashboardFillConsumer implements Consumer {

    public final ChildDashboardFragment dashboard;

    @Override
    public final void accept(Object obj) {
        ChildDashboardFragment dashboard = this.dashboard;
        Object[] os = new Object[0];
        timber.log.Timber.i("fillDashboard", os);
        CompositeDisposable disposables = dashboard.disposables;
        // A missing profile, or one without an id, yields an empty list, so the adapter is cleared
        // rather than left unchanged.
        Profile profile = dashboard.profileViewModel.getProfile();

        io.reactivex.Single dashboardItems;
        if (profile != null && profile.getId() != null) {
            OffTimeDashboardViewModel viewModel = dashboard.profileViewModel;
            long profileId = profile.getId();

            io.reactivex.Single deviceCount;
            // When devices are already held, the count is computed at once from the profile's
            // devices after filterHomebase; otherwise it waits on the profile's device stream.
            if (!viewModel.deviceService.getAll().isEmpty()) {
                List<Device> devices = viewModel.deviceService.getDevicesByProfile(profileId);
                deviceCount = io.reactivex.Single.just(viewModel.filterHomebase(devices).size());
            } else {
                // Taking the stream's single item means a stream with more than one item signals
                // an error instead of a count.
                Flowable devicesFlowable = viewModel.deviceService.observeDevicesByProfile(profileId);
                // Falls back to an empty list when the stream has no item
                deviceCount = new io.reactivex.internal.operators.flowable.FlowableSingleSingle<>(devicesFlowable, EmptyList.INSTANCE)
                        .map(new ListSizeMapper(viewModel));
            }
            // The count is resolved first, then passed with the profile to DashboardItemsBuilder
            // to produce the item list.
            dashboardItems = deviceCount.flatMap(new DashboardItemsBuilder(dashboard, profile));
        } else {
            dashboardItems = io.reactivex.Single.just(Collections.emptyList());
        }

        // doFinally runs StopRefreshAction on success, on error and on disposal, so the refresh
        // indicator is always handled.
        disposables.add(dashboardItems
                .subscribeOn(dashboard.themeHelper.defaultDispatcher())
                .observeOn(dashboard.themeHelper.ioDispatcher())
                .doFinally(new StopRefreshAction(dashboard))
                .subscribe(new DashboardDataConsumer(dashboard), ErrorPrintConsumer.INSTANCE));
    }

    public DashboardFillConsumer(ChildDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
