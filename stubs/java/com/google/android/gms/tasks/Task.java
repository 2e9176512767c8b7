// Stand-in for com.google.android.gms.tasks.Task (Play services tasks): a result that arrives later, its listeners
// run on the executor they were added with.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    /** Adds a success listener called on the main thread. */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(b.l.a.b.n.i.a, listener);
    }

    /** Adds a failure listener called on the main thread. */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(b.l.a.b.n.i.a, listener);
    }
}
