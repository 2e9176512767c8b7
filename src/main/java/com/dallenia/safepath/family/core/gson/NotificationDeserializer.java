/*
 * Deserializes a notification in two passes. The first reads the whole object as a raw
 * Notification; the second reads its "data" object as the class its NotificationType names and
 * stores the result with setData. The static notificationType is the parameterized
 * Notification<?>, which Gson treats as a different type from the raw Notification.class used in
 * the first pass.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.lang.reflect.Type;

public class NotificationDeserializer implements JsonDeserializer<Object> {
    public static final Type notificationType = new TypeToken<Notification<?>>() {
    }.getType();

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parseNotification(jsonElement, jsonDeserializationContext);
    }

    public Notification parseNotification(JsonElement jsonElement, JsonDeserializationContext jsonDeserializationContext) {
        JsonDeserializationContext context = jsonDeserializationContext;
        Notification notification = (Notification) context.deserialize(jsonElement, Notification.class);
        Class dataClass;
        JsonObject jsonData;
        JsonObject json = jsonElement.getAsJsonObject();
        if (json.has("data") && json.get("data").isJsonObject()) {
            jsonData = json.get("data").getAsJsonObject();
        } else {
            // A missing "data" key, or one holding a non-object, is replaced by an empty object. A
            // notification whose type has a data class therefore still gets setData called, with a
            // value parsed from {}.
            jsonData = JsonParser.parseString("{}").getAsJsonObject();
        }
        NotificationType type = notification.getType();
        dataClass = (type != null) ? type.getDataClass() : null;
        // A null type, or one without a data class, leaves whatever the first pass put into data.
        if (dataClass != null) {
            notification.setData(context.deserialize(jsonData, dataClass));
        }
        return notification;
    }
}
