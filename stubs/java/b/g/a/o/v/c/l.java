// Stand-in for the obfuscated com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (b.g.a.o.v.c.l): names a served Glide 4.12 strategy.
package b.g.a.o.v.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class l {
    /** CENTER_OUTSIDE. */
    public static final l b_4 = new l(DownsampleStrategy.CENTER_OUTSIDE);

    public final DownsampleStrategy real;

    private l(DownsampleStrategy real) {
        this.real = real;
    }
}
