// Stand-in for com.google.firebase.iid.FirebaseInstanceId (not on Maven Central): no push service is reached; each app
// gets one random token, made here.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final Map<String, FirebaseInstanceId> INSTANCES = new HashMap<>();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseInstanceId getInstance(b.l.e.c app) {
        synchronized (INSTANCES) {
            FirebaseInstanceId id = INSTANCES.get(app.getName());
            if (id == null) {
                id = new FirebaseInstanceId();
                INSTANCES.put(app.getName(), id);
            }
            return id;
        }
    }

    public String getToken() {
        return token;
    }

    /** getToken(senderId, scope). */
    public String k(String authorizedEntity, String scope) {
        return token;
    }
}
