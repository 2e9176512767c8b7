// Stand-in for io.reactivex.functions.Predicate under the obfuscated package (u2.d.e0.Predicate).
package u2.d.e0;

public interface Predicate<T> extends k<T> {
}
