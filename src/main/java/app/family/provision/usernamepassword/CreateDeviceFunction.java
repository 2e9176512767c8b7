/*
 * Builds a Completable that renames a device through the repository held as avatarService. When
 * the given image bytes are non-empty, it then uploads them as the device image. The rename is a
 * JSON patch that DeviceUtils.createJsonPatch builds from a Device carrying only the stored name
 * and a blank Device.
 */
package app.family.provision.usernamepassword;

import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;

public final class CreateDeviceFunction implements Function<byte[], Completable> {
    public final ProvisionDependencies dependencies;
    public final String deviceName;
    public final String accountId;

    @Override
    public final Completable apply(byte[] bArr) {
        Device device = new Device();
        device.setName(this.deviceName);
        Completable completable;
        if (bArr.length != 0) {
            Maybe update = this.dependencies.avatarService.patchDevice(this.accountId, DeviceUtils.createJsonPatch(device, new Device()));
            // Through andThen, the upload is subscribed only after the patch completes, so a
            // failed patch ends the chain with no upload.
            Objects.requireNonNull(update);
            // the image is only uploaded when one was given
            completable = new MaybeIgnoreElementCompletable<>(update).andThen(this.dependencies.avatarService.uploadDeviceImage(this.accountId, bArr));
        } else {
            // An empty array, such as new byte[0], lands here and sends the patch alone.
            Maybe update = this.dependencies.avatarService.patchDevice(this.accountId, DeviceUtils.createJsonPatch(device, new Device()));
            Objects.requireNonNull(update);
            completable = new MaybeIgnoreElementCompletable<>(update);
        }
        return completable;
    }

    public CreateDeviceFunction(ProvisionDependencies dependencies, String deviceName, String accountId) {
        this.dependencies = dependencies;
        this.deviceName = deviceName;
        this.accountId = accountId;
    }
}
