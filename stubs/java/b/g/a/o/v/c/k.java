// Stand-in for the obfuscated com.bumptech.glide.load.resource.bitmap.CircleCrop (b.g.a.o.v.c.k): the served Glide 4.12 CircleCrop.
package b.g.a.o.v.c;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class k extends CircleCrop implements b.g.a.o.r<Bitmap> {
}
