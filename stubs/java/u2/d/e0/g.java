// Stand-in for the obfuscated io.reactivex.functions.Function3 (u2.d.e0.g; apply is named a).
package u2.d.e0;

public interface g<T1, T2, T3, R> extends io.reactivex.functions.Function3<T1, T2, T3, R> {
    R a(T1 t1, T2 t2, T3 t3) throws Exception;

    @Override
    default R apply(T1 t1, T2 t2, T3 t3) throws Exception {
        return a(t1, t2, t3);
    }
}
