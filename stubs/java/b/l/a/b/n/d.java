// Stand-in for the obfuscated Play services interface b.l.a.b.n.d (= com.google.android.gms.tasks.OnFailureListener).
package b.l.a.b.n;

import com.google.android.gms.tasks.OnFailureListener;

public interface d extends OnFailureListener {
}
