/*
 * Handles clicks on DefaultDeviceActivity. Pattern 0 opens ProfileDevicesActivity and adds the
 * profile id as an extra only when it differs from the unset marker. Pattern 1 finds the device by
 * the activity's udid and marks it as default. It then fetches the device on the io scheduler,
 * observes on the ui scheduler and flat-maps into the Completable built by DeviceSingleMapper.
 * Progress is shown on subscribe and hidden by DefaultDeviceRunnable(0) when the stream ends.
 * DefaultDeviceRunnable(1) finishes the activity on success, and errors go to DeviceErrorConsumer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.contacts.provision.DeviceErrorConsumer;
import app.contacts.provision.DeviceInfoViewModel;
import app.contacts.provision.DeviceProgressConsumer;
import app.contacts.provision.DeviceSingleMapper;
import app.ui.util.UnsetValues;

import com.dallenia.safepath.family.core.activity.detail.DefaultDeviceActivity;
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity;
import com.dallenia.safepath.family.core.data.model.Device;

import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultDeviceClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public DefaultDeviceClickListener(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View view) {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                DefaultDeviceActivity defaultDeviceActivity = (DefaultDeviceActivity) this.$receiver;
                int i = DefaultDeviceActivity.DEFAULT_INDEX;
                Device device = defaultDeviceActivity.getViewModel().findDevice(defaultDeviceActivity.udid);
                // If no device matches the udid, the click does nothing and no request is made.
                if (device != null) {
                    CompositeDisposable disposables = defaultDeviceActivity.getDisposables();
                    DeviceInfoViewModel viewModel = defaultDeviceActivity.getViewModel();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullExpressionValue(device, "updated");
                    // Mark the device as default, then reload it and save the change.
                    device.setDefault(true);
                    // The flag is set on the local object before the fetch, and DeviceSingleMapper
                    // receives this same instance along with the view model.
                    io.reactivex.Single deviceSingle = viewModel.getDeviceService().fetchDevice(device.getUdid()).subscribeOn(viewModel.getSchedulerProvider().io()).observeOn(viewModel.getSchedulerProvider().ui());
                    DeviceSingleMapper mapper = new DeviceSingleMapper(viewModel, device);
                    io.reactivex.Completable completable = new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(deviceSingle, (io.reactivex.functions.Function) mapper);
                    Intrinsics.checkNotNull(completable, "deviceService.getAsync(u\u2026reElement()\n            }");
                    // doOnTerminate runs on both completion and error, before the downstream
                    // callback, so the progress indicator is hidden in either case. Finishing the
                    // activity happens only on completion.
                    disposables.add(completable.doOnSubscribe(new DeviceProgressConsumer(defaultDeviceActivity)).doOnTerminate(new DefaultDeviceRunnable(0, defaultDeviceActivity)).subscribe(new DefaultDeviceRunnable(1, defaultDeviceActivity), new DeviceErrorConsumer(defaultDeviceActivity)));
                    return;
                }
                return;
            }
            throw null;
        }
        DefaultDeviceActivity defaultDeviceActivity2 = (DefaultDeviceActivity) this.$receiver;
        int i2 = DefaultDeviceActivity.DEFAULT_INDEX;
        Objects.requireNonNull(defaultDeviceActivity2);
        Intent intent = new Intent(defaultDeviceActivity2, ProfileDevicesActivity.class);
        intent.setFlags(603979776);
        // When the profile id equals UnsetValues.UNSET_VALUE, the intent carries no
        // EXTRA_PROFILE_ID extra.
        if (!Intrinsics.areEqual(defaultDeviceActivity2.getProfileId(), UnsetValues.UNSET_VALUE)) {
            Long profileId = defaultDeviceActivity2.getProfileId();
            Intrinsics.checkNotNull(profileId, "profileId");
            intent.putExtra("EXTRA_PROFILE_ID", profileId.longValue());
        }
        defaultDeviceActivity2.startActivity(intent);
    }
}
