// Stand-in for the obfuscated io.reactivex.functions.BiFunction (u2.d.e0.c; apply is named a).
package u2.d.e0;

public interface c<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
    R a(T1 t1, T2 t2) throws Exception;

    @Override
    default R apply(T1 t1, T2 t2) throws Exception {
        return a(t1, t2);
    }
}
