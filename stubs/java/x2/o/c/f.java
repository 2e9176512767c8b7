// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its shrunk name x2.o.c.f: marks the synthetic constructors that fill default arguments.
package x2.o.c;

public final class f {
    private f() {
    }
}
