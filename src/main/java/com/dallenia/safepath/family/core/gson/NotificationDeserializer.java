package com.dallenia.safepath.family.core.gson;

import b.l.f.g;
import b.l.f.h;
import b.l.f.j;
import b.l.f.r.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.lang.reflect.Type;

public class NotificationDeserializer implements h {
    public static final Type notificationType = new a<Notification<?>>() {
    }.getType();

    @Override
    public Object a(JsonElement jsonElement, Type type, g jsonDeserializationContext) {
        return parseNotification(jsonElement, jsonDeserializationContext);
    }

    /**
     * Parses the element twice: first as a plain Notification, then its "data" object as the class
     * named by the notification's type. The shape of the data therefore depends on that type.
     */
    public Notification parseNotification(JsonElement jsonElement, g jsonDeserializationContext) {
        g context = jsonDeserializationContext;
        Notification notification = (Notification) context.a(jsonElement, Notification.class);
        Class dataClass;
        JsonObject jsonData;
        JsonObject json = jsonElement.getAsJsonObject();
        if (json.has("data") && json.get("data").isJsonObject()) {
            jsonData = json.get("data").getAsJsonObject();
        } else {
            // A missing or non-object "data" is replaced by an empty object, so the data class is
            // still parsed from an object.
            jsonData = j.c("{}").getAsJsonObject();
        }
        NotificationType type = notification.getType();
        dataClass = (type != null) ? type.getDataClass() : null;
        // With no type, or no data class for it, the data is left as the first parse produced it.
        if (dataClass != null) {
            notification.setData(context.a(jsonData, dataClass));
        }
        return notification;
    }
}
