package com.dallenia.safepath.family.core.gson;

import b.l.f.g;
import b.l.f.h;
import b.l.f.k;
import b.l.f.l;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.dallenia.safepath.family.core.data.model.notification.TripEvent;
import com.dallenia.safepath.family.core.data.model.notification.TripEventType;

import java.lang.reflect.Type;

public class TripEventTypeAdapter implements h, l {
    @Override
    public Object a(JsonElement jsonElement, Type type, g jsonDeserializationContext) {
        return parseTripEvent(jsonElement, jsonDeserializationContext);
    }

    @Override
    public JsonElement b(Object tripEvent, Type type, k jsonSerializationContext) {
        return serializeTripEvent((TripEvent) tripEvent, jsonSerializationContext);
    }

    /**
     * The "type" key picks the concrete TripEvent class. The whole object, type included, is then
     * read as that class.
     */
    public TripEvent parseTripEvent(JsonElement jsonElement, g jsonDeserializationContext) {
        JsonObject json = jsonElement.getAsJsonObject();
        g context = jsonDeserializationContext;
        TripEventType type = (TripEventType) context.a(json.get("type"), TripEventType.class);
        return (TripEvent) context.a(json, type.getConcreteClass());
    }

    /**
     * Writes using the same class parseTripEvent reads the event back as, so a round trip keeps
     * the subclass and its fields.
     */
    public JsonElement serializeTripEvent(TripEvent tripEvent, k jsonSerializationContext) {
        Class concreteClass = tripEvent.getType().getConcreteClass();
        return jsonSerializationContext.a(tripEvent, concreteClass);
    }

}
