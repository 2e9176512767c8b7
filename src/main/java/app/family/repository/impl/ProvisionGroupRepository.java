/*
 * Serves device provision groups read locally by DeviceProvisionLoader, which receives this
 * repository. clearAll fetches the groups from DeviceProvisionApi and passes them to
 * ProvisionGroupsSaver, which writes them back. get narrows the loaded list to one profile type's
 * group with ProfileGroupFinder, while save, delete and update throw
 * UnsupportedOperationException.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.DeviceProvisionApi;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;

import java.util.List;

public class ProvisionGroupRepository implements CrudRepository {
    public DeviceProvisionApi api;
    public SharedPreferences preferences;
    public Gson gson;

    public ProvisionGroupRepository(DeviceProvisionApi api, SharedPreferences preferences, Gson gson) {
        this.api = api;
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public io.reactivex.Flowable<DeviceProvisionGroup> get(Object profileType) {
        // The loader runs only on subscription. A null result from the callable yields an empty
        // Maybe, so get then completes without items.
        io.reactivex.Flowable flowable = new io.reactivex.internal.operators.maybe.MaybeFromCallable<>(new DeviceProvisionLoader(this)).toFlowable();
        ProfileGroupFinder profileGroupFinder = new ProfileGroupFinder(profileType);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // The default buffer size serves as both max concurrency and prefetch. With a single
        // upstream list, this emits at most one group.
        return flowable.flatMap(profileGroupFinder, false, bufferSize, bufferSize);
    }

    @Override
    public io.reactivex.Flowable<List<DeviceProvisionGroup>> getAll() {
        return new io.reactivex.internal.operators.maybe.MaybeFromCallable<>(new DeviceProvisionLoader(this)).toFlowable();
    }

    @Override
    public io.reactivex.Maybe save(Object obj) {
        DeviceProvisionGroup deviceProvisionGroup = (DeviceProvisionGroup) obj;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Completable delete(Object obj) {
        DeviceProvisionGroup deviceProvisionGroup = (DeviceProvisionGroup) obj;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe update(Object obj) {
        DeviceProvisionGroup deviceProvisionGroup = (DeviceProvisionGroup) obj;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Completable clearAll() {
        // Fetches the groups from the api and hands the response to ProvisionGroupsSaver, which
        // cleans and stores them. Errors resume through ErrorResultMapper.
        return this.api.getDeviceProvisionGroups().flatMapCompletable(new ProvisionGroupsSaver(this)).onErrorResumeNext(ErrorResultMapper.INSTANCE);
    }
}
