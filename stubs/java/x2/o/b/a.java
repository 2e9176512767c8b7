// Stand-in for kotlin.jvm.functions.Function0 under its shrunk name x2.o.b.a (erased, as compiled code calls it: a()); also a real Function0.
package x2.o.b;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
    Object a();

    @Override
    @SuppressWarnings("unchecked")
    default R invoke() {
        return (R) a();
    }
}
