// Stand-in for the obfuscated Guava class b.l.b.b.f (= ArrayListMultimap): hands on to the served Guava.
package b.l.b.b;

import com.google.common.collect.ArrayListMultimap;

public class f<K, V> extends b_2<K, V> {
    public f() {
        super(ArrayListMultimap.create());
    }

    /** put. */
    public boolean g(K key, V value) {
        return delegate.put(key, value);
    }
}
