// Stand-in for the obfuscated Play services class b.l.a.b.n.e0 (the tasks' internal constants): a is the first
// listener-queue trigger.
package b.l.a.b.n;

public final class e0 {
    public static final int a = 0;

    private e0() {
    }
}
