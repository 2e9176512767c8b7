// Stand-in for Glide's ModelLoaderFactory under its shrunk name b.g.a.o.u.o: c(multiFactory) = build, a() = teardown;
// a served com.bumptech.glide.load.model.ModelLoaderFactory, so it can be appended to Glide's registry.
package b.g.a.o.u;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface o<M, D> extends ModelLoaderFactory<M, D> {
    n<M, D> c(r multiFactory);

    void a();

    @NonNull
    @Override
    default ModelLoader<M, D> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return c(new r(multiFactory));
    }

    @Override
    default void teardown() {
        a();
    }
}
