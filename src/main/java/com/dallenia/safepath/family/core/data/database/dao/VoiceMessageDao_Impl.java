/*
 * Stores voice message records in a SQLite table named VoiceMessage and offers each operation as
 * an RxJava source. The constructor builds one statement object per SQL command. Each object
 * returns its SQL text from b(). The entity-based ones also bind a VoiceMessage or
 * VoiceMessageUpload field by field in d(). Write methods return FromCallable sources, so their
 * SQL runs only on subscription and again on each new subscription, always between
 * beginTransaction and endTransaction on the shared handle. The two reads bind their query when
 * called and rebuild VoiceMessage objects from cursor rows, matching by id or by url.
 */
package com.dallenia.safepath.family.core.data.database.dao;

import android.database.Cursor;

import com.dallenia.safepath.family.core.data.model.VoiceMessage;
import com.dallenia.safepath.family.core.data.model.VoiceMessageUpload;

import java.util.ArrayList;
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

import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Single;

public final class VoiceMessageDao_Impl implements VoiceMessageDao {
    /**
     * Shared database handle: every statement object below is built on it, and every write opens
     * its transaction through it.
     */
    private final h __db;

    /**
     * Insert command plus per-message binding, used by both insert overloads.
     */
    private final c<VoiceMessage> __insertionAdapterOfVoiceMessage;

    /**
     * Deletes by id only; the other fields of the given message are not bound.
     */
    private final b_2<VoiceMessage> __deletionAdapterOfVoiceMessage;

    /**
     * Full-row update keyed by the message's id.
     */
    private final b_2<VoiceMessage> __updateAdapterOfVoiceMessage;

    /**
     * Partial update that takes a VoiceMessageUpload but writes into the VoiceMessage table.
     */
    private final b_2<VoiceMessageUpload> __updateAdapterOfVoiceMessageUploadAsVoiceMessage;

    /**
     * This and the next three fields hold fixed SQL with no entity binding; the calling method
     * binds their parameters on every run.
     */
    private final n __updateMessageByUrlStatement;

    private final n __updateMessageByFileNameStatement;

    private final n __deleteAllStatement;

    private final n __deleteByIdStatement;

