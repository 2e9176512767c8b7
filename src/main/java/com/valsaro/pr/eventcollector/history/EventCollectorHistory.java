package com.valsaro.pr.eventcollector.history;

import app.eventcollector.record.EventRecord;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The serializer below maps EventRecord fields to different JSON names: insertTime becomes
 * "timestamp", filter becomes "action" and eventName becomes "name". jsonStr is added as a plain
 * string under "data", not as nested JSON.
 */
public final class EventCollectorHistory {

    public static final ReentrantLock lock = new ReentrantLock();

    static {
        new JsonSerializer<EventRecord>() {
            @Override
            public JsonElement serialize(EventRecord src, Type typeOfSrc, JsonSerializationContext context) {
                JsonObject obj = new JsonObject();
                obj.addProperty("id", src.id);
                obj.addProperty("timestamp", src.insertTime);
                obj.addProperty("action", src.filter);
                obj.addProperty("name", src.eventName);
                obj.addProperty("data", src.jsonStr);
                return obj;
            }
        };
    }

}
