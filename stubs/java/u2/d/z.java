// Stand-in for the obfuscated io.reactivex.SingleOnSubscribe (u2.d.z: subscribe is named a); also a served SingleOnSubscribe.
package u2.d;

public interface z<T> extends io.reactivex.SingleOnSubscribe<T> {
    void a(x<T> emitter) throws Exception;

    @Override
    default void subscribe(io.reactivex.SingleEmitter<T> emitter) throws Exception {
        a(new u2.d.f0.e.f.a.a_2<>(emitter));
    }
}
