// Stand-in for the obfuscated io.reactivex.SingleOnSubscribe (u2.d.z: subscribe is named a).
package u2.d;

public interface z<T> {
    void a(x<T> emitter) throws Exception;
}
