/*
 * Stores and loads Message objects in the message table, turning each field into a positional SQL
 * parameter on the way in and reading columns back into a new Message on the way out. Every write
 * is wrapped in an RxJava Completable or Single whose callable runs only on subscription, and each
 * one opens a transaction on __db, runs its adapter or shared statement, and ends the transaction.
 * Shared statements held in the n fields follow one order: a() to get one, bind it, execute it,
 * end the transaction, then c() to give it back, on both the success and the error path. Reads
 * build a j statement with its arguments bound up front, then walk a cursor and map each row
 * through the same column-by-column steps. Dates pass through the single __converters instance,
 * and PayloadType is stored as the string from getPayloadTypeString.
 */
package com.dallenia.safepath.family.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.dallenia.safepath.family.core.data.database.converter.Converters;
import com.dallenia.safepath.family.core.data.model.Message;
import com.dallenia.safepath.family.core.data.model.PayloadType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import s2.a0.a.f;
import s2.a0.a.g.e;
import s2.x.b_2;
import s2.x.c;
import s2.x.h;
import s2.x.j;
import s2.x.l;
import s2.x.n;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Single;

public final class MessageDao_Impl implements MessageDao {
  /**
   * Shared by every binder and reader: createdAt goes through dateToTimestamp to a nullable Long
   * when written and back through dateFromTimestamp when read, so both directions must stay in
   * step.
   */
  private final Converters __converters = new Converters();

  /**
   * Passed to every adapter and statement holder and to each cursor query, and used directly to
   * begin and end the transaction around every write.
   */
  private final h __db;

  private final c<Message> __insertionAdapterOfMessage;

  /**
   * Deletion and update share the b_2 type; they differ only in the SQL their b() returns and in
   * how many parameters their d() binds.
   */
  private final b_2<Message> __deletionAdapterOfMessage;

  private final b_2<Message> __updateAdapterOfMessage;

  /**
   * The four statement holders below each return fixed SQL from b(); every method that uses one
   * takes it with a(), binds it, and hands it back with c() when the call is over.
   */
  private final n __preparedStmtOfDeleteMessages;

  private final n __preparedStmtOfDeleteOldestMessages;

  private final n __preparedStmtOfMarkAllMessagesAsRead;

  private final n __preparedStmtOfRemoveMessagesByConversationId;

