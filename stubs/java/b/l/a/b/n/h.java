// Stand-in for the obfuscated Play services class b.l.a.b.n.h (= com.google.android.gms.tasks.TaskCompletionSource): a is its task.
package b.l.a.b.n;

public class h<TResult> {
    public final d0<TResult> a = new d0<>();
}
