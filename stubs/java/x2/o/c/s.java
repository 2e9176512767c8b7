// Stand-in for kotlin.jvm.internal.Ref.BooleanRef under its shrunk name x2.o.c.s: a captured boolean a lambda may change.
package x2.o.c;

public final class s {
    public boolean a;
}
