/*
 * Rx mapping step that casts each item to Device and returns whatever the SosRequestHolder's
 * DeviceDataCollector builds for it through collectDeviceData.
 */
package app.family.alert;

import com.dallenia.safepath.family.core.data.model.Device;

public final class DeviceApplyFunction implements io.reactivex.functions.Function {

    public final SosRequestHolder request;

    public DeviceApplyFunction(final SosRequestHolder request) {
        this.request = request;
    }

    @Override
    public final Object apply(Object o) {
        final Device device = (Device) o;
        return request.deviceStore.collectDeviceData(device);
    }
}
