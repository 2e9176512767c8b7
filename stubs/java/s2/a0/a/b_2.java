// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase under its shrunk name s2.a0.a.b_2.
package s2.a0.a;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface b_2 extends SupportSQLiteDatabase {
}
