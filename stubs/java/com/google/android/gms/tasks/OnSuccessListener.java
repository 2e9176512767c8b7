// Stand-in for com.google.android.gms.tasks.OnSuccessListener (Play services tasks; the app's callers use it with obfuscated names).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
