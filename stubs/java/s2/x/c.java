// Stand-in for androidx.room.EntityInsertionAdapter under its shrunk name s2.x.c: b() is createQuery, d(stmt, entity) bind,
// f(entities) insert, g(entity) insertAndReturnId.
package s2.x;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class c<T> extends EntityInsertionAdapter<T> {
    public c(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(s2.a0.a.f statement, T entity);

    @NonNull
    @Override
    protected final String createQuery() {
        return b();
    }

    @Override
    protected final void bind(@NonNull SupportSQLiteStatement statement, T entity) {
        d((s2.a0.a.f) statement, entity);
    }

    public void f(T[] entities) {
        insert(entities);
    }

    public void f(Iterable<? extends T> entities) {
        insert(entities);
    }

    public long g(T entity) {
        return insertAndReturnId(entity);
    }
}
