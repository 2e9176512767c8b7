// Stand-in for DBFlow's AndroidDatabase (shrunk to b.r.a.a.g.j.a): the DatabaseWrapper over an Android SQLiteDatabase.
package b.r.a.a.g.j;

import android.database.sqlite.SQLiteDatabase;

public final class a implements h {
    private final SQLiteDatabase database;

    public a(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SQLiteDatabase c() {
        return database;
    }

    @Override
    public b_2 a(String sql) {
        return new b_2(database.compileStatement(sql));
    }
}
