// Stand-in for the obfuscated io.reactivex.functions.Function (u2.d.e0.i): hands on to the served RxJava 2.
package u2.d.e0;

public interface i<T, R> extends io.reactivex.functions.Function<T, R> {
}
