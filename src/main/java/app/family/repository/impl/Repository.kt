package app.family.repository.impl

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * A store of entities of one kind, read and written through RxJava types; the database-backed
 * repositories (messages, voice messages, trips) implement it over their DAO.
 */
interface Repository<T> {
    fun save(entity: T): Maybe<T>

    fun update(entity: T): Maybe<T>

    fun delete(entity: T): Completable

    fun get(id: Any?): Flowable<T>

    fun getAll(): Flowable<List<T>>

    fun clearAll(): Completable
}
