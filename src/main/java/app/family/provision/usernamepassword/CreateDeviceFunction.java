package app.family.provision.usernamepassword;

import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.Objects;

import u2.d.b_2;
import u2.d.l;
import io.reactivex.functions.Function;
import u2.d.f0.e.c.q;

/**
 * Builds the update for the device name, and adds an avatar upload only when the image bytes are
 * non-empty.
 */
public final class CreateDeviceFunction implements Function<byte[], b_2> {
    public final ProvisionDependencies dependencies;
    public final String deviceName;
    public final String accountId;

    @Override
    public final b_2 apply(byte[] bArr) {
        Device device = new Device();
        device.setName(this.deviceName);
        b_2 completable;
        // A zero-length array means no image was picked; a null array throws here before any
        // request is made.
        if (bArr.length != 0) {
            // The name is the only field set on either Device, so the patch carries nothing but
            // the name.
            l update = this.dependencies.avatarService.patchDevice(this.accountId, DeviceUtils.createJsonPatch(device, new Device()));
            // Fails at once if the repository hands back null, instead of later when the result is
            // used.
            Objects.requireNonNull(update);
            // the image is only uploaded when one was given
            completable = new q<>(update).e(this.dependencies.avatarService.uploadDeviceImage(this.accountId, bArr));
        } else {
            l update = this.dependencies.avatarService.patchDevice(this.accountId, DeviceUtils.createJsonPatch(device, new Device()));
            Objects.requireNonNull(update);
            completable = new q<>(update);
        }
        return completable;
    }

    public CreateDeviceFunction(ProvisionDependencies dependencies, String deviceName, String accountId) {
        this.dependencies = dependencies;
        this.deviceName = deviceName;
        this.accountId = accountId;
    }
}
