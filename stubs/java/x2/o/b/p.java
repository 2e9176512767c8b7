// Stand-in for kotlin.jvm.functions.Function2 under its shrunk name x2.o.b.p (erased, as compiled code calls it: f(p1, p2)); also a real Function2.
package x2.o.b;

public interface p<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    Object f(Object p1, Object p2);

    @Override
    @SuppressWarnings("unchecked")
    default R invoke(P1 p1, P2 p2) {
        return (R) f(p1, p2);
    }
}
