/*
 * Persists and reads Trip rows through TripDao, exposing each write as a Maybe that re-emits the
 * given entity once the DAO Completable finishes.
 */
package app.family.repository.impl

import com.dallenia.safepath.family.core.data.database.dao.TripDao
import com.dallenia.safepath.family.core.data.model.notification.Trip
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

class TripRepository(private val tripDao: TripDao) : Repository<Trip> {
    /**
     * Writes through tripDao.insert and emits the passed entity once the write completes.
     */
    override fun save(entity: Trip): Maybe<Trip> {
        return tripDao.insert(entity).andThen(Maybe.just(entity))
    }

    override fun update(entity: Trip): Maybe<Trip> {
        // Works like save but goes through tripDao.update; an update failure becomes the Maybe's
        // error and the entity is not emitted.
        return tripDao.update(entity).andThen(Maybe.just(entity))
    }

    override fun delete(entity: Trip): Completable {
        return tripDao.delete(entity)
    }

    override fun get(id: Any?): Flowable<Trip> {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun getAll(): Flowable<List<Trip>> {
        // A no-argument toFlowable comes from a one-shot Rx type, so this emits at most one list
        // and then completes.
        return tripDao.getAll().toFlowable()
    }

    override fun clearAll(): Completable {
        throw UnsupportedOperationException("Not implemented")
    }
}
