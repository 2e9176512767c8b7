/*
 * Reports a VPN status for a device as a ping to the logs API, and turns the reply into a
 * Completable through ResponseErrorMapper. The circle id and the upper-cased circle device id are
 * read from CircleSettings on each call. Only the device's name is sent, together with the
 * status's name().
 */
package app.family.devices;

import app.device.settings.CircleSettings;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn.VpnStatus;

import io.reactivex.functions.Function;

public final class VpnStatusUpdater implements Function {
     public final FamilyApiRepository service;
    public final  VpnStatus status;

    public VpnStatusUpdater(FamilyApiRepository familyApiRepository, VpnStatus vpnStatus) {
        this.service = familyApiRepository;
        this.status = vpnStatus;
    }

    @Override
    public final Object apply(Object obj) {
         VpnStatusUpdater this_ = this;

        Device it = (Device) obj;
        String circleId = CircleSettings.getCircleId();
        // A null circle device id throws NullPointerException here, before any request is made.
        String circleDeviceId = CircleSettings.getCircleDeviceId().toUpperCase();
        // logsApi is resolved through get() on every apply. The argument order is circle id,
        // circle device id, device name, status name.
        Object updatedStatus = this_.service.logsApi.get().sendPing(circleId, circleDeviceId, it.getName(), this_.status.name()).flatMapCompletable(ResponseErrorMapper.instance);
        return updatedStatus;
    }
}
