package com.dallenia.safepath.family.core.gson;

import b.l.f.g;
import b.l.f.h;
import b.l.f.r.a;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafeZoneListDeserializer implements h {
    public static final Type safeZoneListType = new a<List<SafeZone>>() {
    }.getType();

    @Override
    public Object a(JsonElement jsonElement, Type type, g jsonDeserializationContext) {
        return parseSafeZoneMap(jsonElement, jsonDeserializationContext);
    }

    /**
     * Returns a raw Map from each zone's id to the zone, so callers must cast it. Duplicate ids
     * keep only the later entry. HashMap keeps no array order.
     */
    public Map parseSafeZoneMap(JsonElement jsonElement, g jsonDeserializationContext) {
        Map map = new HashMap<>();
        List<SafeZone> safeZoneList;
        safeZoneList = (List<SafeZone>) jsonDeserializationContext.a(jsonElement, safeZoneListType);
        // Drop null entries from the parsed array
        safeZoneList.removeAll(Collections.singletonList(null));
        for (SafeZone safeZone : safeZoneList) {
            map.put(safeZone.getId(), safeZone);
        }
        return map;
    }
}
