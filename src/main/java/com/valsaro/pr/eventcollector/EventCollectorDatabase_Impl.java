/*
 * Provides the event-collector database. createOpenHelper builds a helper whose callback creates,
 * drops, opens and checks the single EventReference table and its two indexes.
 * createInvalidationTracker watches that table, and clearAllTables empties it and compacts the
 * file. The two DAO getters build their DAO once, on first use.
 */
package com.valsaro.pr.eventcollector;

import android.content.Context;

import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventDao_Impl;

import app.eventcollector.store.EventReferenceDao;
import app.eventcollector.store.EventReferenceDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import s2.x.f;
import s2.x.i;

public final class EventCollectorDatabase_Impl extends EventCollectorDatabase {
  public volatile EventReferenceDao _eventReferenceDao;
  public volatile EventDao _eventDao;

  @Override
  public s2.a0.a.c createOpenHelper(s2.x.a configuration) {
    // The hash written into room_master_table in a is also the first hash string passed after this
    // callback, so the two copies stay in step only if edited together.
    final i _openHelper = new i(configuration, new i.a(2) {
      @Override
      public void a(s2.a0.a.b_2 _db) {
        ((s2.a0.a.g.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `EventReference` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasEnvelope` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `eventName` TEXT, `filter` TEXT, `jsonStr` TEXT)");
        ((s2.a0.a.g.a) _db).a.execSQL("CREATE INDEX IF NOT EXISTS `index_EventReference_id` ON `EventReference` (`id`)");
        ((s2.a0.a.g.a) _db).a.execSQL("CREATE INDEX IF NOT EXISTS `index_EventReference_insertTime_filter` ON `EventReference` (`insertTime`, `filter`)");
        ((s2.a0.a.g.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((s2.a0.a.g.a) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdd14684f4a2c3fba31b55edd54b9549')");
      }

      @Override
      public void b(s2.a0.a.b_2 _db) {
        ((s2.a0.a.g.a) _db).a.execSQL("DROP TABLE IF EXISTS `EventReference`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void c(s2.a0.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void d(s2.a0.a.b_2 _db) {
        // The database is stored and change tracking initialized before each callback's a(_db)
        // runs, in list order.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(s2.a0.a.b_2 _db) {
      }

      @Override
      public void f(s2.a0.a.b_2 _db) {
        s2.x.q.b_2.a(_db);
      }

      @Override
      public i.b_2 g(s2.a0.a.b_2 _db) {
        final HashMap<String, s2.x.q.c.a> _columnsEventReference = new HashMap<String, s2.x.q.c.a>(6);
        // The boolean is true exactly for the columns a declares NOT NULL, and the fourth argument
        // is 1 only for id, the primary key. A change to the CREATE statement needs the same
        // change here, because g compares this description with the table found on disk.
        _columnsEventReference.put("id", new s2.x.q.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsEventReference.put("hasEnvelope", new s2.x.q.c.a("hasEnvelope", "INTEGER", true, 0, null, 1));
        _columnsEventReference.put("insertTime", new s2.x.q.c.a("insertTime", "INTEGER", true, 0, null, 1));
        _columnsEventReference.put("eventName", new s2.x.q.c.a("eventName", "TEXT", false, 0, null, 1));
        _columnsEventReference.put("filter", new s2.x.q.c.a("filter", "TEXT", false, 0, null, 1));
        _columnsEventReference.put("jsonStr", new s2.x.q.c.a("jsonStr", "TEXT", false, 0, null, 1));
        final HashSet<s2.x.q.c.b_2> _foreignKeysEventReference = new HashSet<s2.x.q.c.b_2>(0);
        final HashSet<s2.x.q.c.d> _indicesEventReference = new HashSet<s2.x.q.c.d>(2);
        _indicesEventReference.add(new s2.x.q.c.d("index_EventReference_id", false, Arrays.asList("id")));
        _indicesEventReference.add(new s2.x.q.c.d("index_EventReference_insertTime_filter", false, Arrays.asList("insertTime", "filter")));
        final s2.x.q.c _infoEventReference = new s2.x.q.c("EventReference", _columnsEventReference, _foreignKeysEventReference, _indicesEventReference);
        final s2.x.q.c _existingEventReference = s2.x.q.c.a(_db, "EventReference");
        // On a mismatch the result carries false and a message with both the expected and the
        // found layout; a match returns true with no message.
        if (! _infoEventReference.equals(_existingEventReference)) {
          return new i.b_2(false, "EventReference(com.valsaro.pr.eventcollector.models.EventReference).\n"
                  + " Expected:\n" + _infoEventReference + "\n"
                  + " Found:\n" + _existingEventReference);
        }
        return new i.b_2(true, null);
      }
    }, "fdd14684f4a2c3fba31b55edd54b9549", "6fc73d67402d1dd8b02dc3b0ff9a98d1");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A missing context fails here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final s2.a0.a.c.b_2 _sqliteConfig = new s2.a0.a.c.b_2(_context, _name, _openHelper, false);
    final s2.a0.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only EventReference is tracked, with no shadow tables or views.
    return new f(this, _shadowTablesMap, _viewTables, "EventReference");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final s2.a0.a.b_2 _db = super.getOpenHelper().T();
    try {
      // The delete runs inside a transaction; the finally block ends it whether or not the delete
      // succeeded, and only then checkpoints and vacuums.
      super.beginTransaction();
      ((s2.a0.a.g.a) _db).a.execSQL("DELETE FROM `EventReference`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      s2.a0.a.g.a WALdb = (s2.a0.a.g.a) _db;
      // A FULL WAL checkpoint copies logged changes back into the main database file; the result
      // is closed at once because only the side effect matters.
      WALdb.c(new s2.a0.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if(!WALdb.b()){
        // VACUUM cannot run inside an open transaction, so it comes after endTransaction; it
        // rebuilds the file to reclaim space the delete freed.
        WALdb.a.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventReferenceDao getEventReferenceDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check under the lock keeps racing threads from building two.
    if (_eventReferenceDao != null) {
      return _eventReferenceDao;
    } else {
      synchronized(this) {
        if(_eventReferenceDao == null) {
          _eventReferenceDao = new EventReferenceDaoImpl(this);
        }
        return _eventReferenceDao;
      }
    }
  }

  @Override
  public EventDao getEventDao() {
    // Same lazy, single-instance creation as getEventReferenceDao.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
