// Stand-in for kotlin.jvm.functions.Function1 under its shrunk name x2.o.b.l (erased, as compiled code calls it: d(p)); also a real Function1.
package x2.o.b;

public interface l<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    Object d(Object p1);

    @Override
    @SuppressWarnings("unchecked")
    default R invoke(P1 p1) {
        return (R) d(p1);
    }
}
