/*
 * Adds a model string and an integer type id to the device record. The type id is -1 until
 * setTypeId is called, and each call logs the new value at debug level.
 */
package com.telleria.circlehome.model.devices;

import com.telleria.circlehome.utils.Logger2;

public class NGDeviceInfo extends DeviceInfo {
    private static final String TAG = NGDeviceInfo.class.getCanonicalName();
    String mModel = null;
    int mTypeId = -1;

    public String getModel() {
        return mModel;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setModel(String model) {
        this.mModel = model;
    }

    public void setTypeId(int typeId) {
        Logger2.d(TAG, "setTypeId " + typeId);
        this.mTypeId = typeId;
    }
}
