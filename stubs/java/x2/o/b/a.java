// Stand-in for kotlin.jvm.functions.Function0 under its shrunk name x2.o.b.a (call: a()); also a real Function0.
package x2.o.b;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
