/*
 * Reads and writes SubDevice values as the concrete subclass chosen by their DeviceType. Both
 * directions switch on the same ordinals: 5 maps to TrackerSubDevice, 7 to WearableSubDevice and 8
 * to RouterSubDevice. The two switches must stay in step, and reordering the DeviceType constants
 * changes which class each type picks.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.RouterSubDevice;
import com.dallenia.safepath.family.core.data.model.SubDevice;
import com.dallenia.safepath.family.core.data.model.TrackerSubDevice;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

import java.lang.reflect.Type;

public class SubDeviceTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parseSubDevice(jsonElement, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(Object subDevice, Type type, JsonSerializationContext jsonSerializationContext) {
        return serializeSubDevice((SubDevice) subDevice, jsonSerializationContext);
    }

    public SubDevice parseSubDevice(JsonElement jsonElement, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonDeserializationContext context = jsonDeserializationContext;
        // The "type" value goes through the context's DeviceType deserializer. The whole object,
        // type key included, is then read again as the chosen subclass.
        DeviceType type = (DeviceType) context.deserialize(jsonObject.get("type"), DeviceType.class);
        // A missing or unknown type reads as null and yields null like any other type.
        if (type == null) {
            return null;
        }
        // The device type's ordinal selects the concrete sub-device class
        switch (type.ordinal()) {
            case 5:
                return (SubDevice) context.deserialize(jsonObject, TrackerSubDevice.class);
            case 7:
                return (SubDevice) context.deserialize(jsonObject, WearableSubDevice.class);
            case 8:
                return (SubDevice) context.deserialize(jsonObject, RouterSubDevice.class);
            // Any type outside the three above yields null rather than an error.
            default:
                return null;
        }
    }

    public JsonElement serializeSubDevice(SubDevice subDevice, JsonSerializationContext jsonSerializationContext) {
        // getType must be non-null here, unlike the reading side, which returns null for a missing
        // type.
        switch (subDevice.getType().ordinal()) {
            case 5:
                // Passing the subclass as the type makes Gson write that class's own fields
                // instead of treating the value as a plain SubDevice.
                return jsonSerializationContext.serialize(subDevice, TrackerSubDevice.class);
            case 7:
                return jsonSerializationContext.serialize(subDevice, WearableSubDevice.class);
            case 8:
                return jsonSerializationContext.serialize(subDevice, RouterSubDevice.class);
            // Other ordinals return null instead of a JSON tree.
            default:
                return null;
        }
    }

}
