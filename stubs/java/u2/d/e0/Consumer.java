// Stand-in for io.reactivex.functions.Consumer under the obfuscated package (u2.d.e0.Consumer).
package u2.d.e0;

public interface Consumer<T> extends f<T> {
}
