package app.devicesettings.actions;

import com.dallenia.safepath.family.core.data.model.Device;

import u2.d.f0.e.c.q;

/**
 * Turns the bytes from upstream into a lookup of device by key. The save targets otherDevice's
 * udid, which need not be the same device.
 */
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
        byte[] bytes = (byte[]) object;
        u2.d.b_2 result;
        // Bytes to save are chained after the lookup; without them only the lookup runs
        if (bytes.length != 0) {
            u2.d.l source = presenter.deviceRepository.patchDevice(device.getUdid(), key);
            result = new q<>(source)
                    .e(presenter.deviceRepository.uploadDeviceImage(otherDevice.getUdid(), bytes));
        } else {
            u2.d.l source = presenter.deviceRepository.patchDevice(device.getUdid(), key);
            result = new q<>(source);
        }
        return result;
    }
}
