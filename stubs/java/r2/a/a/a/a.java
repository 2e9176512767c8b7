// Stand-in for a shrunk class (r2.a.a.a.a) that merges static helpers of several libraries; here Room's CursorUtil.getColumnIndexOrThrow (r)
// and Room.databaseBuilder (n, as the shrunk builder s2.x.h.a), handed on to the served Room.
package r2.a.a.a;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class a {
    private a() {
    }

    /** CursorUtil.getColumnIndexOrThrow(cursor, name) */
    public static int r(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Room.databaseBuilder(context, class, name) */
    public static <T extends RoomDatabase> s2.x.h.a<T> n(Context context, Class<T> databaseClass, String name) {
        return new s2.x.h.a<>(Room.databaseBuilder(context, databaseClass, name));
    }
}
