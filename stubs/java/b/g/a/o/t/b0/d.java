// Stand-in for the obfuscated com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (b.g.a.o.t.b0.d): wraps the served Glide 4.12 pool.
package b.g.a.o.t.b0;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class d {
    public final BitmapPool real;

    public d(BitmapPool real) {
        this.real = real;
    }

    /** clearMemory(). */
    public void b() {
        real.clearMemory();
    }
}
