// Stand-in for the obfuscated io.reactivex.functions.Action (u2.d.e0.a): hands on to the served RxJava 2.
package u2.d.e0;

public interface a extends io.reactivex.functions.Action {
}
