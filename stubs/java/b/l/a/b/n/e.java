// Stand-in for the obfuscated Play services interface b.l.a.b.n.e (= com.google.android.gms.tasks.OnSuccessListener).
package b.l.a.b.n;

import com.google.android.gms.tasks.OnSuccessListener;

public interface e<TResult> extends OnSuccessListener<TResult> {
}
