/*
 * Implements the app's database class over three SQLite tables, Trip, Message and VoiceMessage.
 * clearAllTables wipes all three inside one transaction and then compacts the file.
 * createOpenHelper builds a callback whose methods create, drop and check the schema, then hands
 * it to the configuration's factory, which needs a non-null context. Each DAO getter builds its
 * DAO once per database object on first use and stores it in a volatile field, under a lock on
 * this instance that all three getters share.
 */
package com.dallenia.safepath.family.core.data.database;

import android.content.Context;

import com.dallenia.safepath.family.core.data.database.dao.MessageDao;
import com.dallenia.safepath.family.core.data.database.dao.MessageDao_Impl;
import com.dallenia.safepath.family.core.data.database.dao.TripDao;
import com.dallenia.safepath.family.core.data.database.dao.TripDao_Impl;
import com.dallenia.safepath.family.core.data.database.dao.VoiceMessageDao;
import com.dallenia.safepath.family.core.data.database.dao.VoiceMessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import s2.x.f;
import s2.x.h;
import s2.x.i;

/**
 * The three volatile fields below start null and are each filled at most once, by the getter for
 * that DAO.
 */
public final class SafePathAndroidDatabase_Impl extends SafePathAndroidDatabase {
  private volatile TripDao _tripDao;

  private volatile MessageDao _messageDao;

  private volatile VoiceMessageDao _voiceMessageDao;

  @Override
  public void clearAllTables() {
    // The check runs before the database is opened or any transaction begins.
    super.assertNotMainThread();
    // Every statement below goes through this one handle.
    final s2.a0.a.b_2 _db = super.getOpenHelper().T();
    try {
      // The three DELETEs share one transaction, so if one throws, endTransaction runs without the
      // success mark and none of them is committed.
      super.beginTransaction();
      ((s2.a0.a.g.a) _db).a.execSQL("DELETE FROM `Trip`");
      ((s2.a0.a.g.a) _db).a.execSQL("DELETE FROM `Message`");
      ((s2.a0.a.g.a) _db).a.execSQL("DELETE FROM `VoiceMessage`");
      // Marks the transaction successful only after all three DELETEs have run without throwing.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction first, because SQLite refuses VACUUM inside an open transaction. The
      // full WAL checkpoint then moves logged pages into the main file. VACUUM, which rebuilds the
      // file to drop freed pages, is skipped whenever b() returns true.
      super.endTransaction();
      ((s2.a0.a.g.a) _db).c(new s2.a0.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((s2.a0.a.g.a) _db).b()) {
        ((s2.a0.a.g.a) _db).a.execSQL("VACUUM");
      }
    }
  }

  @Override
  public f createInvalidationTracker() {
    // Both maps are empty, so the object built below is given only the three plain table names and
    // no extra table mappings.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f(this, _shadowTablesMap, _viewTables, "Trip","Message","VoiceMessage");
  }

