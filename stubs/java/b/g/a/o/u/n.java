// Stand-in for Glide's ModelLoader under its shrunk name b.g.a.o.u.n: the served com.bumptech.glide.load.model.ModelLoader.
package b.g.a.o.u;

import com.bumptech.glide.load.model.ModelLoader;

public interface n<M, D> extends ModelLoader<M, D> {
}
