// Stand-in for androidx.room.RoomSQLiteQuery under its shrunk name s2.x.j: c(sql, argCount) acquires, d/e/f bind a long /
// null / string (1-based), g() releases; a is the SQL. Bound on the statement when the query runs (bindTo).
package s2.x;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class j implements SupportSQLiteQuery {
    public String a;
    private final Object[] args;

    private j(String sql, int argCount) {
        this.a = sql;
        this.args = new Object[argCount + 1];
    }

    public static j c(String sql, int argCount) {
        return new j(sql, argCount);
    }

    public void d(int index, long value) {
        args[index] = value;
    }

    public void e(int index) {
        args[index] = null;
    }

    public void f(int index, String value) {
        args[index] = value;
    }

    /** Releases the query: its arguments are dropped. */
    public void g() {
        java.util.Arrays.fill(args, null);
    }

    @Override
    public String getSql() {
        return a;
    }

    @Override
    public int getArgCount() {
        return args.length - 1;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        for (int index = 1; index < args.length; index++) {
            Object value = args[index];
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Long) {
                statement.bindLong(index, (Long) value);
            } else {
                statement.bindString(index, (String) value);
            }
        }
    }
}
