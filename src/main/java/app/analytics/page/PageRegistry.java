/*
 * Process-wide page-tracking state shared by the page start, view and stop builders. Each map is
 * guarded by locking on that map itself. Put methods replace an existing entry, except
 * putPageUuid, which keeps the first value. Start builders record a group UUID and a start
 * timestamp per category. The stop builder finds the group UUID by name and removes its timestamp
 * to compute elapsed time. uuid and lastName are assigned directly by the builders, without a
 * lock.
 */
package app.analytics.page;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.UUID;

public class PageRegistry {

    public static volatile PageRegistry instance;
    /**
     * Category to page name, written by PageStartBuilder.
     */
    public final ArrayMap<String, String> stringMap = new ArrayMap<>();
    /**
     * Categories in start order; a repeated start moves the name to the end, so the last entry is
     * the most recently started.
     */
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayMap<String, UUID> uuidByName = new ArrayMap<>();
    /**
     * Start time in epoch milliseconds per group UUID; removeTimestamp deletes an entry as it
     * reads it.
     */
    public final ArrayMap<UUID, Long> timestamps = new ArrayMap<>();
    public final ArrayMap<String, UUID> groupUuids = new ArrayMap<>();
    public final ArrayMap<String, UUID> parentUuids = new ArrayMap<>();
    public final ArrayMap<String, UUID> pageUuids = new ArrayMap<>();
    public String lastName = null;
    public String currentName;
    public UUID uuid = null;

    public PageRegistry() {
    }

    public static PageRegistry getInstance() {
        if (instance == null) {
            synchronized (PageRegistry.class) {
                if (instance == null)
                    instance = new PageRegistry();
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier UUID for the group name, so lookups return the latest start's UUID.
     */
    public void putGroupUuid(UUID groupId, String groupName) {
        synchronized (groupUuids) {
            if(groupUuids.containsKey(groupName))
                groupUuids.remove(groupName);
            groupUuids.put(groupName, groupId);
        }
    }

    public void clearParentUuids() {
        if(parentUuids != null)
            parentUuids.clear();
    }

    /**
     * Returns null both when the name is absent and when it maps to null; the same holds for the
     * other get methods below.
     */
    public UUID getUuid(final String name) {
        UUID storedUuid = null;
        synchronized (uuidByName) {
            if(uuidByName.get(name)!= null)
                storedUuid = uuidByName.get(name);
        }
        return storedUuid;
    }

    public String getCurrentName() {
        return currentName;
    }

    /**
     * Acts as a membership test: it returns the argument itself if it is in the started list, else
     * null.
     */
    public String getName(final String name) {
        String storedName = null;
        synchronized (names) {
            if(names.contains(name)) {
                storedName = name;
            }
        }
        return storedName;
    }

    public String getString(final String key) {
        String storedString = null;
        synchronized (stringMap) {
            if(stringMap.get(key) != null)
                storedString = stringMap.get(key);
        }
        return storedString;
    }

    public UUID getPageUuid(final String key) {
        UUID storedUuid = null;
        synchronized (pageUuids) {
            if(pageUuids.get(key) != null)
                storedUuid = pageUuids.get(key);
        }
        return storedUuid;
    }

    public UUID getParentUuid(final String key) {
        UUID storedUuid = null;
        // reads the entry stored under the null key; the argument is not used
        synchronized (parentUuids) {
            if(parentUuids.get(null) != null)
                storedUuid = parentUuids.get(null);
        }
        return storedUuid;
    }

    /**
     * Reading and removal happen under one lock, so a second call for the same UUID returns null.
     * The stop builder turns that null into a start time of 0.
     */
    public Long removeTimestamp(final UUID uuid) {
        Long tstamp = null;
        synchronized (timestamps) {
            tstamp = timestamps.get(uuid);
            if(tstamp != null) {
                timestamps.remove(uuid);
            }
        }
        return tstamp;
    }

    public UUID getGroupUuid(final String groupName) {
        UUID storedUuid = null;
        synchronized (groupUuids) {
            if(groupUuids.get(groupName) != null) {
                storedUuid = groupUuids.get(groupName);
            }
        }
        return storedUuid;
    }

    public void putUuid(final String name, final UUID uuid) {
        synchronized (uuidByName) {
            if(uuidByName.containsKey(name))
                uuidByName.remove(name);
            uuidByName.put(name, uuid);
        }
    }


    public void putString(String key, String value) {
        synchronized (stringMap) {
            if (stringMap.containsKey(key))
                stringMap.remove(key);
            stringMap.put(key, value);
        }
    }


    /**
     * Keeps the first UUID stored for a name; the stop builder removes the entry so that a later
     * start can store a new one.
     */
    public void putPageUuid(String name, UUID uuid) {
        synchronized (pageUuids) {
            if (pageUuids.get(name) == null)
                pageUuids.put(name, uuid);
        }
    }


    /**
     * A second call for the same UUID overwrites the earlier time.
     */
    public void putTimestamp(UUID uuid) {
        synchronized (timestamps) {
            timestamps.put(uuid, System.currentTimeMillis());
        }
    }

}
