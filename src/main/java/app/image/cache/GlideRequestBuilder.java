package app.image.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.g.a.i;
import b.g.a.j;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls keep returning this type.
 */
public class GlideRequestBuilder<TranscodeType> extends i<TranscodeType> implements Cloneable {

	public GlideRequestBuilder(Glide glide, j requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public GlideRequestBuilder<TranscodeType> c_4() {
		// The cast makes the copy from super.c_4 come back as a GlideRequestBuilder, and clone
		// relies on this to return this type too.
		return (GlideRequestBuilder) super.c_4();
	}

	@Override
	public Object clone() {
		return c_4();
	}

	@Override
	public i U(Object model) {
		F = model;
		I = true;
		return this;
	}

	@Override
	public i V(String string) {
		F = string;
		I = true;
		return this;
	}

	@Override
	public i J_2(b.g.a.s.a requestOptions) {
		return (GlideRequestBuilder) super.J_2(requestOptions);
	}

	@Override
	public i a(b.g.a.s.a requestOptions) {
		return (GlideRequestBuilder) super.J_2(requestOptions);
	}

	@Override
	public i b() {
		return (GlideRequestBuilder) super.b();
	}

	@Override
	public i H(boolean locked) {
		return (GlideRequestBuilder) super.H(locked);
	}

	@Override
	public i m() {
		return (GlideRequestBuilder) super.m();
	}

	@Override
	public i h(DownsampleStrategy strategy) {
		return (GlideRequestBuilder) super.h(strategy);
	}

	@Override
	public i q() {
		return (GlideRequestBuilder) super.q();
	}

	@Override
	public i r() {
		return (GlideRequestBuilder) super.r();
	}

	@Override
	public i s() {
		return (GlideRequestBuilder) super.s();
	}

	@Override
	public i A(Key required) {
		return (GlideRequestBuilder) super.A(required);
	}

	@Override
	public i i(int id) {
		return (GlideRequestBuilder) super.i(id);
	}

	@Override
	public i j(Drawable drawable) {
		return (GlideRequestBuilder) super.j(drawable);
	}

	@Override
	public i k(int id) {
		return (GlideRequestBuilder) super.k(id);
	}

	@Override
	public i l(Drawable drawable) {
		return (GlideRequestBuilder) super.l(drawable);
	}

	@Override
	public i v(int value) {
		return (GlideRequestBuilder) super.v(value);
	}

	@Override
	public i w(Drawable drawable) {
		return (GlideRequestBuilder) super.w(drawable);
	}

	@Override
	public i C(Transformation strategy) {
		// Goes to D with true instead of calling super.C, then casts whatever D returns.
		return (GlideRequestBuilder) D(strategy, true);
	}

	@Override
	public i B(boolean trimMemory) {
		return (GlideRequestBuilder) super.B(trimMemory);
	}

	@Override
	public i f(Class costForStrategy) {
		return (GlideRequestBuilder) super.f(costForStrategy);
	}

	@Override
	public i g(DiskCacheStrategy strategy) {
		return (GlideRequestBuilder) super.g(strategy);
	}

	@Override
	public i u(int width, int height) {
		return (GlideRequestBuilder) super.u(width, height);
	}

	@Override
	public i z(Option option, Object value) {
		return (GlideRequestBuilder) super.z(option, value);
	}

	@Override
	public i x(Priority priority) {
		return (GlideRequestBuilder) super.x(priority);
	}

	/**
	 * Replaces any listeners already added to this builder with the given one.
	 */
	@Override
	public i P(RequestListener requestListener) {
		G = null;
		return I(requestListener);
	}

	@Override
	public i I(RequestListener requestListener) {
		super.I(requestListener);
		return this;
	}

	@Override
	public i Q(Drawable placeholder) {
		// The drawable becomes the model. J(DiskCacheStrategy.NONE) is then applied through J_2, so unlike U, V and
		// S this also changes the options.
		F = placeholder;
		I = true;
		// J_2 is the override above, so the result is cast in both places and stays a
		// GlideRequestBuilder for callers such as GlideRequestManager.r.
		return (GlideRequestBuilder) J_2(b.g.a.s.g.J(DiskCacheStrategy.NONE));
	}

	@Override
	public i S(Uri url) {
		F = url;
		I = true;
		return this;
	}

	@Override
	public i T(Integer integer) {
		// Unlike U, V and S, T calls the base method and casts what it returns, so
		// GlideRequestManager.t depends on that result.
		return (GlideRequestBuilder) super.T(integer);
	}
}
