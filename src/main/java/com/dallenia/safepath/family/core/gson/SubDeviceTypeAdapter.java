package com.dallenia.safepath.family.core.gson;

import b.l.f.g;
import b.l.f.h;
import b.l.f.k;
import b.l.f.l;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.RouterSubDevice;
import com.dallenia.safepath.family.core.data.model.SubDevice;
import com.dallenia.safepath.family.core.data.model.TrackerSubDevice;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

import java.lang.reflect.Type;

public class SubDeviceTypeAdapter implements h, l {

    @Override
    public Object a(JsonElement jsonElement, Type type, g jsonDeserializationContext) {
        return parseSubDevice(jsonElement, jsonDeserializationContext);
    }

    @Override
    public JsonElement b(Object subDevice, Type type, k jsonSerializationContext) {
        return serializeSubDevice((SubDevice) subDevice, jsonSerializationContext);
    }

    /**
     * Requires an object with a "type" key. Only three device types have a concrete class; any
     * other type yields null, so callers may receive null.
     */
    public SubDevice parseSubDevice(JsonElement jsonElement, g jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        g context = jsonDeserializationContext;
        DeviceType type = (DeviceType) context.a(jsonObject.get("type"), DeviceType.class);
        // A missing or unknown type reads as null and yields null like any other type.
        if (type == null) {
            return null;
        }
        // The device type's ordinal selects the concrete sub-device class
        switch (type.ordinal()) {
            // These are positions in DeviceType's declaration order. Inserting or reordering
            // constants there changes which class is picked, both here and in serializeSubDevice.
            case 5:
                return (SubDevice) context.a(jsonObject, TrackerSubDevice.class);
            case 7:
                return (SubDevice) context.a(jsonObject, WearableSubDevice.class);
            case 8:
                return (SubDevice) context.a(jsonObject, RouterSubDevice.class);
            default:
                return null;
        }
    }

    /**
     * Must stay in step with parseSubDevice, with the same ordinals mapped to the same classes, so
     * that written sub-devices read back as the same class. Other types serialize to null.
     */
    public JsonElement serializeSubDevice(SubDevice subDevice, k jsonSerializationContext) {
        switch (subDevice.getType().ordinal()) {
            case 5:
                return jsonSerializationContext.a(subDevice, TrackerSubDevice.class);
            case 7:
                return jsonSerializationContext.a(subDevice, WearableSubDevice.class);
            case 8:
                return jsonSerializationContext.a(subDevice, RouterSubDevice.class);
            default:
                return null;
        }
    }

}
