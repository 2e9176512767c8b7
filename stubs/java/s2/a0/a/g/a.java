// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase under its shrunk name s2.a0.a.g.a: a is the platform
// database; b() is inTransaction, c(query) is query(SupportSQLiteQuery); the rest hands on to the served FrameworkSQLiteDatabase,
// except that compiled statements are s2.a0.a.g.f.
package s2.a0.a.g;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.List;
import java.util.Locale;

public class a implements s2.a0.a.b_2 {
    public final SQLiteDatabase a;
    private final FrameworkSQLiteDatabase d;

    public a(SQLiteDatabase database) {
        this.a = database;
        this.d = new FrameworkSQLiteDatabase(database);
    }

    public boolean b() {
        return a.inTransaction();
    }

    public Cursor c(SupportSQLiteQuery query) {
        return d.query(query);
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new f(a.compileStatement(sql));
    }

    @Override public void beginTransaction() { d.beginTransaction(); }
    @Override public void beginTransactionNonExclusive() { d.beginTransactionNonExclusive(); }
    @Override public void beginTransactionWithListener(SQLiteTransactionListener l) { d.beginTransactionWithListener(l); }
    @Override public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener l) { d.beginTransactionWithListenerNonExclusive(l); }
    @Override public void endTransaction() { d.endTransaction(); }
    @Override public void setTransactionSuccessful() { d.setTransactionSuccessful(); }
    @Override public boolean inTransaction() { return d.inTransaction(); }
    @Override public boolean isDbLockedByCurrentThread() { return d.isDbLockedByCurrentThread(); }
    @Override public boolean yieldIfContendedSafely() { return d.yieldIfContendedSafely(); }
    @Override public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) { return d.yieldIfContendedSafely(sleepAfterYieldDelay); }
    @Override public int getVersion() { return d.getVersion(); }
    @Override public void setVersion(int version) { d.setVersion(version); }
    @Override public long getMaximumSize() { return a.getMaximumSize(); }
    @Override public long setMaximumSize(long numBytes) { return a.setMaximumSize(numBytes); }
    @Override public long getPageSize() { return d.getPageSize(); }
    @Override public void setPageSize(long numBytes) { d.setPageSize(numBytes); }
    @Override public Cursor query(String query) { return d.query(query); }
    @Override public Cursor query(String query, Object[] bindArgs) { return d.query(query, bindArgs); }
    @Override public Cursor query(SupportSQLiteQuery query) { return d.query(query); }
    @Override public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) { return d.query(query, signal); }
    @Override public long insert(String table, int conflictAlgorithm, ContentValues values) throws SQLException { return d.insert(table, conflictAlgorithm, values); }
    @Override public int delete(String table, String whereClause, Object[] whereArgs) { return d.delete(table, whereClause, whereArgs); }
    @Override public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) { return d.update(table, conflictAlgorithm, values, whereClause, whereArgs); }
    @Override public void execSQL(String sql) throws SQLException { d.execSQL(sql); }
    @Override public void execSQL(String sql, Object[] bindArgs) throws SQLException { d.execSQL(sql, bindArgs); }
    @Override public boolean isReadOnly() { return d.isReadOnly(); }
    @Override public boolean isOpen() { return d.isOpen(); }
    @Override public boolean needUpgrade(int newVersion) { return d.needUpgrade(newVersion); }
    @Override public String getPath() { return d.getPath(); }
    @Override public void setLocale(Locale locale) { d.setLocale(locale); }
    @Override public void setMaxSqlCacheSize(int cacheSize) { d.setMaxSqlCacheSize(cacheSize); }
    @Override public void setForeignKeyConstraintsEnabled(boolean enabled) { d.setForeignKeyConstraintsEnabled(enabled); }
    @Override public boolean enableWriteAheadLogging() { return d.enableWriteAheadLogging(); }
    @Override public void disableWriteAheadLogging() { d.disableWriteAheadLogging(); }
    @Override public boolean isWriteAheadLoggingEnabled() { return d.isWriteAheadLoggingEnabled(); }
    @Override public List<Pair<String, String>> getAttachedDbs() { return d.getAttachedDbs(); }
    @Override public boolean isDatabaseIntegrityOk() { return d.isDatabaseIntegrityOk(); }
    @Override public void close() { a.close(); }
}
