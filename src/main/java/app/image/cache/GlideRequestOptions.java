/*
 * Final subclass of b.g.a.s.g whose overrides call the base method and cast the result to
 * GlideRequestOptions, so that chained calls keep this type. The cast is checked at run time.
 * applyOptions is the entry point GlideRequestManager.x uses to copy other options into a new
 * instance. clone and c_4 both copy through super.c_4, while C and p do their work without calling
 * the base method.
 */
package app.image.cache;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request options whose chained option calls keep returning this type.
 */
public final class GlideRequestOptions extends b.g.a.s.g implements Cloneable {

	public GlideRequestOptions applyOptions(b.g.a.s.a<?> options) {
		// Makes the same super.a call as the a override below, but exposes the narrower return
		// type so callers need no cast.
		return (GlideRequestOptions) super.a(options);
	}

	@Override
	public b.g.a.s.g c_4() {
		return (GlideRequestOptions) super.c_4();
	}

	@Override
	public Object clone() {
		// Calls super.c_4 directly rather than the override, which gives the same
		// GlideRequestOptions result.
		return (GlideRequestOptions) super.c_4();
	}

	@Override
	public b.g.a.s.g a(b.g.a.s.a requestOptions) {
		return (GlideRequestOptions) super.a(requestOptions);
	}

	@Override
	public b.g.a.s.g b() {
		return (GlideRequestOptions) super.b();
	}

	@Override
	public b.g.a.s.g H(boolean locked) {
		return (GlideRequestOptions) super.H(locked);
	}

	@Override
	public b.g.a.s.g m() {
		return (GlideRequestOptions) super.m();
	}

	@Override
	public b.g.a.s.g h(DownsampleStrategy strategy) {
		return (GlideRequestOptions) super.h(strategy);
	}

	@Override
	public b.g.a.s.g q() {
		return (GlideRequestOptions) super.q();
	}

	@Override
	public b.g.a.s.g r() {
		return (GlideRequestOptions) super.r();
	}

	@Override
	public b.g.a.s.g s() {
		return (GlideRequestOptions) super.s();
	}

	@Override
	public b.g.a.s.g A(Key required) {
		return (GlideRequestOptions) super.A(required);
	}

	@Override
	public b.g.a.s.g i(int id) {
		return (GlideRequestOptions) super.i(id);
	}

	@Override
	public b.g.a.s.g j(Drawable drawable) {
		return (GlideRequestOptions) super.j(drawable);
	}

	@Override
	public b.g.a.s.g k(int id) {
		return (GlideRequestOptions) super.k(id);
	}

	@Override
	public b.g.a.s.g l(Drawable drawable) {
		return (GlideRequestOptions) super.l(drawable);
	}

	@Override
	public b.g.a.s.g v(int value) {
		return (GlideRequestOptions) super.v(value);
	}

	@Override
	public b.g.a.s.g w(Drawable drawable) {
		return (GlideRequestOptions) super.w(drawable);
	}

	@Override
	public b.g.a.s.g C(Transformation strategy) {
		// Passes true to D in place of calling super.C. GlideRequestBuilder.C makes the same call.
		return (GlideRequestOptions) D(strategy, true);
	}

	@Override
	public b.g.a.s.g B(boolean trimMemory) {
		return (GlideRequestOptions) super.B(trimMemory);
	}

	@Override
	public b.g.a.s.g f(Class costForStrategy) {
		return (GlideRequestOptions) super.f(costForStrategy);
	}

	@Override
	public b.g.a.s.g g(DiskCacheStrategy strategy) {
		return (GlideRequestOptions) super.g(strategy);
	}

	@Override
	public b.g.a.s.g u(int width, int height) {
		return (GlideRequestOptions) super.u(width, height);
	}

	@Override
	public b.g.a.s.g x(Priority priority) {
		return (GlideRequestOptions) super.x(priority);
	}

	@Override
	public b.g.a.s.g z(Option option, Object value) {
		return (GlideRequestOptions) super.z(option, value);
	}

	@Override
	public b.g.a.s.g p() {
		// Sets t and returns this without calling the base method, so the caller gets back this
		// same instance rather than a copy.
		t = true;
		return this;
	}
}
