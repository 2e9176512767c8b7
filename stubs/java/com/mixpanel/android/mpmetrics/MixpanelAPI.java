// Stand-in for com.mixpanel.android.mpmetrics.MixpanelAPI (Mixpanel Android SDK, not served here): no analytics
// service is reached; tracked events and properties are written to the log.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MixpanelAPI {
    private static final String TAG = "MixpanelAPI";
    private static final Map<String, MixpanelAPI> INSTANCES = new HashMap<>();

    private final People people = new People();
    private final Map<String, Object> superProperties = new HashMap<>();

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI api = INSTANCES.get(token);
        if (api == null) {
            api = new MixpanelAPI();
            INSTANCES.put(token, api);
        }
        return api;
    }

    public People getPeople() {
        return people;
    }

    public void trackMap(String eventName, Map<String, Object> properties) {
        Log.d(TAG, "track " + eventName + " " + properties + " " + superProperties);
    }

    public void registerSuperPropertiesMap(Map<String, Object> properties) {
        superProperties.putAll(properties);
    }

    public void flush() {
        Log.d(TAG, "flush");
    }

    /** The profile ("people") properties of the user. */
    public static class People {
        private final Map<String, Object> properties = new HashMap<>();

        public void set(String name, Object value) {
            properties.put(name, value);
        }

        public void setOnce(String name, Object value) {
            if (!properties.containsKey(name)) {
                properties.put(name, value);
            }
        }

        public void increment(String name, double increment) {
            Object old = properties.get(name);
            double value = old instanceof Number ? ((Number) old).doubleValue() : 0d;
            properties.put(name, value + increment);
        }
    }
}
