// Stand-in for the obfuscated com.bumptech.glide.load.resource.bitmap.BitmapTransformation (b.g.a.o.v.c.f): a served Glide 4.12 BitmapTransformation under the obfuscated member names.
package b.g.a.o.v.c;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public abstract class f extends BitmapTransformation implements b.g.a.o.r<Bitmap> {
    /** updateDiskCacheKey(digest). */
    public abstract void a(MessageDigest messageDigest);

    /** transform(pool, bitmap, outWidth, outHeight). */
    public abstract Bitmap c(b.g.a.o.t.b0.d pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return c(new b.g.a.o.t.b0.d(pool), toTransform, outWidth, outHeight);
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        a(messageDigest);
    }
}
