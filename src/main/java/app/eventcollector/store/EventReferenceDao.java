package app.eventcollector.store;

/**
 * Declares no methods. Callers cast to EventReferenceDaoImpl to reach its statements.
 */
public interface EventReferenceDao {
}
