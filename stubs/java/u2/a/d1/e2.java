// Stand-in for the obfuscated gRPC internal LongAdder-backed LongCounter (u2.a.d1.e2); e is why it is unavailable (none here).
package u2.a.d1;

public final class e2 implements j1 {
    /** The failure that makes this counter unavailable; null: java.util.concurrent's LongAdder is always there. */
    public static final Throwable e = null;
}
