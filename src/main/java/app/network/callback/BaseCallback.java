/*
 * Retrofit Callback base that leaves onResponse to subclasses. On a call failure, it passes the
 * ErrorType that h.k0 returns for the throwable to the listener, and does nothing when the
 * listener is null.
 */
package app.network.callback;

import android.content.Context;

import b.l.e.x.h;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class BaseCallback<T> implements Callback<T> {

    public final ErrorListener listener;

    public BaseCallback(Context context, ErrorListener listener) {
        context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (listener != null) {
            listener.onError(h.k0(t));
        }
    }

}
