/*
 * Maps a Device emitted upstream into a Completable that saves a new image for it. The URL from
 * the captured FileUrl is written onto the device. A JSON patch between that device and the
 * repository's stored device with the same UDID is then sent through patchDevice. The patch's
 * Maybe result is reduced to completion or error only.
 */
package app.family.invite.callbacks;

import app.family.devices.DeviceRepository;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.FileUrl;

public final class DeviceImageUploader implements io.reactivex.functions.Function {
    public final InviteRepositories repositories;
    public final FileUrl fileUrl;
    public final String deviceUdid;

    public DeviceImageUploader(InviteRepositories repositories, FileUrl fileUrl, String deviceUdid) {
        this.repositories = repositories;
        this.fileUrl = fileUrl;
        this.deviceUdid = deviceUdid;
    }

    @Override
    public final Object apply(Object obj) {
        InviteRepositories inviteRepositories = this.repositories;
        FileUrl fileUrl = this.fileUrl;
        String udid = this.deviceUdid;
        Device device = (Device) obj;
        if (inviteRepositories != null) {
            // The URL is written before createJsonPatch compares this device with the stored one,
            // so the change can appear in the patch.
            device.setImageUrl(fileUrl.getUrl());
            DeviceRepository deviceRepository = inviteRepositories.accountApi;
            io.reactivex.Maybe patchDevice = deviceRepository.patchDevice(udid, DeviceUtils.createJsonPatch(device, deviceRepository.findDeviceByUdid(udid)));
            if (patchDevice != null) {
                return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(patchDevice);
            }
            throw null;
        }
        throw null;
    }
}
