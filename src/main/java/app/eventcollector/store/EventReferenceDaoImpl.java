/*
 * Implements EventReferenceDao over the handle __db. It exposes as public fields the insertion and
 * deletion adapters and the delete-all statement, all built in the constructor around that same
 * handle. AddEventJob reaches into __db and the insertion adapter directly to run its own
 * transaction. getEventReferenceCount runs a COUNT(*) query and reads its single result.
 */
package app.eventcollector.store;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;

import s2.x.b_2;
import s2.x.c;
import s2.x.h;
import s2.x.j;
import s2.x.n;

public final class EventReferenceDaoImpl implements EventReferenceDao {
    public final h __db;

    public final c<EventReference> __insertionAdapterOfEventReference;

    public final b_2<EventReference> __deletionAdapterOfEventReference;

    public final n __preparedStmtOfDeleteAll;

    public EventReferenceDaoImpl(h __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventReference = new EventReferenceInsertionAdapter(__db);
        this.__deletionAdapterOfEventReference = new EventReferenceDeletionAdapter(__db);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new EventReferenceDeleteAllQuery(__db);
    }

    /**
     * Returns 0 when the cursor has no first row; the finally closes the cursor and calls g on the
     * statement even when reading throws.
     */
    public int getEventReferenceCount() {
        final String _sql = "SELECT COUNT(*) FROM EventReference";
        final j _statement = j.c(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = s2.x.q.b_2.b(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }
}
