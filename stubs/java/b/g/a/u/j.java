// Stand-in for the obfuscated com.bumptech.glide.util.Util (b.g.a.u.j): hands on to the served Glide 4.12 Util.
package b.g.a.u;

import com.bumptech.glide.util.Util;

public final class j {
    private j() {
    }

    /** assertMainThread(). */
    public static void a() {
        Util.assertMainThread();
    }
}
