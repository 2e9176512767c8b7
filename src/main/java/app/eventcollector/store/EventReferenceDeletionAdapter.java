/*
 * Binds only the entity's id to the single placeholder of the DELETE returned by b. Rows are
 * matched by id alone, and every other field of the entity is ignored.
 */
package app.eventcollector.store;

import s2.a0.a.f;
import s2.a0.a.g.e;
import s2.x.b_2;
import s2.x.h;

/**
 * Room deletion adapter for {@link EventReference} rows.
 */
public class EventReferenceDeletionAdapter extends b_2<EventReference> {
    public EventReferenceDeletionAdapter(h database) {
        super(database);
    }

    @Override
    public void d(f statement,
                               EventReference entity) {
        ((e) statement).a.bindLong(1, entity.id);
    }

    @Override
    public String b() {
        return "DELETE FROM `EventReference` WHERE `id` = ?";
    }
}
