package app.eventcollector.store;

/**
 * The stored event references. Callers cast to EventReferenceDaoImpl to reach its other
 * statements.
 */
public interface EventReferenceDao {

    /** How many event references are stored. */
    int getEventReferenceCount();
}
