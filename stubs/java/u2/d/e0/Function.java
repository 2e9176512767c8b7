// Stand-in for io.reactivex.functions.Function under the obfuscated package (u2.d.e0.Function).
package u2.d.e0;

public interface Function<T, R> extends i<T, R> {
}
