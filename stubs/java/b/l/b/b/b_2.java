// Stand-in for the obfuscated Guava class b.l.b.b.b_2 (= AbstractMapBasedMultimap): hands on to the served Guava multimap.
package b.l.b.b;

import com.google.common.collect.ListMultimap;

import java.util.Collection;

public abstract class b_2<K, V> implements x<K, V> {
    final ListMultimap<K, V> delegate;

    b_2(ListMultimap<K, V> delegate) {
        this.delegate = delegate;
    }

    /** containsKey. */
    public boolean d(Object key) {
        return delegate.containsKey(key);
    }

    /** get: the values of a key, empty when it has none. */
    public Collection<V> f(K key) {
        return delegate.get(key);
    }
}
