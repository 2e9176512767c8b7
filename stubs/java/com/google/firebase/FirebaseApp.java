// Stand-in for com.google.firebase.FirebaseApp (Firebase, not on Maven Central): the default app, registered on first use.
package com.google.firebase;

public class FirebaseApp extends b.l.e.c {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
        super(DEFAULT_APP_NAME);
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
            register(defaultApp);
        }
        return defaultApp;
    }
}
