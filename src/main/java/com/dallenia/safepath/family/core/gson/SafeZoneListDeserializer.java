/*
 * Turns a JSON array of safe zones into a Map from each zone's id to that zone. The context first
 * parses the array as List<SafeZone>.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafeZoneListDeserializer implements JsonDeserializer<Object> {
    public static final Type safeZoneListType = new TypeToken<List<SafeZone>>() {
    }.getType();

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parseSafeZoneMap(jsonElement, jsonDeserializationContext);
    }

    public Map parseSafeZoneMap(JsonElement jsonElement, JsonDeserializationContext jsonDeserializationContext) {
        Map map = new HashMap<>();
        List<SafeZone> safeZoneList;
        safeZoneList = (List<SafeZone>) jsonDeserializationContext.deserialize(jsonElement, safeZoneListType);
        // Drop null entries from the parsed array
        safeZoneList.removeAll(Collections.singletonList(null));
        // Nulls are removed before this loop because getId would throw on them. When zones share
        // an id, only the last one in array order is kept, and HashMap gives no iteration order.
        for (SafeZone safeZone : safeZoneList) {
            map.put(safeZone.getId(), safeZone);
        }
        return map;
    }
}
