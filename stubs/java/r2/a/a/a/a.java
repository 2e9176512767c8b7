// Stand-in for a shrunk class (r2.a.a.a.a) that merges static helpers of several libraries; here Room's CursorUtil.getColumnIndexOrThrow (r), handed on to the served Room.
package r2.a.a.a;

import android.database.Cursor;

public final class a {
    private a() {
    }

    /** CursorUtil.getColumnIndexOrThrow(cursor, name) */
    public static int r(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
