// Stand-in for io.reactivex.functions.Action under the obfuscated package (u2.d.e0.Action).
package u2.d.e0;

public interface Action extends a {
}