  @Override
  public s2.a0.a.c createOpenHelper(s2.x.a configuration) {
    // The anonymous callback's methods work on the raw handle passed to each of them. The string
    // passed after it as the first argument is the same one written into room_master_table when
    // the schema is created.
    final i _openCallback = new i(configuration, new i.a(6) {
      // Creates the three tables and a one-row room_master_table. IF NOT EXISTS lets this run
      // against tables that already exist without failing. INSERT OR REPLACE with the fixed id 42
      // keeps a single row. Message and VoiceMessage ids are AUTOINCREMENT integers, while Trip
      // uses a caller-supplied TEXT id.
      @Override
      public void a(s2.a0.a.b_2 _db) {
        ((s2.a0.a.g.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`id` TEXT NOT NULL, `startLocation` TEXT NOT NULL, `endLocation` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `endedAt` INTEGER NOT NULL, `score` REAL, `distance` REAL NOT NULL, `maxSpeedKmph` REAL, `hardBrakes` INTEGER NOT NULL, `hardAccelerations` INTEGER NOT NULL, `hardTurns` INTEGER NOT NULL, `phoneUsages` INTEGER NOT NULL, `path` TEXT, `occupantType` TEXT, `events` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((s2.a0.a.g.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `payload` TEXT, `from` TEXT, `to` TEXT, `createdAt` INTEGER, `payload_data_id` INTEGER, `conversation_id` TEXT, `seen` INTEGER NOT NULL)");
        ((s2.a0.a.g.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `VoiceMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `url` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `length` INTEGER NOT NULL)");
        ((s2.a0.a.g.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((s2.a0.a.g.a) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50caffad0379eee22792a51ef4106d57')");
      }

      // Drops all three tables, with IF EXISTS so a missing table causes no error. It then walks
      // the registered callbacks, only checking each entry; a null entry throws
      // NullPointerException.
      @Override
      public void b(s2.a0.a.b_2 _db) {
        ((s2.a0.a.g.a) _db).a.execSQL("DROP TABLE IF EXISTS `Trip`");
        ((s2.a0.a.g.a) _db).a.execSQL("DROP TABLE IF EXISTS `Message`");
        ((s2.a0.a.g.a) _db).a.execSQL("DROP TABLE IF EXISTS `VoiceMessage`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((h.b_2) mCallbacks.get(_i));
          }
        }
      }

      // Does no schema work; it only null-checks each registered callback.
      @Override
      public void c(s2.a0.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((h.b_2) mCallbacks.get(_i));
          }
        }
      }

      // Stores the handle and initialises tracking before any callback runs, so the callbacks
      // already see an initialised database. Each callback's a() then receives the handle.
      @Override
      public void d(s2.a0.a.b_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((h.b_2) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      // Passes the handle to one helper call and does nothing else.
      @Override
      public void f(s2.a0.a.b_2 _db) {
        s2.x.q.b_2.a(_db);
      }

      // Left empty, so this step adds no work.
      @Override
      public void e(s2.a0.a.b_2 _db) {
      }

      // Checks the live schema one table at a time: builds the expected columns, reads what
      // exists, and returns a false result with both descriptions at the first mismatch, so later
      // tables go unchecked. Each column's boolean is true exactly where the CREATE statement says
      // NOT NULL; for example, score has no NOT NULL and gets false. The int is 1 only for id, the
      // PRIMARY KEY column.
      @Override
      public i.b_2 g(s2.a0.a.b_2 _db) {
        final HashMap<String, s2.x.q.c.a> _columnsTrip = new HashMap<String, s2.x.q.c.a>(15);
        _columnsTrip.put("id", new s2.x.q.c.a("id", "TEXT", true, 1, null, 1));
        _columnsTrip.put("startLocation", new s2.x.q.c.a("startLocation", "TEXT", true, 0, null, 1));
        _columnsTrip.put("endLocation", new s2.x.q.c.a("endLocation", "TEXT", true, 0, null, 1));
        _columnsTrip.put("startedAt", new s2.x.q.c.a("startedAt", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("endedAt", new s2.x.q.c.a("endedAt", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("score", new s2.x.q.c.a("score", "REAL", false, 0, null, 1));
        _columnsTrip.put("distance", new s2.x.q.c.a("distance", "REAL", true, 0, null, 1));
        _columnsTrip.put("maxSpeedKmph", new s2.x.q.c.a("maxSpeedKmph", "REAL", false, 0, null, 1));
        _columnsTrip.put("hardBrakes", new s2.x.q.c.a("hardBrakes", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("hardAccelerations", new s2.x.q.c.a("hardAccelerations", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("hardTurns", new s2.x.q.c.a("hardTurns", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("phoneUsages", new s2.x.q.c.a("phoneUsages", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("path", new s2.x.q.c.a("path", "TEXT", false, 0, null, 1));
        _columnsTrip.put("occupantType", new s2.x.q.c.a("occupantType", "TEXT", false, 0, null, 1));
        _columnsTrip.put("events", new s2.x.q.c.a("events", "TEXT", true, 0, null, 1));
        // No foreign keys and no indices are expected for Trip.
        final HashSet<s2.x.q.c.b_2> _foreignKeysTrip = new HashSet<s2.x.q.c.b_2>(0);
        final HashSet<s2.x.q.c.d> _indicesTrip = new HashSet<s2.x.q.c.d>(0);
        final s2.x.q.c _infoTrip = new s2.x.q.c("Trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        // Reads Trip's actual layout from the open database, for comparison with the expected one.
        final s2.x.q.c _existingTrip = s2.x.q.c.a(_db, "Trip");
        if (! _infoTrip.equals(_existingTrip)) {
          // Text in the model name is only part of the message; the comparison itself uses table
          // info alone.
          return new i.b_2(false, "Trip(com.dallenia.safepath.family.core.data.model.notification.Trip).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        final HashMap<String, s2.x.q.c.a> _columnsMessage = new HashMap<String, s2.x.q.c.a>(9);
        _columnsMessage.put("id", new s2.x.q.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("type", new s2.x.q.c.a("type", "TEXT", false, 0, null, 1));
        _columnsMessage.put("payload", new s2.x.q.c.a("payload", "TEXT", false, 0, null, 1));
        _columnsMessage.put("from", new s2.x.q.c.a("from", "TEXT", false, 0, null, 1));
        _columnsMessage.put("to", new s2.x.q.c.a("to", "TEXT", false, 0, null, 1));
        _columnsMessage.put("createdAt", new s2.x.q.c.a("createdAt", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("payload_data_id", new s2.x.q.c.a("payload_data_id", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("conversation_id", new s2.x.q.c.a("conversation_id", "TEXT", false, 0, null, 1));
        _columnsMessage.put("seen", new s2.x.q.c.a("seen", "INTEGER", true, 0, null, 1));
        // Message, like Trip, expects no foreign keys and no indices.
        final HashSet<s2.x.q.c.b_2> _foreignKeysMessage = new HashSet<s2.x.q.c.b_2>(0);
        final HashSet<s2.x.q.c.d> _indicesMessage = new HashSet<s2.x.q.c.d>(0);
        final s2.x.q.c _infoMessage = new s2.x.q.c("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final s2.x.q.c _existingMessage = s2.x.q.c.a(_db, "Message");
        if (! _infoMessage.equals(_existingMessage)) {
          return new i.b_2(false, "Message(com.dallenia.safepath.family.core.data.model.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, s2.x.q.c.a> _columnsVoiceMessage = new HashMap<String, s2.x.q.c.a>(6);
        _columnsVoiceMessage.put("id", new s2.x.q.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsVoiceMessage.put("fileName", new s2.x.q.c.a("fileName", "TEXT", true, 0, null, 1));
        _columnsVoiceMessage.put("url", new s2.x.q.c.a("url", "TEXT", true, 0, null, 1));
        _columnsVoiceMessage.put("uploaded", new s2.x.q.c.a("uploaded", "INTEGER", true, 0, null, 1));
        _columnsVoiceMessage.put("downloaded", new s2.x.q.c.a("downloaded", "INTEGER", true, 0, null, 1));
        _columnsVoiceMessage.put("length", new s2.x.q.c.a("length", "INTEGER", true, 0, null, 1));
        // VoiceMessage expects no foreign keys and no indices either.
        final HashSet<s2.x.q.c.b_2> _foreignKeysVoiceMessage = new HashSet<s2.x.q.c.b_2>(0);
        final HashSet<s2.x.q.c.d> _indicesVoiceMessage = new HashSet<s2.x.q.c.d>(0);
        final s2.x.q.c _infoVoiceMessage = new s2.x.q.c("VoiceMessage", _columnsVoiceMessage, _foreignKeysVoiceMessage, _indicesVoiceMessage);
        final s2.x.q.c _existingVoiceMessage = s2.x.q.c.a(_db, "VoiceMessage");
        if (! _infoVoiceMessage.equals(_existingVoiceMessage)) {
          return new i.b_2(false, "VoiceMessage(com.dallenia.safepath.family.core.data.model.VoiceMessage).\n"
                  + " Expected:\n" + _infoVoiceMessage + "\n"
                  + " Found:\n" + _existingVoiceMessage);
        }
        // Reached only when all three tables matched.
        return new i.b_2(true, null);
      }
    }, "50caffad0379eee22792a51ef4106d57", "f7fc80bb25c44d698862fed49e83090b");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Without a context no SQLite configuration can be built, so this fails early with a clear
    // message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final s2.a0.a.c.b_2 _sqliteConfig = new s2.a0.a.c.b_2(_context, _name, _openCallback, false);
    // The factory held by the configuration turns the built config into the helper that is
    // returned.
    final s2.a0.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public TripDao tripDao() {
    // Double-checked locking: the unlocked volatile read makes the common path lock-free, and the
    // second check under the lock keeps two threads that race past the first check from building
    // two instances.
    if (_tripDao != null) {
      return _tripDao;
    } else {
      synchronized(this) {
        if(_tripDao == null) {
          _tripDao = new TripDao_Impl(this);
        }
        return _tripDao;
      }
    }
  }

  @Override
  public MessageDao messagesDao() {
    // Follows the same double-checked pattern as tripDao, using the same lock on this instance.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public VoiceMessageDao voiceMessageDao() {
    // Follows the same double-checked pattern as tripDao; all three getters lock on this, so
    // building one DAO briefly blocks the others' first use.
    if (_voiceMessageDao != null) {
      return _voiceMessageDao;
    } else {
      synchronized(this) {
        if(_voiceMessageDao == null) {
          _voiceMessageDao = new VoiceMessageDao_Impl(this);
        }
        return _voiceMessageDao;
      }
    }
  }
}
