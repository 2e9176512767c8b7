// Stand-in for the obfuscated com.bumptech.glide.RequestBuilder (b.g.a.i): collects model, options and listeners, then hands the request to a served Glide 4.12 RequestBuilder.
package b.g.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class i<TranscodeType> extends b.g.a.s.a<i<TranscodeType>> {
    protected final Glide glide;
    protected final j requestManager;
    protected final Class<TranscodeType> transcodeClass;
    protected final Context context;
    /** model. */
    public Object F;
    /** requestListeners. */
    public List<RequestListener<TranscodeType>> G;
    /** isModelSet. */
    public boolean I;

    public i(Glide glide, j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    /** The served request builder for what has been set here. */
    public RequestBuilder<TranscodeType> servedRequest() {
        RequestBuilder<TranscodeType> builder = requestManager.as(transcodeClass).apply(glideOptions);
        if (I) {
            if (F instanceof Bitmap) {
                builder = builder.load((Bitmap) F);
            } else if (F instanceof Drawable) {
                builder = builder.load((Drawable) F);
            } else if (F instanceof Uri) {
                builder = builder.load((Uri) F);
            } else if (F instanceof Integer) {
                builder = builder.load((Integer) F);
            } else if (F instanceof File) {
                builder = builder.load((File) F);
            } else if (F instanceof String) {
                builder = builder.load((String) F);
            } else {
                builder = builder.load(F);
            }
        }
        if (G != null) {
            for (RequestListener<TranscodeType> listener : G) {
                builder = builder.addListener(listener);
            }
        }
        return builder;
    }

    /** addListener(listener). */
    public i<TranscodeType> I(RequestListener<TranscodeType> listener) {
        if (listener != null) {
            if (G == null) {
                G = new ArrayList<>();
            }
            G.add(listener);
        }
        return this;
    }

    /** apply(options). */
    public i<TranscodeType> J_2(b.g.a.s.a<?> options) {
        mergeFrom(options);
        return this;
    }

    /** into(target). */
    public <Y extends Target<TranscodeType>> Y M(Y target) {
        return servedRequest().into(target);
    }

    /** into(imageView). */
    public ViewTarget<ImageView, TranscodeType> O(ImageView view) {
        return servedRequest().into(view);
    }

    /** listener(listener): replaces the listeners. */
    public i<TranscodeType> P(RequestListener<TranscodeType> listener) {
        G = null;
        return I(listener);
    }

    /** load(drawable): drawables are not cached on disk. */
    public i<TranscodeType> Q(Drawable drawable) {
        return model(drawable).J_2(b.g.a.s.g.J(DiskCacheStrategy.NONE));
    }

    /** load(uri). */
    public i<TranscodeType> S(Uri uri) {
        return model(uri);
    }

    /** load(resourceId). */
    public i<TranscodeType> T(Integer resourceId) {
        return model(resourceId);
    }

    /** load(model). */
    public i<TranscodeType> U(Object model) {
        return model(model);
    }

    /** load(string). */
    public i<TranscodeType> V(String string) {
        return model(string);
    }

    /** submit(). */
    public FutureTarget<TranscodeType> X() {
        return servedRequest().submit();
    }

    /** submit(width, height). */
    public FutureTarget<TranscodeType> Y(int width, int height) {
        return servedRequest().submit(width, height);
    }

    @Override
    public i<TranscodeType> c_4() {
        i<TranscodeType> copy = super.c_4();
        if (G != null) {
            copy.G = new ArrayList<>(G);
        }
        return copy;
    }

    private i<TranscodeType> model(Object model) {
        F = model;
        I = true;
        return this;
    }
}
