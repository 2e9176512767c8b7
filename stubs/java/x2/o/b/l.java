// Stand-in for kotlin.jvm.functions.Function1 under its shrunk name x2.o.b.l (call: d(p)); also a real Function1.
package x2.o.b;

public interface l<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R d(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return d(p1);
    }
}
