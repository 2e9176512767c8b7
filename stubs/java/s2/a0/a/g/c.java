// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper under its shrunk name s2.a0.a.g.c: opens the platform
// database and hands each step (configure, create, upgrade, downgrade, open) to the configuration's callback as an s2.a0.a.g.a.
package s2.a0.a.g;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class c implements s2.a0.a.c {
    private final s2.a0.a.c.b_2 configuration;
    private final Helper helper;

    public c(s2.a0.a.c.b_2 configuration) {
        this.configuration = configuration;
        this.helper = new Helper(configuration);
    }

    @Override
    public s2.a0.a.b_2 T() {
        return helper.wrap(helper.getWritableDatabase());
    }

    @Override
    public String getDatabaseName() {
        return configuration.b;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteDatabase getWritableDatabase() {
        return T();
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteDatabase getReadableDatabase() {
        return helper.wrap(helper.getReadableDatabase());
    }

    @Override
    public void close() {
        helper.close();
    }

    static final class Helper extends SQLiteOpenHelper {
        private final SupportSQLiteOpenHelper.Callback callback;
        private a wrapped;

        Helper(s2.a0.a.c.b_2 configuration) {
            super(configuration.a, configuration.b, null, configuration.c.version);
            this.callback = configuration.c;
        }

        synchronized a wrap(SQLiteDatabase database) {
            if (wrapped == null || wrapped.a != database) {
                wrapped = new a(database);
            }
            return wrapped;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }
}
