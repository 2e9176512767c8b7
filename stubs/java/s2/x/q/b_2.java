// Stand-in for androidx.room.util.DBUtil under its shrunk name s2.x.q.b_2: b(db, query, maybeCopy, signal) is query, a(db) dropFtsSyncTriggers.
package s2.x.q;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class b_2 {
    private b_2() {
    }

    public static Cursor b(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(database, query, maybeCopy, signal);
    }

    public static void a(SupportSQLiteDatabase database) {
        DBUtil.dropFtsSyncTriggers(database);
    }
}
