// Stand-in for kotlin.jvm.functions.Function3 under its shrunk name x2.o.b.q (erased, as compiled code calls it: a(p1, p2, p3)); also a real Function3.
package x2.o.b;

public interface q<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    Object a(Object p1, Object p2, Object p3);

    @Override
    @SuppressWarnings("unchecked")
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return (R) a(p1, p2, p3);
    }
}
