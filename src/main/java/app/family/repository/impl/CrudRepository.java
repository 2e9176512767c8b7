package app.family.repository.impl;

import java.util.List;

/**
 * Keyed by K. The shown implementations throw UnsupportedOperationException for the operations
 * they do not support.
 */
public interface CrudRepository<K, T> {
    u2.d.h<T> get(K k);

    u2.d.h<List<T>> getAll();

    u2.d.l<T> save(T t);

    u2.d.b_2 delete(T t);

    u2.d.l<T> update(T t);

    u2.d.b_2 clearAll();
}
