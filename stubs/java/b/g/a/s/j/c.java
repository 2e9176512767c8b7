// Stand-in for the obfuscated com.bumptech.glide.request.target.CustomTarget (b.g.a.s.j.c): a served Glide 4.12 CustomTarget under the obfuscated member names.
package b.g.a.s.j;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c<T> extends CustomTarget<T> implements i<T> {
    /** onResourceReady(resource, transition); no caller reads the transition, so none is handed on. */
    public abstract void d(T resource, b.g.a.s.k.b_2<? super T> transition);

    /** onLoadCleared(placeholder). */
    public abstract void l(Drawable placeholder);

    @Override
    public final void onResourceReady(T resource, Transition<? super T> transition) {
        d(resource, null);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        l(placeholder);
    }
}
