/*
 * Pairs the INSERT text returned by b with d, which binds an EventReference's six fields to the
 * statement's placeholders in column order.
 */
package app.eventcollector.store;

import s2.a0.a.f;
import s2.a0.a.g.e;
import s2.x.c;
import s2.x.h;

/**
 * Room insertion adapter for {@link EventReference} rows.
 */
public class EventReferenceInsertionAdapter extends c<EventReference> {
    public EventReferenceInsertionAdapter(h database) {
        super(database);
    }

    @Override
    public void d(f statement,
                    EventReference entity) {
        // Positions 1 to 6 follow the column list in b, so reordering either one means reordering
        // the other.
        e sqliteStatement = (e) statement;
        sqliteStatement.a.bindLong(1, entity.id);
        sqliteStatement.a.bindLong(2, entity.hasEnvelope);
        sqliteStatement.a.bindLong(3, entity.insertTime);
        // The three string columns get SQL NULL for null fields, while the three numeric columns
        // are always bound.
        if (entity.eventName == null) {
            sqliteStatement.a.bindNull(4);
        } else {
            sqliteStatement.a.bindString(4, entity.eventName);
        }
        if (entity.filter == null) {
            sqliteStatement.a.bindNull(5);
        } else {
            sqliteStatement.a.bindString(5, entity.filter);
        }
        if (entity.jsonStr == null) {
            sqliteStatement.a.bindNull(6);
        } else {
            sqliteStatement.a.bindString(6, entity.jsonStr);
        }
    }

    @Override
    public String b() {
        // nullif(?, 0) stores a zero id as NULL, which SQLite replaces with a new rowid when id is
        // the integer primary key; OR ABORT makes a constraint conflict fail this statement.
        return "INSERT OR ABORT INTO `EventReference` (`id`,`hasEnvelope`,`insertTime`,`eventName`,`filter`,`jsonStr`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
