// Stand-in for the obfuscated gRPC internal LongCounter (u2.a.d1.j1); the code calls none of its members.
package u2.a.d1;

public interface j1 {
}
