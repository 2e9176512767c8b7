// Stand-in for the obfuscated io.reactivex.functions.Consumer (u2.d.e0.f): hands on to the served RxJava 2.
package u2.d.e0;

public interface f<T> extends io.reactivex.functions.Consumer<T> {
}
