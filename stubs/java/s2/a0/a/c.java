// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper under its shrunk name s2.a0.a.c: T() is getWritableDatabase;
// b_2 its Configuration (context, name, callback, useNoBackupDirectory), Factory the factory that the configuration of s2.x.a holds.
package s2.a0.a;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface c extends SupportSQLiteOpenHelper {
    s2.a0.a.b_2 T();

    final class b_2 {
        public final Context a;
        public final String b;
        public final SupportSQLiteOpenHelper.Callback c;
        public final boolean d;

        public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory) {
            this.a = context;
            this.b = name;
            this.c = callback;
            this.d = useNoBackupDirectory;
        }
    }

    interface Factory {
        c a(b_2 configuration);
    }
}
