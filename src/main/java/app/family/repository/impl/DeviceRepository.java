package app.family.repository.impl;

import api.DeviceApi;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

/**
 * Devices are fetched by String id. save and clearAll always throw UnsupportedOperationException.
 */
public class DeviceRepository implements CrudRepository {
    public DeviceApi api;

    public DeviceRepository(DeviceApi api) {
        this.api = api;
    }

    @Override
    public u2.d.b_2 clearAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.h get(Object obj) {
        String str = (String) obj;
        return this.api.getDevice(str).o(DeviceResultMapper.INSTANCE).z(ThrowableErrorMapper.INSTANCE);
    }

    @Override
    public u2.d.h<List<Device>> getAll() {
        return this.api.getAll().o(ListMapper.INSTANCE).z(ThrowableErrorMapper.INSTANCE);
    }

    @Override
    public u2.d.l save(Object obj) {
        Device device = (Device) obj;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.b_2 delete(Object obj) {
        Device device = (Device) obj;
        // Deletion is keyed by the device's udid.
        return this.api.deleteDevice(device.getUdid()).m(CompletableMapper.INSTANCE).s(ErrorCompletableMapper.INSTANCE);
    }

    @Override
    public u2.d.l update(Object obj) {
        // update calls createDevice, and SetDeviceUdidMapper receives the same Device instance.
        Device device = (Device) obj;
        return this.api.createDevice(device).n(new SetDeviceUdidMapper(device)).q(ThrowableToObservableMapper.INSTANCE);
    }
}
