// Stand-in for the obfuscated gRPC internal AtomicLong-backed LongCounter (u2.a.d1.h).
package u2.a.d1;

public final class h implements j1 {
}
