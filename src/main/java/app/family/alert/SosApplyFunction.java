/*
 * Turns a SmartPhoneData reading into the SOS work for one device: it sends an SosCommand carrying
 * the reading's location, then patches the stored device with the new data. The patch runs only
 * after the command completes, and a failing patch is turned into completion, so only the
 * command's failure reaches the subscriber.
 */
package app.family.alert;

import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.command.SosCommand;

import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;

public final class SosApplyFunction implements io.reactivex.functions.Function {

    public final SosRequestHolder request;

    public SosApplyFunction(final SosRequestHolder request) {
        this.request = request;
    }

    @Override
    public final Object apply(Object o) {
        final SmartPhoneData location = (SmartPhoneData) o;
        final SosCommand sos = new SosCommand(location.getLocation());
        final io.reactivex.Completable sosCommandCompletable = request.repository.sendDeviceCommand(request.deviceId, sos);
        final Device device = request.repository.get();
        final Device newDevice = request.repository.get();
        // Two separate reads of repository.get() are taken; only newDevice gets the location and
        // data, and createJsonPatch receives it alongside the untouched read.
        newDevice.getData(SmartPhoneData.class).setLocation(location.getLocation());
        newDevice.setData(location);
        final io.reactivex.Maybe updateCompletable = request.repository.patchDevice(
                request.deviceId,
                DeviceUtils.createJsonPatch(newDevice, device));
        return sosCommandCompletable.andThen(new MaybeIgnoreElementCompletable<>(updateCompletable).onErrorComplete());
    }
}
