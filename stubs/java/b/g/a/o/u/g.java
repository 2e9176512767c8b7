// Stand-in for Glide's GlideUrl under its shrunk name b.g.a.o.u.g: the served com.bumptech.glide.load.model.GlideUrl.
package b.g.a.o.u;

import com.bumptech.glide.load.model.GlideUrl;

public class g extends GlideUrl {
    public g(String url) {
        super(url);
    }
}
