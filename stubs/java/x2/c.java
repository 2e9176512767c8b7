// Stand-in for kotlin.Pair under its shrunk name x2.c: two values held together (fields a and b).
package x2;

import java.io.Serializable;
import java.util.Objects;

public final class c<A, B> implements Serializable {
    public final A a;
    public final B b;

    public c(A first, B second) {
        this.a = first;
        this.b = second;
    }

    public final A component1() {
        return a;
    }

    public final B component2() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof c)) {
            return false;
        }
        c<?, ?> other = (c<?, ?>) o;
        return Objects.equals(a, other.a) && Objects.equals(b, other.b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ")";
    }
}
