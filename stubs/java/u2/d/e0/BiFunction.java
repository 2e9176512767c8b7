// Stand-in for io.reactivex.functions.BiFunction under the obfuscated package (u2.d.e0.BiFunction).
package u2.d.e0;

public interface BiFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
