/*
 * Converts Android Location objects to and from flat JSON objects whose keys mirror the Location
 * getters and setters. Gson calls deserialize and serialize. Those methods only cast and hand off
 * to readLocation and locationToJson, which share the key names, so a key renamed in one must be
 * renamed in the other. The reader fills a fresh Location field by field and leaves any field
 * whose key is absent or null at its default.
 */
package com.dallenia.safepath.family.core.gson;

import android.location.Location;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.TreeTypeAdapter;

import timber.log.Timber;

import java.lang.reflect.Type;
import java.util.Date;

public class LocationTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return readLocation(jsonElement, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(Object location, Type type, JsonSerializationContext jsonSerializationContext) {
        return locationToJson((Location) location);
    }

    /**
     * Returns null for a JSON null and otherwise always returns a Location, even when reading
     * stops early. The element must be an object, or getAsJsonObject throws before the try block
     * is reached.
     */
    public Location readLocation(JsonElement jsonElement, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement.isJsonNull()) {
            return null;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Location location = new Location("");
        try {
            JsonElement timestampElement = jsonObject.get("timestamp");
            if (timestampElement != null && !timestampElement.isJsonNull()) {
                JsonPrimitive timestamp = timestampElement.getAsJsonPrimitive();
                // locationToJson writes the timestamp as epoch milliseconds, but this side reads
                // it back through whatever Date deserializer the context has, so the value only
                // round-trips when that deserializer accepts a number. If it yields null, getTime
                // throws a NullPointerException, which the catch below logs, and every field after
                // the timestamp stays unset.
                Date timestampDate = (Date) jsonDeserializationContext.deserialize(timestamp, Date.class);
                location.setTime(timestampDate.getTime());
            }
            JsonElement latitudeElement = jsonObject.get("latitude");
            if (latitudeElement != null && !latitudeElement.isJsonNull()) {
                location.setLatitude(latitudeElement.getAsDouble());
            }
            JsonElement longitudeElement = jsonObject.get("longitude");
            if (longitudeElement != null && !longitudeElement.isJsonNull()) {
                location.setLongitude(longitudeElement.getAsDouble());
            }
            JsonElement altitudeElement = jsonObject.get("altitude");
            if (altitudeElement != null && !altitudeElement.isJsonNull()) {
                location.setAltitude(altitudeElement.getAsDouble());
            }
            JsonElement speedElement = jsonObject.get("speed");
            if (speedElement != null && !speedElement.isJsonNull()) {
                location.setSpeed(speedElement.getAsFloat());
            }
            JsonElement bearingElement = jsonObject.get("bearing");
            if (bearingElement != null && !bearingElement.isJsonNull()) {
                location.setBearing(bearingElement.getAsFloat());
            }
            JsonElement accuracyElement = jsonObject.get("accuracy");
            if (accuracyElement != null && !accuracyElement.isJsonNull()) {
                location.setAccuracy(accuracyElement.getAsFloat());
            }
        } catch (NullPointerException e) {
            Timber.e("Failed to deserialize Location: %s", e.getMessage());
        }
        return location;
    }

    public JsonElement locationToJson(Location location) {
        JsonObject locationObject = new JsonObject();
        // Every field is written unconditionally, so a Location that never had a speed still
        // writes 0.0, and the reader then calls setSpeed with that value.
        locationObject.addProperty("timestamp", location.getTime());
        locationObject.addProperty("latitude", location.getLatitude());
        locationObject.addProperty("longitude", location.getLongitude());
        locationObject.addProperty("altitude", location.getAltitude());
        locationObject.addProperty("speed", location.getSpeed());
        locationObject.addProperty("bearing", location.getBearing());
        locationObject.addProperty("accuracy", location.getAccuracy());
        return locationObject;
    }
}
