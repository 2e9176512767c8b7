/*
 * Statement object whose SQL, returned by b, removes every EventReference row and binds no
 * arguments.
 */
package app.eventcollector.store;

import s2.x.h;
import s2.x.n;

public class EventReferenceDeleteAllQuery extends n {
    public EventReferenceDeleteAllQuery(h database) {
        super(database);
    }

    @Override
    public String b() {
        final String query = "DELETE FROM EventReference";
        return query;
    }
}
