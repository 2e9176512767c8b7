// Stand-in for the obfuscated Firebase class b.l.e.c (= FirebaseApp): apps by name, each with its components.
// Only the default app exists here; no Firebase project is configured for other names.
package b.l.e;

import java.util.HashMap;
import java.util.Map;

public class c {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, c> APPS = new HashMap<>();

    private final String name;
    private final Map<Class<?>, Object> components = new HashMap<>();

    protected c(String name) {
        this.name = name;
        components.put(b.l.e.t.q.class, new b.l.e.t.q());
    }

    /** getInstance(name). */
    public static c d(String name) {
        synchronized (APPS) {
            c app = APPS.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    protected static c register(c app) {
        synchronized (APPS) {
            APPS.put(app.name, app);
            return app;
        }
    }

    public String getName() {
        return name;
    }

    /** The component of the given type; IllegalArgumentException when the app has none. */
    public <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            throw new IllegalArgumentException("No component of type " + type.getName());
        }
        return type.cast(component);
    }
}
