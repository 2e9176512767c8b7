// Stand-in for the obfuscated com.bumptech.glide.RequestManager (b.g.a.j): hands on to the served Glide 4.12.
package b.g.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.RequestManager;

import java.io.File;

public class j {
    public final RequestManager real;

    public j(RequestManager real) {
        this.real = real;
    }

    /** asBitmap(). */
    public i<Bitmap> i() {
        return new i<>(real.asBitmap());
    }

    /** asFile(). */
    public i<File> o() {
        return new i<>(real.asFile());
    }

    /** clear(view). */
    public void p(View view) {
        real.clear(view);
    }

    /** load(drawable). */
    public i<Drawable> r(Drawable drawable) {
        return new i<>(real.load(drawable));
    }

    /** load(uri). */
    public i<Drawable> s(Uri uri) {
        return new i<>(real.load(uri));
    }

    /** load(resource id). */
    public i<Drawable> t(Integer resourceId) {
        return new i<>(real.load(resourceId));
    }

    /** load(string). */
    public i<Drawable> u(String model) {
        return new i<>(real.load(model));
    }

    public i<Drawable> load(Object model) {
        return new i<>(real.load(model));
    }

    public void clear(View view) {
        real.clear(view);
    }
}
