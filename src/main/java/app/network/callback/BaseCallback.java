package app.network.callback;

import android.content.Context;

import b.l.e.x.h;

import c3.d;
import c3.f;

public abstract class BaseCallback<T> implements f<T> {

    public final ErrorListener listener;

    /**
     * context must be non-null, since it is dereferenced here.
     */
    public BaseCallback(Context context, ErrorListener listener) {
        context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void a(d<T> call, Throwable t) {
        if (listener != null) {
            listener.onError(h.k0(t));
        }
    }

}
