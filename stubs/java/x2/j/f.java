// Stand-in for kotlin.collections.CollectionsKt / ArraysKt under the shrunk name x2.j.f: the collection helpers that the code calls; hands on to the real CollectionsKt.
package x2.j;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class f {
    private f() {
    }

    /** sortedWith */
    public static <T> List<T> B(Iterable<? extends T> self, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(self, comparator);
    }

    /** take */
    public static <T> List<T> C(Iterable<? extends T> self, int n) {
        return CollectionsKt.take(self, n);
    }

    /** toList */
    public static <T> List<T> H(Iterable<? extends T> self) {
        return CollectionsKt.toList(self);
    }

    /** toLongArray */
    public static long[] I(Collection<Long> self) {
        return CollectionsKt.toLongArray(self);
    }

    /** toMutableList */
    public static <T> List<T> N(Iterable<? extends T> self) {
        return CollectionsKt.toMutableList(self);
    }

    /** toSet */
    public static <T> Set<T> O(Iterable<? extends T> self) {
        return CollectionsKt.toSet(self);
    }

    /** first */
    public static <T> T l(List<? extends T> self) {
        return CollectionsKt.first(self);
    }

    /** firstOrNull */
    public static <T> T m(List<? extends T> self) {
        return CollectionsKt.firstOrNull(self);
    }

    /** last */
    public static <T> T s(List<? extends T> self) {
        return CollectionsKt.last(self);
    }

    /** listOf(vararg) */
    @SafeVarargs
    public static <T> List<T> u(T... elements) {
        return ArraysKt.asList(elements);
    }

    /** reversed */
    public static <T> List<T> z(Iterable<? extends T> self) {
        return CollectionsKt.reversed(self);
    }
}
