// Stand-in for the obfuscated com.bumptech.glide.ListPreloader (b.g.a.f): only its PreloadModelProvider (a) is named; b.g.a.n.b.b_2 hands the preloading on to the served Glide 4.12.
package b.g.a;

import java.util.List;

public final class f {
    private f() {
    }

    /** PreloadModelProvider: the items and b.g.a.i requests to preload. */
    public interface a<U> {
        /** getPreloadItems(position). */
        List<U> i(int position);

        /** getPreloadRequestBuilder(item). */
        b.g.a.i<?> j(U item);
    }
}
