/*
 * Keeps an in-memory, size-capped debug trail of event-collector activity. Each public recording
 * method passes its values to add, which builds one EventRecord and appends it under the shared
 * static lock. Once more than MAX_ENTRIES records are held, add drops the oldest. Nothing is kept
 * while debugging is off, and turning debugging off empties the list. getEntries returns a copy
 * taken under the same lock, so readers never see the list while add is changing it.
 */
package com.valsaro.pr.eventcollector.history;

import app.eventcollector.record.EventRecord;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.eventcollector.models.EventReference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The serializer below maps EventRecord fields to different JSON names: insertTime becomes
 * "timestamp", filter becomes "action" and eventName becomes "name". jsonStr is added as a plain
 * string under "data", not as nested JSON.
 *
 * While debugging is enabled, each insert, send, removal and schedule of the event collector is
 * kept here as one EventRecord (the newest MAX_ENTRIES) and logged in that JSON form.
 */
public final class EventCollectorHistory {

    /**
     * Guards every access to entries in this class, because the list is a plain ArrayList with no
     * synchronization of its own.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    private static final int MAX_ENTRIES = 500;
    private static final List<EventRecord> entries = new ArrayList<>();
    /**
     * Volatile so that a change made by setIsDebugEnabled is seen by add on other threads without
     * taking the lock.
     */
    private static volatile boolean debugEnabled = false;
    private static final Gson gson;

    static {
        gson = new GsonBuilder().registerTypeAdapter(EventRecord.class, new JsonSerializer<EventRecord>() {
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
        }).create();
    }

    private EventCollectorHistory() {
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        // The list is cleared only when debugging is disabled, so re-enabling starts from an empty
        // list.
        if (!enabled) {
            lock.lock();
            try {
                entries.clear();
            } finally {
                lock.unlock();
            }
        }
    }

    /** The kept entries, oldest first. */
    public static List<EventRecord> getEntries() {
        lock.lock();
        try {
            // Copies the list under the lock and wraps the copy, so the caller gets a fixed
            // snapshot that later adds do not change and that the caller cannot modify.
            return Collections.unmodifiableList(new ArrayList<>(entries));
        } finally {
            lock.unlock();
        }
    }

    public static void insert(EventReference reference, long id) {
        // Uses the insert time carried by the reference, not a passed-in time, and takes the id as
        // a separate argument.
        add(id, reference.eventName, reference.insertTime, "Inserted", null);
    }

    public static void sendStart(EventReference reference, long time, String url) {
        add(reference.id, reference.eventName, time, "Send start", url);
    }

    /**
     * Each reference gets its own record with the same time and URL, so a batch of 3 references
     * adds 3 entries.
     */
    public static void sendStart(List<EventReference> references, long time, String url) {
        for (EventReference reference : references) {
            sendStart(reference, time, url);
        }
    }

    public static void sendComplete(EventReference reference, int httpCode, long time) {
        add(reference.id, reference.eventName, time, "Send complete", String.valueOf(httpCode));
    }

    public static void sendComplete(List<EventReference> references, int httpCode, long time) {
        for (EventReference reference : references) {
            sendComplete(reference, httpCode, time);
        }
    }

    public static void remove(EventReference reference, long time, String reason) {
        add(reference.id, reference.eventName, time, "Removed", reason);
    }

    public static void remove(List<EventReference> references, long time, String reason) {
        for (EventReference reference : references) {
            remove(reference, time, reason);
        }
    }

    public static void schedule(long nextSendTime) {
        // Not tied to one event: it records id 0 and no name, stamps the current clock, and stores
        // the planned send time as the data.
        add(0, null, System.currentTimeMillis(), "Scheduled", String.valueOf(nextSendTime));
    }

    private static void add(long id, String name, long time, String action, String data) {
        // Checked before the record is built, so disabled debugging costs no allocation and no
        // locking.
        if (!debugEnabled) {
            return;
        }
        EventRecord record = new EventRecord();
        record.id = id;
        record.eventName = name;
        record.insertTime = time;
        record.filter = action;
        record.jsonStr = data;
        lock.lock();
        try {
            entries.add(record);
            // Records are added one at a time, so the size is at most MAX_ENTRIES + 1 here and
            // removing the single oldest entry restores the cap. With 500 held, the 501st add
            // drops index 0.
            if (entries.size() > MAX_ENTRIES) {
                entries.remove(0);
            }
        } finally {
            lock.unlock();
        }
        // Serialized with the custom adapter and logged outside the lock, so building the JSON
        // does not block other writers.
        Logger2.debug("EventCollectorHistory: " + gson.toJson(record));
    }
}
