// Stand-in for Glide's MultiModelLoaderFactory under its shrunk name b.g.a.o.u.r: c(model, data) = build, handing on to
// the served com.bumptech.glide.load.model.MultiModelLoaderFactory.
package b.g.a.o.u;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class r {
    public final MultiModelLoaderFactory a;

    public r(MultiModelLoaderFactory factory) {
        this.a = factory;
    }

    public <M, D> n<M, D> c(Class<M> modelClass, Class<D> dataClass) {
        final ModelLoader<M, D> loader = a.build(modelClass, dataClass);
        return new n<M, D>() {
            @Override
            public LoadData<D> buildLoadData(@NonNull M model, int width, int height, @NonNull Options options) {
                return loader.buildLoadData(model, width, height, options);
            }

            @Override
            public boolean handles(@NonNull M model) {
                return loader.handles(model);
            }
        };
    }
}
