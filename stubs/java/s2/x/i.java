// Stand-in for androidx.room.RoomOpenHelper under its shrunk name s2.x.i: extends the served one; i.a is its Delegate
// (a createAllTables, b dropAllTables, c onCreate, d onOpen, e onPostMigrate, f onPreMigrate, g onValidateSchema), i.b_2 its ValidationResult.
package s2.x;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class i extends RoomOpenHelper {
    public i(s2.x.a configuration, a delegate, String identityHash, String legacyHash) {
        super(configuration.d, delegate, identityHash, legacyHash);
    }

    public abstract static class a extends RoomOpenHelper.Delegate {
        public a(int version) {
            super(version);
        }

        public abstract void a(s2.a0.a.b_2 db);

        public abstract void b(s2.a0.a.b_2 db);

        public abstract void c(s2.a0.a.b_2 db);

        public abstract void d(s2.a0.a.b_2 db);

        public abstract void e(s2.a0.a.b_2 db);

        public abstract void f(s2.a0.a.b_2 db);

        public abstract i.b_2 g(s2.a0.a.b_2 db);

        @Override
        public final void createAllTables(@NonNull SupportSQLiteDatabase db) {
            a((s2.a0.a.b_2) db);
        }

        @Override
        public final void dropAllTables(@NonNull SupportSQLiteDatabase db) {
            b((s2.a0.a.b_2) db);
        }

        @Override
        public final void onCreate(@NonNull SupportSQLiteDatabase db) {
            c((s2.a0.a.b_2) db);
        }

        @Override
        public final void onOpen(@NonNull SupportSQLiteDatabase db) {
            d((s2.a0.a.b_2) db);
        }

        @Override
        public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            e((s2.a0.a.b_2) db);
        }

        @Override
        public final void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            f((s2.a0.a.b_2) db);
        }

        @NonNull
        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            return g((s2.a0.a.b_2) db);
        }
    }

    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
