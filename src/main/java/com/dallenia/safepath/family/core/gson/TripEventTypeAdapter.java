/*
 * Maps each TripEvent to the concrete class named by its TripEventType and lets the context handle
 * that class. When parsing, the type comes from the "type" key; when writing, it comes from
 * calling getType on the event.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.dallenia.safepath.family.core.data.model.notification.TripEvent;
import com.dallenia.safepath.family.core.data.model.notification.TripEventType;

import java.lang.reflect.Type;

public class TripEventTypeAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parseTripEvent(jsonElement, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(Object tripEvent, Type type, JsonSerializationContext jsonSerializationContext) {
        return serializeTripEvent((TripEvent) tripEvent, jsonSerializationContext);
    }

    public TripEvent parseTripEvent(JsonElement jsonElement, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject json = jsonElement.getAsJsonObject();
        JsonDeserializationContext context = jsonDeserializationContext;
        // The object must carry a "type" that the context turns into a TripEventType. A value the
        // context reads as null makes getConcreteClass throw a NullPointerException.
        TripEventType type = (TripEventType) context.deserialize(json.get("type"), TripEventType.class);
        return (TripEvent) context.deserialize(json, type.getConcreteClass());
    }

    public JsonElement serializeTripEvent(TripEvent tripEvent, JsonSerializationContext jsonSerializationContext) {
        Class concreteClass = tripEvent.getType().getConcreteClass();
        // Serializing under the concrete class writes all the fields of that class, not only those
        // declared on TripEvent.
        return jsonSerializationContext.serialize(tripEvent, concreteClass);
    }

}
