/*
 * Applies new smartphone data to the stored device and sends the change to the server as a JSON
 * patch, retrying as ObservableRetryFunction decides. The caller only learns whether the update
 * completed or failed, because the patched device returned by the server is discarded.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;

import app.ui.util.DeviceUtils;

import java.util.Objects;

/**
 * Updates the current device with the given smartphone data and sends the change as a patch.
 */
public final class DeviceSmartPhoneUpdater implements io.reactivex.functions.Function<SmartPhoneData, io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<Device>> {
    public final DeviceRepositoryImpl repository;

    public DeviceSmartPhoneUpdater(DeviceRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<Device> apply(SmartPhoneData currentSmartPhoneValues) {
        Device currentDevice = repository.get();
        currentDevice.setData(currentSmartPhoneValues);
        // The patch is computed between the mutated device and the result of a second
        // repository.get() call, and the device's udid selects which device is patched.
        io.reactivex.Maybe<Device> update = repository.patchDevice(currentDevice.getUdid(), DeviceUtils.createJsonPatch(currentDevice, repository.get()));
        ObservableRetryFunction retryFunction = new ObservableRetryFunction(repository);
        io.reactivex.Flowable updates = update.toFlowable();
        Objects.requireNonNull(updates);
        // retryWhen resubscribes to the patch request as the retry function's handling of the
        // error stream allows. FlowableSingleMaybe then reduces the flow to at most one item and
        // errors if there is more than one. MaybeIgnoreElementCompletable drops that item, so only
        // completion or error remains.
        io.reactivex.internal.operators.flowable.FlowableRetryWhen retried = new io.reactivex.internal.operators.flowable.FlowableRetryWhen<>(updates, retryFunction);
        io.reactivex.internal.operators.flowable.FlowableSingleMaybe single = new io.reactivex.internal.operators.flowable.FlowableSingleMaybe<>(retried);
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(single);
    }
}