  /**
   * Only builds the adapters and statement holders; each anonymous subclass supplies its SQL in
   * b() and, for the adapters, binds one Message in d(). No SQL runs here.
   */
  public MessageDao_Impl(h __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new c(__db) {
      @Override
      public String b() {
        // SQLite's nullif turns an id of 0 into NULL, so a new Message left at id 0 inserts NULL
        // rather than 0 for id. OR ABORT makes a constraint conflict abort this statement with an
        // error instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Message` (`id`,`type`,`payload`,`from`,`to`,`createdAt`,`payload_data_id`,`conversation_id`,`seen`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f stmt, Object obj) {
        // Parameter positions follow the column order in the SQL above: 1 id, 2 type, 3 payload, 4
        // from, 5 to, 6 createdAt, 7 payload_data_id, 8 conversation_id, 9 seen.
        final Message value = (Message) obj;
        ((e)stmt).a.bindLong(1, value.getId());
        final String _tmp;
        // The type is stored as the string from getPayloadTypeString, and a null result binds
        // NULL; readers reverse it with getPayloadType.
        _tmp = PayloadType.getPayloadTypeString(value.getType());
        if (_tmp == null) {
          ((e)stmt).a.bindNull(2);
        } else {
          ((e)stmt).a.bindString(2, _tmp);
        }
        if (value.getPayload() == null) {
          ((e)stmt).a.bindNull(3);
        } else {
          ((e)stmt).a.bindString(3, value.getPayload());
        }
        if (value.getFrom() == null) {
          ((e)stmt).a.bindNull(4);
        } else {
          ((e)stmt).a.bindString(4, value.getFrom());
        }
        if (value.getTo() == null) {
          ((e)stmt).a.bindNull(5);
        } else {
          ((e)stmt).a.bindString(5, value.getTo());
        }
        final Long _tmp_1;
        // A null result from the converter binds NULL, so a Message with no date is stored with a
        // NULL createdAt.
        _tmp_1 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          ((e)stmt).a.bindNull(6);
        } else {
          ((e)stmt).a.bindLong(6, _tmp_1);
        }
        if (value.getPayloadDataId() == null) {
          ((e)stmt).a.bindNull(7);
        } else {
          ((e)stmt).a.bindLong(7, value.getPayloadDataId());
        }
        if (value.getConversationId() == null) {
          ((e)stmt).a.bindNull(8);
        } else {
          ((e)stmt).a.bindString(8, value.getConversationId());
        }
        final int _tmp_2;
        // The boolean is stored as an integer: true binds 1 and false binds 0, matching the seen =
        // 0 filters in the unread queries.
        _tmp_2 = value.getSeen() ? 1 : 0;
        ((e)stmt).a.bindLong(9, _tmp_2);
      }
    };
    this.__deletionAdapterOfMessage = new b_2(__db) {
      @Override
      public String b() {
        // Only the id is bound, so every other field of the passed Message is ignored; a Message
        // whose id matches no row changes nothing.
        return "DELETE FROM `Message` WHERE `id` = ?";
      }

      @Override
      public void d(f stmt, Object obj) {
        final Message value = (Message) obj;
        ((e)stmt).a.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMessage = new b_2(__db) {
      @Override
      public String b() {
        // Ten parameters: the nine columns in the same order as the insert, plus the id again for
        // the WHERE clause.
        return "UPDATE OR ABORT `Message` SET `id` = ?,`type` = ?,`payload` = ?,`from` = ?,`to` = ?,`createdAt` = ?,`payload_data_id` = ?,`conversation_id` = ?,`seen` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f stmt, Object obj) {
        final Message value = (Message) obj;
        ((e)stmt).a.bindLong(1, value.getId());
        final String _tmp;
        _tmp = PayloadType.getPayloadTypeString(value.getType());
        if (_tmp == null) {
          ((e)stmt).a.bindNull(2);
        } else {
          ((e)stmt).a.bindString(2, _tmp);
        }
        if (value.getPayload() == null) {
          ((e)stmt).a.bindNull(3);
        } else {
          ((e)stmt).a.bindString(3, value.getPayload());
        }
        if (value.getFrom() == null) {
          ((e)stmt).a.bindNull(4);
        } else {
          ((e)stmt).a.bindString(4, value.getFrom());
        }
        if (value.getTo() == null) {
          ((e)stmt).a.bindNull(5);
        } else {
          ((e)stmt).a.bindString(5, value.getTo());
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          ((e)stmt).a.bindNull(6);
        } else {
          ((e)stmt).a.bindLong(6, _tmp_1);
        }
        if (value.getPayloadDataId() == null) {
          ((e)stmt).a.bindNull(7);
        } else {
          ((e)stmt).a.bindLong(7, value.getPayloadDataId());
        }
        if (value.getConversationId() == null) {
          ((e)stmt).a.bindNull(8);
        } else {
          ((e)stmt).a.bindString(8, value.getConversationId());
        }
        // After seen at position 9, position 10 binds the same id for WHERE, so SET id = ? writes
        // back the id the row was matched by.
        final int _tmp_2;
        _tmp_2 = value.getSeen() ? 1 : 0;
        ((e)stmt).a.bindLong(9, _tmp_2);
        ((e)stmt).a.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteMessages = new n(__db) {
      @Override
      public String b() {
        // No parameters: removes every row in the table regardless of conversation.
        final String _query = "DELETE FROM message";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldestMessages = new n(__db) {
      @Override
      public String b() {
        // The subquery picks the ids of the count earliest rows by createdAt in one conversation.
        // With 10 rows and count 3, the 3 oldest go; if count exceeds the rows, all of them go. In
        // SQLite a negative LIMIT means no limit, and NULL createdAt values sort first in
        // ascending order, so those rows are removed before any dated ones.
        final String _query = "DELETE FROM message WHERE id IN (SELECT id FROM message WHERE conversation_id = ? ORDER BY createdAt ASC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllMessagesAsRead = new n(__db) {
      @Override
      public String b() {
        // The seen = 0 condition limits the update to unread rows of the given conversation; rows
        // already at 1 are left untouched.
        final String _query = "UPDATE message SET seen = 1 WHERE conversation_id = ? AND seen = 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveMessagesByConversationId = new n(__db) {
      @Override
      public String b() {
        // A null phoneNumber binds NULL, and conversation_id = NULL is never true in SQL, so such
        // a call removes no rows.
        final String _query = "DELETE FROM message WHERE conversation_id = ?";
        return _query;
      }
    };
  }

  @Override
  public io.reactivex.Completable insert(final Message... messages) {
    // Nothing runs until the Completable is subscribed; all the passed messages are handed to one
    // adapter call inside a single transaction.
    return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // setTransactionSuccessful is reached only if f returns; when it throws, the finally block
        // still ends the transaction and the exception reaches the subscriber as an error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessage.f(messages);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable delete(final Message... messages) {
    // Same transaction pattern as insert, with the deletion adapter matching rows by id only.
    return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMessage.f(messages);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable update(final Message... messages) {
    // Same transaction pattern as insert, with the update adapter; each row is matched by the id
    // of its Message.
    return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMessage.f(messages);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable deleteMessages() {
    return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken before the transaction begins and must be given back with c() on
        // every path below.
        final f _stmt = __preparedStmtOfDeleteMessages.a();
        __db.beginTransaction();
        try {
          ((s2.a0.a.g.f) _stmt).b();
          __db.setTransactionSuccessful();
        } catch (Throwable _error) {
          __db.endTransaction();
          __preparedStmtOfDeleteMessages.c(_stmt);
          throw _error;
        }
        // Reached only after a successful execute; the transaction is ended before the statement
        // is given back, the same order as the error path.
        __db.endTransaction();
        // Free the shared statement for reuse
        __preparedStmtOfDeleteMessages.c(_stmt);
        return null;
      }
    });
  }

  @Override
  public Single<Integer> deleteOldestMessages(final int count, final String phoneNumber) {
    return new SingleFromCallable<>(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // phoneNumber is bound to conversation_id at position 1 and count to the LIMIT at position
        // 2, in the order the placeholders appear in the SQL.
        final f _stmt = __preparedStmtOfDeleteOldestMessages.a();
        int _argIndex = 1;
        if (phoneNumber == null) {
          ((e)_stmt).a.bindNull(_argIndex);
        } else {
          ((e)_stmt).a.bindString(_argIndex, phoneNumber);
        }
        _argIndex = 2;
        ((e)_stmt).a.bindLong(_argIndex, count);
        __db.beginTransaction();
        try {
          // The int returned by the execute call is boxed and becomes the value of the Single.
          final Integer _result = ((s2.a0.a.g.f) _stmt).b();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The finally block ends the transaction and gives back the statement whether the
          // execute returned or threw.
          __db.endTransaction();
          // Free the shared statement for reuse
          __preparedStmtOfDeleteOldestMessages.c(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> getMessagesCount(final String phoneNumber) {
    // COUNT(*) always returns exactly one non-null row, so an unknown or null conversation yields
    // 0 rather than an empty result.
    final String _sql = "SELECT COUNT(*) FROM message WHERE conversation_id = ?";
    // The statement is built and bound once, when this method is called, not on each subscription;
    // the callable reuses it.
    final j _statement = j.c(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.e(_argIndex);
    } else {
      _statement.f(_argIndex, phoneNumber);
    }
    return l.b(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The cursor is closed in the finally block below whatever path the mapping takes.
        final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // An empty or NULL count becomes Room's EmptyResultSetException, which makes the Single
          // fail instead of emitting null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.a);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // finalize runs only when the callable object is garbage collected, so g() is called on
        // the statement then, not after each query.
        _statement.g();
      }
    });
  }

  @Override
  public Single<List<Message>> getOldestMessages(final int count, final String phoneNumber) {
    // Same selection as the subquery in deleteOldestMessages, so with equal arguments it returns
    // the rows that call would remove, in oldest-first order.
    final String _sql = "SELECT * FROM message WHERE conversation_id = ? ORDER BY createdAt ASC LIMIT ?";
    final j _statement = j.c(_sql, 2);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.e(_argIndex);
    } else {
      _statement.f(_argIndex, phoneNumber);
    }
    _argIndex = 2;
    // count is bound as a long at position 2; phoneNumber went in at position 1 just above.
    _statement.d(_argIndex, count);
    return l.b(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
        try {
          // The indexes are looked up once per query and reused for every row in the loop below.
          final int _cursorIndexOfId = r2.a.a.a.a.r(_cursor, "id");
          final int _cursorIndexOfType = r2.a.a.a.a.r(_cursor, "type");
          final int _cursorIndexOfPayload = r2.a.a.a.a.r(_cursor, "payload");
          final int _cursorIndexOfFrom = r2.a.a.a.a.r(_cursor, "from");
          final int _cursorIndexOfTo = r2.a.a.a.a.r(_cursor, "to");
          final int _cursorIndexOfCreatedAt = r2.a.a.a.a.r(_cursor, "createdAt");
          final int _cursorIndexOfPayloadDataId = r2.a.a.a.a.r(_cursor, "payload_data_id");
          final int _cursorIndexOfConversationId = r2.a.a.a.a.r(_cursor, "conversation_id");
          final int _cursorIndexOfSeen = r2.a.a.a.a.r(_cursor, "seen");
          // The list is sized to the cursor's row count; no rows gives an empty list rather than
          // an error.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            final int _tmpId;
            // id is read as an int even though it is bound with bindLong on write.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final PayloadType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // Reverses getPayloadTypeString on the stored string, including a NULL type column.
            _tmpType = PayloadType.getPayloadType(_tmp);
            _item.setType(_tmpType);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            _item.setPayload(_tmpPayload);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            _item.setFrom(_tmpFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            _item.setTo(_tmpTo);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // A NULL createdAt reaches the converter as a null Long, so a missing date stays
            // missing rather than becoming a default.
            _tmpCreatedAt = __converters.dateFromTimestamp(_tmp_1);
            _item.setCreatedAt(_tmpCreatedAt);
            final Long _tmpPayloadDataId;
            if (_cursor.isNull(_cursorIndexOfPayloadDataId)) {
              _tmpPayloadDataId = null;
            } else {
              // payload_data_id is read as a Long only when non-null, so the field stays null for
              // rows stored without one.
              _tmpPayloadDataId = _cursor.getLong(_cursorIndexOfPayloadDataId);
            }
            _item.setPayloadDataId(_tmpPayloadDataId);
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            _item.setConversationId(_tmpConversationId);
            final boolean _tmpSeen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
            // Any non-zero value counts as seen: 1 gives true, 0 gives false.
            _tmpSeen = _tmp_2 != 0;
            _item.setSeen(_tmpSeen);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.g();
      }
    });
  }

  @Override
  public Single<Message> getByPayloadId(final long payloadId) {
    // With no ORDER BY, if several rows share a payload_data_id, the first row the cursor returns
    // is the one mapped.
    final String _sql = "SELECT * FROM message WHERE payload_data_id = ?";
    final j _statement = j.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, payloadId);
    return l.b(new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = r2.a.a.a.a.r(_cursor, "id");
          final int _cursorIndexOfType = r2.a.a.a.a.r(_cursor, "type");
          final int _cursorIndexOfPayload = r2.a.a.a.a.r(_cursor, "payload");
          final int _cursorIndexOfFrom = r2.a.a.a.a.r(_cursor, "from");
          final int _cursorIndexOfTo = r2.a.a.a.a.r(_cursor, "to");
          final int _cursorIndexOfCreatedAt = r2.a.a.a.a.r(_cursor, "createdAt");
          final int _cursorIndexOfPayloadDataId = r2.a.a.a.a.r(_cursor, "payload_data_id");
          final int _cursorIndexOfConversationId = r2.a.a.a.a.r(_cursor, "conversation_id");
          final int _cursorIndexOfSeen = r2.a.a.a.a.r(_cursor, "seen");
          final Message _result;
          // Only the first row is mapped; when there is none, _result stays null and the check
          // below fails the Single.
          if(_cursor.moveToFirst()) {
            _result = new Message();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final PayloadType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = PayloadType.getPayloadType(_tmp);
            _result.setType(_tmpType);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            _result.setPayload(_tmpPayload);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            _result.setFrom(_tmpFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            _result.setTo(_tmpTo);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.dateFromTimestamp(_tmp_1);
            _result.setCreatedAt(_tmpCreatedAt);
            final Long _tmpPayloadDataId;
            if (_cursor.isNull(_cursorIndexOfPayloadDataId)) {
              _tmpPayloadDataId = null;
            } else {
              _tmpPayloadDataId = _cursor.getLong(_cursorIndexOfPayloadDataId);
            }
            _result.setPayloadDataId(_tmpPayloadDataId);
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            _result.setConversationId(_tmpConversationId);
            final boolean _tmpSeen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_2 != 0;
            _result.setSeen(_tmpSeen);
          } else {
            _result = null;
          }
          if (_result == null) {
            // The message carries the SQL text read from the statement's a field.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.a);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.g();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<Message>> getMessages(final String phoneNumber) {
    // Returns the whole conversation, oldest first; a null phoneNumber matches no rows and yields
    // an empty list.
    final String _sql = "SELECT * FROM message WHERE conversation_id = ? ORDER BY createdAt ASC";
    final j _statement = j.c(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.e(_argIndex);
    } else {
      _statement.f(_argIndex, phoneNumber);
    }
    // Unlike the Single reads, this passes __db, a false flag and the table name "message" to l.a
    // together with the callable, and returns its result as a Flowable.
    return l.a(__db, false, new String[]{"message"}, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = r2.a.a.a.a.r(_cursor, "id");
          final int _cursorIndexOfType = r2.a.a.a.a.r(_cursor, "type");
          final int _cursorIndexOfPayload = r2.a.a.a.a.r(_cursor, "payload");
          final int _cursorIndexOfFrom = r2.a.a.a.a.r(_cursor, "from");
          final int _cursorIndexOfTo = r2.a.a.a.a.r(_cursor, "to");
          final int _cursorIndexOfCreatedAt = r2.a.a.a.a.r(_cursor, "createdAt");
          final int _cursorIndexOfPayloadDataId = r2.a.a.a.a.r(_cursor, "payload_data_id");
          final int _cursorIndexOfConversationId = r2.a.a.a.a.r(_cursor, "conversation_id");
          final int _cursorIndexOfSeen = r2.a.a.a.a.r(_cursor, "seen");
          // The mapping from here on repeats getOldestMessages step for step; a change to the
          // column handling must be made in every copy.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final PayloadType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = PayloadType.getPayloadType(_tmp);
            _item.setType(_tmpType);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            _item.setPayload(_tmpPayload);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            _item.setFrom(_tmpFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            _item.setTo(_tmpTo);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.dateFromTimestamp(_tmp_1);
            _item.setCreatedAt(_tmpCreatedAt);
            final Long _tmpPayloadDataId;
            if (_cursor.isNull(_cursorIndexOfPayloadDataId)) {
              _tmpPayloadDataId = null;
            } else {
              _tmpPayloadDataId = _cursor.getLong(_cursorIndexOfPayloadDataId);
            }
            _item.setPayloadDataId(_tmpPayloadDataId);
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            _item.setConversationId(_tmpConversationId);
            final boolean _tmpSeen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_2 != 0;
            _item.setSeen(_tmpSeen);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.g();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<Integer> getUnreadMessagesCount(final String phoneNumber) {
    // Counts only rows still at seen = 0 in one conversation; markAllMessagesAsRead sets those
    // rows to 1.
    final String _sql = "SELECT COUNT(*) FROM message WHERE conversation_id = ? AND seen = 0";
    final j _statement = j.c(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.e(_argIndex);
    } else {
      _statement.f(_argIndex, phoneNumber);
    }
    // Passes the same table name "message" to l.a as getMessages, together with this count
    // callable.
    return l.a(__db, false, new String[]{"message"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // Unlike getMessagesCount, no exception is thrown here, so a null would be emitted as
          // is; COUNT(*) still yields one row, giving 0 for an empty conversation.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.g();
      }
    });
  }

  @Override
  public Single<List<Message>> getUnreadMessages(final String phoneNumber, final String type) {
    // type is compared as raw text, so callers must pass the same string that getPayloadTypeString
    // produces, or nothing matches.
    final String _sql = "SELECT * FROM message WHERE conversation_id = ? AND type = ? AND seen = 0 ORDER BY createdAt ASC";
    final j _statement = j.c(_sql, 2);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.e(_argIndex);
    } else {
      _statement.f(_argIndex, phoneNumber);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.e(_argIndex);
    } else {
      // A null type binds NULL, and type = NULL never matches, so the list comes back empty.
      _statement.f(_argIndex, type);
    }
    return l.b(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = r2.a.a.a.a.r(_cursor, "id");
          final int _cursorIndexOfType = r2.a.a.a.a.r(_cursor, "type");
          final int _cursorIndexOfPayload = r2.a.a.a.a.r(_cursor, "payload");
          final int _cursorIndexOfFrom = r2.a.a.a.a.r(_cursor, "from");
          final int _cursorIndexOfTo = r2.a.a.a.a.r(_cursor, "to");
          final int _cursorIndexOfCreatedAt = r2.a.a.a.a.r(_cursor, "createdAt");
          final int _cursorIndexOfPayloadDataId = r2.a.a.a.a.r(_cursor, "payload_data_id");
          final int _cursorIndexOfConversationId = r2.a.a.a.a.r(_cursor, "conversation_id");
          final int _cursorIndexOfSeen = r2.a.a.a.a.r(_cursor, "seen");
          // Each row goes through the same mapping as the other list queries, so returned messages
          // all have seen false.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final PayloadType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = PayloadType.getPayloadType(_tmp);
            _item.setType(_tmpType);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            _item.setPayload(_tmpPayload);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            _item.setFrom(_tmpFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            _item.setTo(_tmpTo);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.dateFromTimestamp(_tmp_1);
            _item.setCreatedAt(_tmpCreatedAt);
            final Long _tmpPayloadDataId;
            if (_cursor.isNull(_cursorIndexOfPayloadDataId)) {
              _tmpPayloadDataId = null;
            } else {
              _tmpPayloadDataId = _cursor.getLong(_cursorIndexOfPayloadDataId);
            }
            _item.setPayloadDataId(_tmpPayloadDataId);
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            _item.setConversationId(_tmpConversationId);
            final boolean _tmpSeen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_2 != 0;
            _item.setSeen(_tmpSeen);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.g();
      }
    });
  }

  @Override
  public io.reactivex.Completable markAllMessagesAsRead(final String phoneNumber) {
    return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // phoneNumber is bound at position 1 before the transaction starts; a null value binds
        // NULL and updates no rows.
        final f _stmt = __preparedStmtOfMarkAllMessagesAsRead.a();
        int _argIndex = 1;
        if (phoneNumber == null) {
          ((e)_stmt).a.bindNull(_argIndex);
        } else {
          ((e)_stmt).a.bindString(_argIndex, phoneNumber);
        }
        __db.beginTransaction();
        try {
          ((s2.a0.a.g.f) _stmt).b();
          __db.setTransactionSuccessful();
        } catch (Throwable _error) {
          // The failure path mirrors deleteMessages: end the transaction, give back the statement,
          // rethrow.
          __db.endTransaction();
          __preparedStmtOfMarkAllMessagesAsRead.c(_stmt);
          throw _error;
        }
        __db.endTransaction();
        // Free the shared statement for reuse
        __preparedStmtOfMarkAllMessagesAsRead.c(_stmt);
        return null;
      }
    });
  }

  @Override
  public Single<Integer> removeMessagesByConversationId(final String phoneNumber) {
    return new SingleFromCallable<>(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // _result is declared outside the try so it can be returned after the transaction is ended
        // and the statement is given back.
        final f _stmt = __preparedStmtOfRemoveMessagesByConversationId.a();
        int _argIndex = 1;
        if (phoneNumber == null) {
          ((e)_stmt).a.bindNull(_argIndex);
        } else {
          ((e)_stmt).a.bindString(_argIndex, phoneNumber);
        }
        __db.beginTransaction();
        final Integer _result;
        try {
          // The boxed int from the execute call becomes the value of the Single.
          _result = ((s2.a0.a.g.f) _stmt).b();
          __db.setTransactionSuccessful();
        } catch (Throwable _error) {
          __db.endTransaction();
          __preparedStmtOfRemoveMessagesByConversationId.c(_stmt);
          throw _error;
        }
        // Reached only after a successful execute, in the same order as the error path above.
        __db.endTransaction();
        // Free the shared statement for reuse
        __preparedStmtOfRemoveMessagesByConversationId.c(_stmt);
        return _result;
      }
    });
  }

  @Override
  public Single<List<String>> getDistinctConversationIds() {
    // No parameters are bound. DISTINCT folds all NULL conversation_id values into one row, so the
    // list can hold a single null entry.
    final String _sql = "SELECT DISTINCT conversation_id FROM message";
    final j _statement = j.c(_sql, 0);
    return l.b(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only column selected, so no lookup by name is needed.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.g();
      }
    });
  }
}
