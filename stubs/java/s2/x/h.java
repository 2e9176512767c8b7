// Stand-in for androidx.room.RoomDatabase under its shrunk name s2.x.h: extends the served RoomDatabase; the shrunk generated
// code overrides createOpenHelper(s2.x.a) and reads mCallbacks as s2.x.h.b_2 (a Callback with a(db) = onOpen).
// h.a is the Builder (a = addMigrations, b = build; i = requireMigration, j = allowDestructiveMigrationOnDowngrade).
package s2.x;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class h extends RoomDatabase {
    protected List<b_2> mCallbacks;

    @Override
    public void init(@NonNull DatabaseConfiguration configuration) {
        super.init(configuration);
        List<b_2> callbacks = new ArrayList<>();
        if (configuration.callbacks != null) {
            for (RoomDatabase.Callback callback : configuration.callbacks) {
                callbacks.add(callback instanceof b_2 ? (b_2) callback : new Forward(callback));
            }
        }
        mCallbacks = callbacks;
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        return createOpenHelper(new s2.x.a(configuration));
    }

    public abstract s2.a0.a.c createOpenHelper(s2.x.a configuration);

    @NonNull
    @Override
    public s2.a0.a.c getOpenHelper() {
        return (s2.a0.a.c) super.getOpenHelper();
    }

    /** RoomDatabase.Callback: a(db) is onOpen. */
    public abstract static class b_2 extends RoomDatabase.Callback {
        public void a(s2.a0.a.b_2 db) {
            onOpen(db);
        }
    }

    static final class Forward extends b_2 {
        private final RoomDatabase.Callback callback;

        Forward(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            callback.onCreate(db);
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            callback.onOpen(db);
        }

        @Override
        public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
            callback.onDestructiveMigration(db);
        }
    }

    /** RoomDatabase.Builder. */
    public static class a<T extends RoomDatabase> {
        private final RoomDatabase.Builder<T> builder;
        public boolean i = true;
        public boolean j;

        public a(RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        public a<T> a(Migration... migrations) {
            builder.addMigrations(migrations);
            return this;
        }

        public T b() {
            if (!i) {
                builder.fallbackToDestructiveMigration();
            } else if (j) {
                builder.fallbackToDestructiveMigrationOnDowngrade();
            }
            return builder.build();
        }
    }
}
