// Stand-in for the obfuscated com.bumptech.glide.RequestManager (b.g.a.j): a served Glide 4.12 RequestManager with the obfuscated members that build b.g.a.i requests.
package b.g.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

public class j extends RequestManager {
    /** The options asBitmap() applies. */
    private static final b.g.a.s.g DECODE_TYPE_BITMAP = new b.g.a.s.g().f(Bitmap.class).p();
    /** The options asFile() applies. */
    private static final b.g.a.s.g DOWNLOAD_ONLY = new b.g.a.s.g().B(true).p();

    /** glide. */
    public final Glide a_4;
    /** context. */
    public final Context b_4;

    public j(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.a_4 = glide;
        this.b_4 = context;
    }

    /** as(resourceClass). */
    public <ResourceType> i<ResourceType> g(Class<ResourceType> resourceClass) {
        return new i<>(a_4, this, resourceClass, b_4);
    }

    /** asBitmap(). */
    public i<Bitmap> i() {
        return g(Bitmap.class).J_2(DECODE_TYPE_BITMAP);
    }

    /** asDrawable(). */
    public i<Drawable> n() {
        return g(Drawable.class);
    }

    /** asFile(). */
    public i<File> o() {
        return g(File.class).J_2(DOWNLOAD_ONLY);
    }

    /** clear(view). */
    public void p(View view) {
        clear(view);
    }

    /** load(drawable). */
    public i<Drawable> r(Drawable drawable) {
        return n().Q(drawable);
    }

    /** load(uri). */
    public i<Drawable> s(Uri uri) {
        return n().S(uri);
    }

    /** load(resourceId). */
    public i<Drawable> t(Integer resourceId) {
        return n().T(resourceId);
    }

    /** load(string). */
    public i<Drawable> u(String string) {
        return n().V(string);
    }

    /** setRequestOptions(options). */
    public void x(b.g.a.s.g options) {
        setRequestOptions(options.c_4().served());
    }
}
