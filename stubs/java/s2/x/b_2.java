// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter under its shrunk name s2.x.b_2: b() is createQuery, d(stmt, entity)
// bind, e(entity) handle, f(entities) handleMultiple.
package s2.x;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class b_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b_2(RoomDatabase database) {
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

    public int e(T entity) {
        return handle(entity);
    }

    public int f(T[] entities) {
        return handleMultiple(entities);
    }

    public int f(Iterable<? extends T> entities) {
        return handleMultiple(entities);
    }
}
