/*
 * Subclasses j so that the requests it starts are GlideRequestBuilder instances and the options
 * passed to x always reach super as GlideRequestOptions. g constructs the builder. The typed
 * helpers r, s, t and u each start from n and set the model on the result.
 */
package app.image.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.g.a.i;
import b.g.a.j;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Manages requests.
 */
public class GlideRequestManager extends j {
	public GlideRequestManager(
			Glide 	glide
			, Lifecycle lifecycle
			, RequestManagerTreeNode requestManagerTreeNode
			, Context context
	) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}

	/**
	 * Wraps options that are not {@link GlideRequestOptions} before applying them.
	 *
	 * @param requestOptions
	 */
	@Override
	public void x(b.g.a.s.g requestOptions) {
		if (requestOptions instanceof GlideRequestOptions) {
			super.x(requestOptions);
		} else {
			// Any other options are copied into a fresh GlideRequestOptions through applyOptions,
			// so super.x only ever receives that type.
			super.x(new GlideRequestOptions().applyOptions(requestOptions));
		}
	}

	@Override
	public i g(Class resourceClass) {
		return new GlideRequestBuilder<>(a_4, this, resourceClass, b_4);
	}

	@Override
	public i i() {
		return (GlideRequestBuilder) super.i();
	}

	@Override
	public i n() {
		return (GlideRequestBuilder) super.n();
	}

	@Override
	public i o() {
		return (GlideRequestBuilder) super.o();
	}

	@Override
	public i r(Drawable model) {
		return (GlideRequestBuilder) n().Q(model);
	}

	@Override
	public i s(Uri model) {
		i request = n();
		// S returns this, so returning request rather than the call's result gives the same
		// object. u does the same with V.
		request.S(model);
		return (GlideRequestBuilder) request;
	}

	@Override
	public i t(Integer model) {
		return (GlideRequestBuilder) n().T(model);
	}

	@Override
	public i u(String model) {
		i request = n();
		request.V(model);
		return (GlideRequestBuilder) request;
	}
}
