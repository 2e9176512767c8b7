package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;

import app.ui.util.DeviceUtils;

import java.util.Objects;

/**
 * Updates the current device with the given smartphone data and sends the change as a patch.
 */
public final class DeviceSmartPhoneUpdater implements io.reactivex.functions.Function<SmartPhoneData, u2.d.f0.e.c.q<Device>> {
    public final DeviceRepositoryImpl repository;

    public DeviceSmartPhoneUpdater(DeviceRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public u2.d.f0.e.c.q<Device> apply(SmartPhoneData currentSmartPhoneValues) {
        Device currentDevice = repository.get();
        // Changes the device returned by get() before the patch is built.
        currentDevice.setData(currentSmartPhoneValues);
        // The patch is computed between the updated device and a second result of
        // repository.get().
        u2.d.l<Device> update = repository.patchDevice(currentDevice.getUdid(), DeviceUtils.createJsonPatch(currentDevice, repository.get()));
        ObservableRetryFunction retryFunction = new ObservableRetryFunction(repository);
        u2.d.h updates = update.v();
        Objects.requireNonNull(updates);
        // Retries are decided by ObservableRetryFunction on the observable form of the update.
        u2.d.f0.e.b.q0 retried = new u2.d.f0.e.b.q0<>(updates, retryFunction);
        u2.d.f0.e.b.t0 single = new u2.d.f0.e.b.t0<>(retried);
        // The retried stream is wrapped back into the declared result type.
        return new u2.d.f0.e.c.q<>(single);
    }
}
