// Stand-in for the obfuscated com.bumptech.glide.util.LruCache (b.g.a.u.g), as Glide's memory cache: the served Glide 4.12 keeps that cache private, so trimming it to nothing clears Glide's memory.
package b.g.a.u;

import com.bumptech.glide.Glide;

public class g {
    private final Glide glide;

    public g(Glide glide) {
        this.glide = glide;
    }

    /** trimToSize(size): only size 0 (clear) is asked for. */
    public void e(long size) {
        if (size <= 0) {
            glide.clearMemory();
        }
    }
}
