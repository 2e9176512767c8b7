/*
 * Backs the CrudRepository contract with DeviceApi calls, passing each api result through a result
 * mapper and each error through a resume mapper. Lookup by id, listing, deletion and update reach
 * the api, while save and clearAll throw UnsupportedOperationException as soon as they are called.
 */
package app.family.repository.impl;

import api.DeviceApi;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

public class DeviceRepository implements CrudRepository {
    public DeviceApi api;

    public DeviceRepository(DeviceApi api) {
        this.api = api;
    }

    @Override
    public io.reactivex.Completable clearAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Flowable get(Object obj) {
        String str = (String) obj;
        // The key must be a String device id, and DeviceResultMapper flattens the api result into
        // a Flowable.
        return this.api.getDevice(str).flatMapPublisher(DeviceResultMapper.INSTANCE).onErrorResumeNext((io.reactivex.functions.Function) ThrowableErrorMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Flowable<List<Device>> getAll() {
        return this.api.getAll().flatMapPublisher(ListMapper.INSTANCE).onErrorResumeNext(ThrowableErrorMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Maybe save(Object obj) {
        Device device = (Device) obj;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Completable delete(Object obj) {
        Device device = (Device) obj;
        // Only the device's udid reaches the api, and the response is reduced to a Completable.
        return this.api.deleteDevice(device.getUdid()).flatMapCompletable(CompletableMapper.INSTANCE).onErrorResumeNext(ErrorCompletableMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Maybe update(Object obj) {
        Device device = (Device) obj;
        // The device sent to createDevice is also captured by SetDeviceUdidMapper, which receives
        // the api result.
        return this.api.createDevice(device).flatMapMaybe(new SetDeviceUdidMapper(device)).onErrorResumeNext(ThrowableToObservableMapper.INSTANCE);
    }
}
