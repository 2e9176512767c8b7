// Stand-in for the obfuscated com.bumptech.glide.request.RequestOptions (b.g.a.s.g): options held in a served Glide 4.12 RequestOptions.
package b.g.a.s;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class g extends a<g> {
    /** The shared circle-crop options that callers build once and reuse. */
    public static g C;

    /** bitmapTransform(transformation). */
    public static g I(Transformation<Bitmap> transformation) {
        return new g().C(transformation);
    }

    /** diskCacheStrategyOf(strategy). */
    public static g J(DiskCacheStrategy strategy) {
        return new g().g(strategy);
    }

    /** circleCropTransform(). */
    public static g K() {
        g options = new g();
        options.glideOptions = options.glideOptions.circleCrop();
        return options;
    }

    /** overrideOf(width, height). */
    public static g L(int width, int height) {
        return new g().u(width, height);
    }

    /** signatureOf(key). */
    public static g M(Key key) {
        return new g().A(key);
    }
}
