// Stand-in for the obfuscated Play services class b.l.a.b.n.g (= com.google.android.gms.tasks.Task), with the short listener names.
package b.l.a.b.n;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public abstract class g<TResult> extends Task<TResult> {
    /** addOnCompleteListener. */
    public g<TResult> b(Executor executor, OnCompleteListener<TResult> listener) {
        addOnCompleteListener(executor, listener);
        return this;
    }

    /** addOnFailureListener, on the main thread. */
    public g<TResult> c(OnFailureListener listener) {
        addOnFailureListener(listener);
        return this;
    }

    /** addOnFailureListener. */
    public g<TResult> d(Executor executor, OnFailureListener listener) {
        addOnFailureListener(executor, listener);
        return this;
    }

    /** addOnSuccessListener, on the main thread. */
    public g<TResult> e(OnSuccessListener<? super TResult> listener) {
        addOnSuccessListener(listener);
        return this;
    }

    /** addOnSuccessListener. */
    public g<TResult> f(Executor executor, OnSuccessListener<? super TResult> listener) {
        addOnSuccessListener(executor, listener);
        return this;
    }
}
