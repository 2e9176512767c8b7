// Stand-in for the obfuscated com.bumptech.glide.RequestBuilder (b.g.a.i): hands on to the served Glide 4.12.
package b.g.a;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class i<T> {
    public final RequestBuilder<T> real;

    public i(RequestBuilder<T> real) {
        this.real = real;
    }

    /** listener(listener). */
    public i<T> B(RequestListener<T> listener) {
        return new i<>(real.listener(listener));
    }

    /** apply(options). */
    public i<T> J_2(b.g.a.s.g options) {
        return new i<>(real.apply(options.real));
    }

    /** into(target). */
    public <Y extends Target<T>> Y M(Y target) {
        return real.into(target);
    }

    /** into(imageView). */
    public void O(ImageView view) {
        real.into(view);
    }

    /** load(uri). */
    public i<T> S(Uri uri) {
        return new i<>(real.load(uri));
    }

    /** override(size). */
    public i<T> T(int size) {
        return new i<>(real.override(size));
    }

    /** load(model). */
    public i<T> V(Object model) {
        return new i<>(real.load(model));
    }

    /** submit(). */
    public b.g.a.s.b_2<T> X() {
        return new b.g.a.s.b_2<>(real.submit());
    }

    /** clone(). */
    public i<T> c_4() {
        return new i<>(real.clone());
    }
}
