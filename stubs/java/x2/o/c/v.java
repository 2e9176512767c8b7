// Stand-in for kotlin.jvm.internal.Ref.ObjectRef under its shrunk name x2.o.c.v: a captured variable a lambda may change.
package x2.o.c;

public final class v<T> {
    public T a;
}
