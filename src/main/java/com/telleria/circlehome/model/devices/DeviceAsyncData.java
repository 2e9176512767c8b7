package com.telleria.circlehome.model.devices;

import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CacheMediator;

import com.tornevan.core.model.AsyncData;

import org.json.JSONObject;

/**
 * The device list of the Circle, loaded from the server's devices query: parsing replaces the
 * cached devices and re-links them to their profiles, so the controllers read them from the cache.
 */
public class DeviceAsyncData extends AsyncData {

    @Override
    public void invalidateData() {
        CacheMediator.getInstance().setCachedDevices(new java.util.ArrayList<DeviceInfo>());
    }

    @Override
    public void resetData() {
        invalidateData();
    }

    @Override
    protected void parseJson(boolean update, JSONObject... response) {
        if (response == null || response.length == 0 || response[0] == null) {
            return;
        }
        ResponseParser.loadDeviceCache(response[0], null);
        CacheMediator.getInstance().syncProfilesWithCachedDevices();
    }
}
