// Stand-in for the obfuscated com.bumptech.glide.request.RequestListener (b.g.a.s.f): a served Glide 4.12 RequestListener under the obfuscated member names.
package b.g.a.s;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface f<R> extends RequestListener<R> {
    /** onLoadFailed(e, model, target, isFirstResource). */
    boolean g(GlideException e, Object model, b.g.a.s.j.i<R> target, boolean isFirstResource);

    /** onResourceReady(resource, model, target, dataSource, isFirstResource). */
    boolean i(R resource, Object model, b.g.a.s.j.i<R> target, b.g.a.o.a dataSource, boolean isFirstResource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return g(e, model, target instanceof b.g.a.s.j.i ? (b.g.a.s.j.i<R>) target : null, isFirstResource);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
            boolean isFirstResource) {
        return i(resource, model, target instanceof b.g.a.s.j.i ? (b.g.a.s.j.i<R>) target : null,
                b.g.a.o.a.of(dataSource), isFirstResource);
    }
}
