// Stand-in for the obfuscated io.reactivex.functions.Predicate (u2.d.e0.k): hands on to the served RxJava 2.
package u2.d.e0;

public interface k<T> extends io.reactivex.functions.Predicate<T> {
}
