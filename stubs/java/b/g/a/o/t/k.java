// Stand-in for the obfuscated com.bumptech.glide.load.engine.DiskCacheStrategy (b.g.a.o.t.k): names a served Glide 4.12 strategy.
package b.g.a.o.t;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k {
    /** NONE. */
    public static final k a_4 = new k(DiskCacheStrategy.NONE);

    public final DiskCacheStrategy real;

    private k(DiskCacheStrategy real) {
        this.real = real;
    }
}
