// Stand-in for DBFlow's AndroidDatabaseStatement (shrunk to b.r.a.a.g.j.b_2): a compiled SQLite statement.
package b.r.a.a.g.j;

import android.database.sqlite.SQLiteStatement;

public final class b_2 {
    private final SQLiteStatement statement;

    public b_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** executeUpdateDelete: the number of rows changed. */
    public long b() {
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** simpleQueryForLong */
    public long c() {
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }
}
