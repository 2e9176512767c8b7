/*
 * Maps the bytes emitted upstream to a Completable that patches the device with device's udid
 * using key and, when there are bytes, then uploads them as the image of otherDevice. Both
 * branches reduce the patch Maybe to a Completable, so any value it emits is dropped and only
 * completion or error passes on.
 */
package app.devicesettings.actions;

import com.dallenia.safepath.family.core.data.model.Device;

import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;

public final class ApplyProfileFunction implements io.reactivex.functions.Function {
    public final TrackerManager presenter;
    public final Device device;
    public final s2.j.l.c key;
    public final Device otherDevice;

    public ApplyProfileFunction(TrackerManager presenter, Device device, s2.j.l.c key, Device otherDevice) {
        this.presenter = presenter;
        this.device = device;
        this.key = key;
        this.otherDevice = otherDevice;
    }

    @Override
    public final Object apply(Object object) {
        TrackerManager presenter = this.presenter;
        Device device = this.device;
        s2.j.l.c key = this.key;
        Device otherDevice = this.otherDevice;
        // The cast requires the upstream to emit a byte array; a null item would throw at
        // bytes.length.
        byte[] bytes = (byte[]) object;
        io.reactivex.Completable result;
        // Bytes to save are chained after the lookup; without them only the lookup runs
        if (bytes.length != 0) {
            io.reactivex.Maybe source = presenter.deviceRepository.patchDevice(device.getUdid(), key);
            // andThen starts the upload only after the patch completes, so a failed patch ends the
            // chain with its error and nothing is uploaded.
            result = new MaybeIgnoreElementCompletable<>(source)
                    .andThen(presenter.deviceRepository.uploadDeviceImage(otherDevice.getUdid(), bytes));
        } else {
            io.reactivex.Maybe source = presenter.deviceRepository.patchDevice(device.getUdid(), key);
            result = new MaybeIgnoreElementCompletable<>(source);
        }
        return result;
    }
}
