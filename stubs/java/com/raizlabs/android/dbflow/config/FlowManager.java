// Stand-in for DBFlow's FlowManager (com.raizlabs, not on Maven Central): holds the configuration it was started with and
// opens each database class as one SQLite file (b.r.a.a.b.b_2); a model's table is in the database its @Table names.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlowManager {
    private static FlowConfig config;
    private static final Map<Class<?>, b.r.a.a.b.b_2> databases = new HashMap<>();
    private static final Map<Class<?>, Notifier> notifiers = new HashMap<>();

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
    }

    public static synchronized FlowConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("FlowManager was not initialized");
        }
        return config;
    }

    public static Context getContext() {
        return getConfig().context;
    }

    /** getDatabase(databaseClass) */
    public static synchronized b.r.a.a.b.b_2 d(Class<?> databaseClass) {
        b.r.a.a.b.b_2 database = databases.get(databaseClass);
        if (database == null) {
            database = new b.r.a.a.b.b_2(getContext(), databaseClass);
            databases.put(databaseClass, database);
        }
        return database;
    }

    /** getDatabaseForTable(modelClass) */
    public static b.r.a.a.b.b_2 e(Class<?> table) {
        Table annotation = table.getAnnotation(Table.class);
        return d(annotation != null ? annotation.database() : FlowManager.class);
    }

    /** getModelAdapter(modelClass) */
    public static <T> Adapter<T> f(Class<T> table) {
        return new Adapter<>(table);
    }

    /** getModelNotifierForTable(modelClass) */
    public static synchronized Notifier i(Class<?> table) {
        Notifier notifier = notifiers.get(table);
        if (notifier == null) {
            notifier = new Notifier();
            notifiers.put(table, notifier);
        }
        return notifier;
    }

    /** getTableName(modelClass) */
    public static String j(Class<?> table) {
        Table annotation = table.getAnnotation(Table.class);
        return annotation != null && !annotation.name().isEmpty() ? annotation.name() : table.getSimpleName();
    }

    /** getWritableDatabaseForTable(modelClass); creates the table on first use. */
    public static b.r.a.a.g.j.h k(Class<?> table) {
        return e(table).table(j(table));
    }

    /** A model class's adapter: its list loader. */
    public static final class Adapter<T> {
        private final b.r.a.a.f.g.a<T> listModelLoader;

        Adapter(Class<T> table) {
            listModelLoader = new b.r.a.a.f.g.a<>(table);
        }

        public b.r.a.a.f.g.a<T> getListModelLoader() {
            return listModelLoader;
        }
    }

    /** Tells a table's listeners about changes. */
    public static final class Notifier {
        public interface Listener {
            void onTableChanged(Class<?> table, b.r.a.a.g.b_2.a action);
        }

        private final List<Listener> listeners = new ArrayList<>();

        public synchronized void register(Listener listener) {
            listeners.add(listener);
        }

        public synchronized void unregister(Listener listener) {
            listeners.remove(listener);
        }

        /** notifyTableChanged(table, action) */
        public void b(Class<?> table, b.r.a.a.g.b_2.a action) {
            List<Listener> current;
            synchronized (this) {
                current = new ArrayList<>(listeners);
            }
            for (Listener listener : current) {
                listener.onTableChanged(table, action);
            }
        }
    }
}
