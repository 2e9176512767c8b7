// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement under its shrunk name s2.a0.a.g.f: b() is executeUpdateDelete, c() executeInsert.
package s2.a0.a.g;

import android.database.sqlite.SQLiteStatement;

public class f extends e implements s2.a0.a.f {
    private final SQLiteStatement statement;

    public f(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public int b() {
        return statement.executeUpdateDelete();
    }

    public long c() {
        return statement.executeInsert();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }
}
