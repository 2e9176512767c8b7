// Stand-in for DBFlow's DatabaseDefinition (shrunk to b.r.a.a.b.b_2): one SQLite file per database class; each model table
// holds a row id and the model as JSON.
package b.r.a.a.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;

import java.util.HashSet;
import java.util.Set;

public final class b_2 {
    private final SQLiteOpenHelper helper;
    private final Set<String> tables = new HashSet<>();

    public b_2(Context context, Class<?> databaseClass) {
        Database database = databaseClass.getAnnotation(Database.class);
        String name = database != null && !database.name().isEmpty() ? database.name() : databaseClass.getSimpleName();
        int version = database != null ? database.version() : 1;
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** getWritableDatabase */
    public b.r.a.a.g.j.h h() {
        return new b.r.a.a.g.j.a(helper.getWritableDatabase());
    }

    /** Creates the table of a model class the first time it is used. */
    public synchronized b.r.a.a.g.j.h table(String tableName) {
        b.r.a.a.g.j.h wrapper = h();
        if (tables.add(tableName)) {
            wrapper.c().execSQL("CREATE TABLE IF NOT EXISTS `" + tableName + "` (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
        }
        return wrapper;
    }

    /** executeTransaction: runs the work inside one SQLite transaction. */
    public void a(b.r.a.a.g.j.l.d transaction) {
        b.r.a.a.g.j.h wrapper = h();
        SQLiteDatabase db = wrapper.c();
        db.beginTransaction();
        try {
            transaction.a(wrapper);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
