// Stand-in for androidx.sqlite.db.SupportSQLiteStatement under its shrunk name s2.a0.a.f.
package s2.a0.a;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface f extends SupportSQLiteStatement {
}
