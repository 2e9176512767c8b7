// Stand-in for the obfuscated com.bumptech.glide.request.RequestOptions (b.g.a.s.g): hands on to the served Glide 4.12.
package b.g.a.s;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class g {
    public final RequestOptions real;

    public g() {
        this(new RequestOptions());
    }

    public g(RequestOptions real) {
        this.real = real;
    }

    /** bitmapTransform(transformation). */
    public static g I(Transformation<Bitmap> transformation) {
        return new g(RequestOptions.bitmapTransform(transformation));
    }

    /** diskCacheStrategyOf(strategy). */
    public static g J(DiskCacheStrategy strategy) {
        return new g(RequestOptions.diskCacheStrategyOf(strategy));
    }

    /** circleCropTransform(). */
    public static g K() {
        return new g(RequestOptions.circleCropTransform());
    }

    /** overrideOf(width, height). */
    public static g L(int width, int height) {
        return new g(RequestOptions.overrideOf(width, height));
    }

    /** signatureOf(key). */
    public static g M(Key key) {
        return new g(RequestOptions.signatureOf(key));
    }
}
