/*
 * Builds the device-sync step run after sign-in: call collects fresh data for the stored device,
 * turns the difference from the unchanged record into a JSON patch, and returns the patch request
 * as a Completable.
 */
package app.auth.jobs;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceData;
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;

import app.ui.util.DeviceUtils;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;
import io.reactivex.Maybe;

// Reloads the device data and patches the stored device with the changes.
public final class DeviceSyncCallable implements Callable {
    public final AuthJobIntentService service;

    public DeviceSyncCallable(AuthJobIntentService authJobIntentService) {
        this.service = authJobIntentService;
    }

    @Override
    public final Object call() {
        AuthJobIntentService authJobIntentService = this.service;
        // Two separate reads: device stays as the baseline and supplies the UDID, while clone
        // receives the new data, so the patch reflects only what collection changed.
        Device device = authJobIntentService.deviceRepository.get();
        Device clone = authJobIntentService.deviceRepository.get();
        clone.setData((DeviceData) authJobIntentService.smartPhoneDataRepository.collectDeviceData(device).blockingGet());
        Maybe update = authJobIntentService.deviceRepository.patchDevice(device.getUdid(), DeviceUtils.createJsonPatch(clone, device));
        Objects.requireNonNull(update);
        // Any value the patch emits is dropped; callers see only completion or the error.
        return new MaybeIgnoreElementCompletable<>(update);
    }
}
