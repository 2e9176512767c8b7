package app.family.repository.impl;

import android.content.SharedPreferences;

import api.DeviceProvisionApi;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;

import java.util.List;

/**
 * Reads device provision groups through DeviceProvisionLoader. save, delete and update always
 * throw UnsupportedOperationException.
 */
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
    public u2.d.h<DeviceProvisionGroup> get(Object profileType) {
        u2.d.h flowable = new u2.d.f0.e.c.m<>(new DeviceProvisionLoader(this)).v();
        ProfileGroupFinder profileGroupFinder = new ProfileGroupFinder(profileType);
        int bufferSize = u2.d.h.a_4;
        return flowable.p(profileGroupFinder, false, bufferSize, bufferSize);
    }

    @Override
    public u2.d.h<List<DeviceProvisionGroup>> getAll() {
        return new u2.d.f0.e.c.m<>(new DeviceProvisionLoader(this)).v();
    }

    @Override
    public u2.d.l save(Object obj) {
        DeviceProvisionGroup deviceProvisionGroup = (DeviceProvisionGroup) obj;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.b_2 delete(Object obj) {
        DeviceProvisionGroup deviceProvisionGroup = (DeviceProvisionGroup) obj;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.l update(Object obj) {
        DeviceProvisionGroup deviceProvisionGroup = (DeviceProvisionGroup) obj;
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * clearAll fetches the groups from the api and hands the response to ProvisionGroupsSaver,
     * which writes them.
     */
    @Override
    public u2.d.b_2 clearAll() {
        return this.api.getDeviceProvisionGroups().m(new ProvisionGroupsSaver(this)).s(ErrorResultMapper.INSTANCE);
    }
}
