/*
 * Defines reactive create, read, update and delete operations, keyed by K, over entities of type
 * T.
 */
package app.family.repository.impl;

import java.util.List;

public interface CrudRepository<K, T> {
    io.reactivex.Flowable<T> get(K k);

    io.reactivex.Flowable<List<T>> getAll();

    io.reactivex.Maybe<T> save(T t);

    io.reactivex.Completable delete(T t);

    io.reactivex.Maybe<T> update(T t);

    io.reactivex.Completable clearAll();
}
