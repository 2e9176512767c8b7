// Stand-in for the obfuscated com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool (b.g.a.o.t.b0.b): wraps the served Glide 4.12 pool.
package b.g.a.o.t.b0;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class b {
    public final ArrayPool real;

    public b(ArrayPool real) {
        this.real = real;
    }

    /** clearMemory(). */
    public void b() {
        real.clearMemory();
    }
}