    /**
     * All statement objects are built from the same handle here, and no SQL runs until a returned
     * source is subscribed.
     */
    public VoiceMessageDao_Impl(h __db) {
        this.__db = __db;
        this.__insertionAdapterOfVoiceMessage = new c<VoiceMessage>(__db) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new message with id 0 is inserted
                // with a NULL id while any other id is stored as given; OR ABORT makes a
                // constraint clash, such as a repeated id, fail the statement.
                return "INSERT OR ABORT INTO `VoiceMessage` (`id`,`fileName`,`url`,`uploaded`,`downloaded`,`length`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            // Placeholders are numbered from 1 in the order of the column list; a null fileName or
            // url is bound as SQL NULL rather than as text.
            @Override
            public void d(f stmt,
                    VoiceMessage value) {
                ((e) stmt).a.bindLong(1, value.getId());
                if (value.getFileName() == null) {
                    ((e) stmt).a.bindNull(2);
                } else {
                    ((e) stmt).a.bindString(2, value.getFileName());
                }
                if (value.getUrl() == null) {
                    ((e) stmt).a.bindNull(3);
                } else {
                    ((e) stmt).a.bindString(3, value.getUrl());
                }
                // Booleans are stored as 1 or 0; the readers below turn any nonzero value back
                // into true.
                final int _tmp;
                _tmp = value.getUploaded() ? 1 : 0;
                ((e) stmt).a.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getDownloaded() ? 1 : 0;
                ((e) stmt).a.bindLong(5, _tmp_1);
                ((e) stmt).a.bindLong(6, value.getLength());
            }
        };
        this.__deletionAdapterOfVoiceMessage = new b_2<VoiceMessage>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `VoiceMessage` WHERE `id` = ?";
            }

            @Override
            public void d(f stmt, VoiceMessage value) {
                ((e) stmt).a.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfVoiceMessage = new b_2<VoiceMessage>(__db) {
            @Override
            public String b() {
                // The id is bound twice, as the new value and as the WHERE key, so the row with
                // the message's id gets all six fields overwritten while its id stays unchanged.
                return "UPDATE OR ABORT `VoiceMessage` SET `id` = ?,`fileName` = ?,`url` = ?,`uploaded` = ?,`downloaded` = ?,`length` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f stmt,
                    VoiceMessage value) {
                ((e) stmt).a.bindLong(1, value.getId());
                if (value.getFileName() == null) {
                    ((e) stmt).a.bindNull(2);
                } else {
                    ((e) stmt).a.bindString(2, value.getFileName());
                }
                if (value.getUrl() == null) {
                    ((e) stmt).a.bindNull(3);
                } else {
                    ((e) stmt).a.bindString(3, value.getUrl());
                }
                final int _tmp;
                _tmp = value.getUploaded() ? 1 : 0;
                ((e) stmt).a.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getDownloaded() ? 1 : 0;
                ((e) stmt).a.bindLong(5, _tmp_1);
                ((e) stmt).a.bindLong(6, value.getLength());
                ((e) stmt).a.bindLong(7, value.getId());
            }
        };
        this.__updateAdapterOfVoiceMessageUploadAsVoiceMessage = new b_2<VoiceMessageUpload>(__db) {
            @Override
            public String b() {
                // Only id, url and uploaded are written; fileName, downloaded and length keep
                // their stored values, so an upload result can be recorded without the full
                // message.
                return "UPDATE OR ABORT `VoiceMessage` SET `id` = ?,`url` = ?,`uploaded` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f stmt,
                    VoiceMessageUpload value) {
                ((e) stmt).a.bindLong(1, value.getId());
                // A null url clears the stored url to NULL.
                if (value.getUrl() == null) {
                    ((e) stmt).a.bindNull(2);
                } else {
                    ((e) stmt).a.bindString(2, value.getUrl());
                }
                final int _tmp;
                _tmp = value.getUploaded() ? 1 : 0;
                ((e) stmt).a.bindLong(3, _tmp);
                ((e) stmt).a.bindLong(4, value.getId());
            }
        };
        this.__updateMessageByUrlStatement = new n(__db) {
            @Override
            public String b() {
                // Matches rows by url and writes the local file details; every row sharing that
                // url is changed.
                return "UPDATE voicemessage SET fileName = ?, downloaded = ?, length = ? WHERE url = ?";
            }
        };
        this.__updateMessageByFileNameStatement = new n(__db) {
            @Override
            public String b() {
                // Matches rows by fileName and records the url and upload flag; every row sharing
                // that file name is changed.
                return "UPDATE voicemessage SET url = ?, uploaded = ? WHERE fileName = ?";
            }
        };
        this.__deleteAllStatement = new n(__db) {
            @Override
            public String b() {
                // No WHERE clause, so every row in the table is removed.
                return "DELETE FROM voicemessage";
            }
        };
        this.__deleteByIdStatement = new n(__db) {
            @Override
            public String b() {
                // Takes a bare id, unlike the deletion adapter, which needs a whole message.
                return "DELETE FROM voicemessage WHERE id = ?";
            }
        };
    }

    @Override
    public io.reactivex.Completable insert(VoiceMessage... messages) {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole messages array is passed in one call inside a single transaction;
                    // if it throws, setTransactionSuccessful is skipped and the transaction ends
                    // unmarked.
                    __insertionAdapterOfVoiceMessage.f(messages);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Long> insert(final VoiceMessage voiceMessage) {
        return new SingleFromCallable<>(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // The long from g becomes the Single's value; an exception instead skips the
                    // success mark and reaches the subscriber as an error.
                    long _result = __insertionAdapterOfVoiceMessage.g(voiceMessage);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public io.reactivex.Completable update(VoiceMessage... messages) {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // Every message in the array is handed over within one transaction, so the
                    // updates are marked successful together or not at all.
                    __updateAdapterOfVoiceMessage.f(messages);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public io.reactivex.Completable update(final VoiceMessageUpload voiceMessage) {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // Only the upload fields of the row with this id change; other columns are
                    // left alone.
                    __updateAdapterOfVoiceMessageUploadAsVoiceMessage.e(voiceMessage);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public io.reactivex.Completable delete(VoiceMessage... messages) {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // Rows are matched by each message's id alone.
                    __deletionAdapterOfVoiceMessage.f(messages);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public io.reactivex.Completable deleteAll() {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is taken before the transaction opens and handed back through c in
                // the finally block after endTransaction, so it is returned even when execution
                // throws.
                final f _stmt = __deleteAllStatement.a();
                __db.beginTransaction();
                try {
                    ((s2.a0.a.g.f) _stmt).b();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __deleteAllStatement.c(_stmt);
                }
            }
        });
    }

    @Override
    public io.reactivex.Completable deleteById(final long messageId) {
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The id is bound before the transaction starts, so a transaction is opened only
                // once the statement is fully prepared.
                final f _stmt = __deleteByIdStatement.a();
                ((e) _stmt).a.bindLong(1, messageId);
                __db.beginTransaction();
                try {
                    ((s2.a0.a.g.f) _stmt).b();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __deleteByIdStatement.c(_stmt);
                }
            }
        });
    }

    @Override
    public io.reactivex.Maybe<Integer> updateMessageByUrl(final String url, final String fileName,
            final boolean downloaded, final int length) {
        return new MaybeFromCallable<>(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Binding follows the SQL order fileName, downloaded, length, url, not the
                // argument order: updateMessageByUrl("u", "a.m4a", true, 30) sets fileName a.m4a,
                // downloaded 1 and length 30 on rows whose url is u.
                final f _stmt = __updateMessageByUrlStatement.a();
                if (fileName == null) {
                    ((e) _stmt).a.bindNull(1);
                } else {
                    ((e) _stmt).a.bindString(1, fileName);
                }
                final int _tmp;
                _tmp = downloaded ? 1 : 0;
                ((e) _stmt).a.bindLong(2, _tmp);
                ((e) _stmt).a.bindLong(3, length);
                // A null url binds NULL, and url = NULL is never true in SQL, so such a call
                // matches no row.
                if (url == null) {
                    ((e) _stmt).a.bindNull(4);
                } else {
                    ((e) _stmt).a.bindString(4, url);
                }
                __db.beginTransaction();
                try {
                    final Integer _result = ((s2.a0.a.g.f) _stmt).b();
                    __db.setTransactionSuccessful();
                    // MaybeFromCallable emits this Integer, or completes empty if it is null.
                    return _result;
                } finally {
                    __db.endTransaction();
                    __updateMessageByUrlStatement.c(_stmt);
                }
            }
        });
    }

    @Override
    public io.reactivex.Maybe<Integer> updateMessageByFileName(final String fileName, final String url,
            final boolean uploaded) {
        return new MaybeFromCallable<>(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Bound in SQL order url, uploaded, fileName, while the argument list starts with
                // fileName.
                final f _stmt = __updateMessageByFileNameStatement.a();
                if (url == null) {
                    ((e) _stmt).a.bindNull(1);
                } else {
                    ((e) _stmt).a.bindString(1, url);
                }
                final int _tmp;
                _tmp = uploaded ? 1 : 0;
                ((e) _stmt).a.bindLong(2, _tmp);
                // As with url above, a null fileName matches no row because = NULL is never true.
                if (fileName == null) {
                    ((e) _stmt).a.bindNull(3);
                } else {
                    ((e) _stmt).a.bindString(3, fileName);
                }
                __db.beginTransaction();
                try {
                    final Integer _result = ((s2.a0.a.g.f) _stmt).b();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    __updateMessageByFileNameStatement.c(_stmt);
                }
            }
        });
    }

    @Override
    public io.reactivex.Flowable<VoiceMessage> getById(final long messageId) {
        // The query is built and bound once, when getById is called, and every later run of the
        // callable reuses that same bound id.
        final String _sql = "SELECT * FROM voicemessage WHERE id = ?";
        final j _statement = j.c(_sql, 1);
        _statement.d(1, messageId);
        return l.a(__db, false, new String[] {"voicemessage"}, new Callable<VoiceMessage>() {
            @Override
            public VoiceMessage call() throws Exception {
                // The cursor is closed in the finally block even if reading a row throws.
                final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before any row is read.
                    final int _cursorIndexOfId = r2.a.a.a.a.r(_cursor, "id");
                    final int _cursorIndexOfFileName = r2.a.a.a.a.r(_cursor, "fileName");
                    final int _cursorIndexOfUrl = r2.a.a.a.a.r(_cursor, "url");
                    final int _cursorIndexOfUploaded = r2.a.a.a.a.r(_cursor, "uploaded");
                    final int _cursorIndexOfDownloaded = r2.a.a.a.a.r(_cursor, "downloaded");
                    final int _cursorIndexOfLength = r2.a.a.a.a.r(_cursor, "length");
                    final VoiceMessage _result;
                    // Only the first row is read; with no row the callable returns null instead of
                    // a message.
                    if (_cursor.moveToFirst()) {
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final boolean _tmpUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
                        _tmpUploaded = _tmp != 0;
                        final boolean _tmpDownloaded;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
                        _tmpDownloaded = _tmp_1 != 0;
                        final int _tmpLength;
                        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                        // The constructor takes no id, so it is set afterwards from the id column.
                        _result = new VoiceMessage(_tmpFileName, _tmpUrl, _tmpUploaded, _tmpDownloaded, _tmpLength);
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query lives as long as this callable, so it is handed to g only when the
            // callable is finalized.
            @Override
            public void finalize() {
                _statement.g();
            }
        });
    }

    @Override
    public io.reactivex.Flowable<List<VoiceMessage>> getMessage(final String url) {
        final String _sql = "SELECT * FROM voicemessage WHERE url = ?";
        // Like getById, the url is bound once here and reused on every run of the callable.
        final j _statement = j.c(_sql, 1);
        if (url == null) {
            _statement.e(1);
        } else {
            _statement.f(1, url);
        }
        return l.a(__db, false, new String[] {"voicemessage"}, new Callable<List<VoiceMessage>>() {
            @Override
            public List<VoiceMessage> call() throws Exception {
                final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = r2.a.a.a.a.r(_cursor, "id");
                    final int _cursorIndexOfFileName = r2.a.a.a.a.r(_cursor, "fileName");
                    final int _cursorIndexOfUrl = r2.a.a.a.a.r(_cursor, "url");
                    final int _cursorIndexOfUploaded = r2.a.a.a.a.r(_cursor, "uploaded");
                    final int _cursorIndexOfDownloaded = r2.a.a.a.a.r(_cursor, "downloaded");
                    final int _cursorIndexOfLength = r2.a.a.a.a.r(_cursor, "length");
                    // Sized to the cursor's row count; a url with no rows gives an empty list,
                    // never null.
                    final List<VoiceMessage> _result = new ArrayList<VoiceMessage>(_cursor.getCount());
                    // moveToNext starts before the first row, so each row is visited exactly once,
                    // in cursor order.
                    while(_cursor.moveToNext()) {
                        final VoiceMessage _item;
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final boolean _tmpUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
                        _tmpUploaded = _tmp != 0;
                        final boolean _tmpDownloaded;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
                        _tmpDownloaded = _tmp_1 != 0;
                        final int _tmpLength;
                        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
                        _item = new VoiceMessage(_tmpFileName, _tmpUrl, _tmpUploaded, _tmpDownloaded, _tmpLength);
                        // Each item gets its id from the row after construction, as in getById.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Same as getById: the query is handed to g when the callable is finalized, not
                // after each run.
                _statement.g();
            }
        });
    }
}
