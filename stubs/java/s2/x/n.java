// Stand-in for androidx.room.SharedSQLiteStatement under its shrunk name s2.x.n: b() is createQuery, a() acquire, c(stmt) release.
package s2.x;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class n extends SharedSQLiteStatement {
    public n(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @NonNull
    @Override
    protected final String createQuery() {
        return b();
    }

    public s2.a0.a.f a() {
        return (s2.a0.a.f) acquire();
    }

    public void c(s2.a0.a.f statement) {
        release(statement);
    }
}
