// Stand-in for the obfuscated com.bumptech.glide.request.BaseRequestOptions (b.g.a.s.a): keeps the options in a served Glide 4.12 RequestOptions.
package b.g.a.s;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("unchecked")
public abstract class a<T extends a<T>> implements Cloneable {
    /** The options, in the served form that served requests apply. */
    protected RequestOptions glideOptions = new RequestOptions();
    /** isLocked. */
    public boolean t;
    private boolean autoCloneEnabled;

    /** The served options these stand for. */
    public final RequestOptions served() {
        return glideOptions;
    }

    /** The instance to change: a copy when auto-clone is on; locked options refuse changes. */
    protected final T edit() {
        if (autoCloneEnabled) {
            return c_4();
        }
        if (t) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
        return (T) this;
    }

    protected final void mergeFrom(a<?> other) {
        glideOptions = glideOptions.apply(other.glideOptions);
    }

    /** apply(options). */
    public T a(a<?> other) {
        T self = edit();
        self.mergeFrom(other);
        return self;
    }

    /** autoClone(). */
    public T b() {
        if (t && !autoCloneEnabled) {
            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
        }
        autoCloneEnabled = true;
        return (T) p();
    }

    /** clone(): an unlocked copy. */
    public T c_4() {
        try {
            a<?> copy = (a<?>) super.clone();
            copy.glideOptions = glideOptions.clone();
            copy.t = false;
            copy.autoCloneEnabled = false;
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** decode(resourceClass). */
    public T f(Class<?> resourceClass) {
        T self = edit();
        self.glideOptions = self.glideOptions.decode(resourceClass);
        return self;
    }

    /** diskCacheStrategy(strategy). */
    public T g(DiskCacheStrategy strategy) {
        T self = edit();
        self.glideOptions = self.glideOptions.diskCacheStrategy(strategy);
        return self;
    }

    /** downsample(strategy). */
    public T h(DownsampleStrategy strategy) {
        T self = edit();
        self.glideOptions = self.glideOptions.downsample(strategy);
        return self;
    }

    /** error(resourceId). */
    public T i(int resourceId) {
        T self = edit();
        self.glideOptions = self.glideOptions.error(resourceId);
        return self;
    }

    /** error(drawable). */
    public T j(Drawable drawable) {
        T self = edit();
        self.glideOptions = self.glideOptions.error(drawable);
        return self;
    }

    /** fallback(resourceId). */
    public T k(int resourceId) {
        T self = edit();
        self.glideOptions = self.glideOptions.fallback(resourceId);
        return self;
    }

    /** fallback(drawable). */
    public T l(Drawable drawable) {
        T self = edit();
        self.glideOptions = self.glideOptions.fallback(drawable);
        return self;
    }

    /** fitCenter(). */
    public T m() {
        T self = edit();
        self.glideOptions = self.glideOptions.fitCenter();
        return self;
    }

    /** lock(). */
    public T p() {
        t = true;
        return (T) this;
    }

    /** optionalCenterCrop(). */
    public T q() {
        T self = edit();
        self.glideOptions = self.glideOptions.optionalCenterCrop();
        return self;
    }

    /** optionalCenterInside(). */
    public T r() {
        T self = edit();
        self.glideOptions = self.glideOptions.optionalCenterInside();
        return self;
    }

    /** optionalCircleCrop(). */
    public T s() {
        T self = edit();
        self.glideOptions = self.glideOptions.optionalCircleCrop();
        return self;
    }

    /** override(width, height). */
    public T u(int width, int height) {
        T self = edit();
        self.glideOptions = self.glideOptions.override(width, height);
        return self;
    }

    /** placeholder(resourceId). */
    public T v(int resourceId) {
        T self = edit();
        self.glideOptions = self.glideOptions.placeholder(resourceId);
        return self;
    }

    /** placeholder(drawable). */
    public T w(Drawable drawable) {
        T self = edit();
        self.glideOptions = self.glideOptions.placeholder(drawable);
        return self;
    }

    /** priority(priority). */
    public T x(Priority priority) {
        T self = edit();
        self.glideOptions = self.glideOptions.priority(priority);
        return self;
    }

    /** set(option, value). */
    public T z(Option option, Object value) {
        T self = edit();
        self.glideOptions = self.glideOptions.set(option, value);
        return self;
    }

    /** signature(key). */
    public T A(Key signature) {
        T self = edit();
        self.glideOptions = self.glideOptions.signature(signature);
        return self;
    }

    /** skipMemoryCache(skip). */
    public T B(boolean skip) {
        T self = edit();
        self.glideOptions = self.glideOptions.skipMemoryCache(skip);
        return self;
    }

    /** transform(transformation). */
    public T C(Transformation<Bitmap> transformation) {
        return D(transformation, true);
    }

    /** transform(transformation, isRequired). */
    public T D(Transformation<Bitmap> transformation, boolean isRequired) {
        T self = edit();
        self.glideOptions = isRequired ? self.glideOptions.transform(transformation)
                : self.glideOptions.optionalTransform(transformation);
        return self;
    }

    /** transform(downsampleStrategy, transformation). */
    public T E(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        T self = edit();
        self.glideOptions = self.glideOptions.downsample(strategy).transform(transformation);
        return self;
    }

    /** useAnimationPool(flag). */
    public T H(boolean flag) {
        T self = edit();
        self.glideOptions = self.glideOptions.useAnimationPool(flag);
        return self;
    }
}
