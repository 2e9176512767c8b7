// Stand-in for DBFlow's DatabaseWrapper (shrunk to b.r.a.a.g.j.h): the open SQLite database.
package b.r.a.a.g.j;

import android.database.sqlite.SQLiteDatabase;

public interface h {
    /** The SQLite database behind the wrapper. */
    SQLiteDatabase c();

    /** compileStatement */
    b_2 a(String sql);
}
