// Stand-in for the obfuscated com.bumptech.glide.util.ViewPreloadSizeProvider (b.g.a.u.k): wraps the served Glide 4.12 one.
package b.g.a.u;

import com.bumptech.glide.util.ViewPreloadSizeProvider;

public class k<T> {
    public final ViewPreloadSizeProvider<T> real = new ViewPreloadSizeProvider<>();
}
