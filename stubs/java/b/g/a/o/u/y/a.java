// Stand-in for Glide's BaseGlideUrlLoader under its shrunk name b.g.a.o.u.y.a: built over the loader for b.g.a.o.u.g
// (GlideUrl) data; a(model) = handles. The served com.bumptech.glide.load.model.stream.BaseGlideUrlLoader.
package b.g.a.o.u.y;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public abstract class a<M> extends BaseGlideUrlLoader<M> implements b.g.a.o.u.n<M, InputStream> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected a(b.g.a.o.u.n<b.g.a.o.u.g, InputStream> concreteLoader) {
        super((ModelLoader<GlideUrl, InputStream>) (ModelLoader) concreteLoader);
    }

    public abstract boolean a(M model);

    @Override
    public boolean handles(@NonNull M model) {
        return a(model);
    }
}
