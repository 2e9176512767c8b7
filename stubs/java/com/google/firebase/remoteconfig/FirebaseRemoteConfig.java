// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not served): there is no
// remote config server here, so a fetch fails and every parameter keeps its static default (false).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import b.l.a.b.n.d0;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> activeValues = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        d0<Void> task = new d0<>();
        task.setResult(null);
        return task;
    }

    public Task<Boolean> fetchAndActivate() {
        d0<Boolean> task = new d0<>();
        task.setException(new IllegalStateException("No remote config server is reachable"));
        return task;
    }

    public boolean getBoolean(String key) {
        String value = activeValues.get(key);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }
}
