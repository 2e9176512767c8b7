// Stand-in for io.reactivex.internal.functions.Functions under the obfuscated package (u2.d.f0.b.Functions).
package u2.d.f0.b;

public final class Functions extends a {
    private Functions() {
    }
}
