// Stand-in for the obfuscated io.reactivex.ObservableOnSubscribe (u2.d.r: subscribe is named a).
package u2.d;

public interface r<T> {
    void a(q<T> emitter) throws Exception;
}
