// Stand-in for Paris' StyleApplier (com.airbnb.paris, shrunk to b.c.a.h): holds the proxy (b_4) and the view it styles; a(styleRes) reads the style's attributes through the proxy.
package b.c.a;

import android.content.res.TypedArray;
import android.view.View;

public abstract class h<P, V extends View> {
    /** The proxy that receives the style's attributes. */
    public final P b_4;
    /** The styled view. */
    public final V view;

    protected h(P proxy, V view) {
        this.b_4 = proxy;
        this.view = view;
    }

    /** The attributes this applier reads, sorted by id (as obtainStyledAttributes needs). */
    protected abstract int[] attributes();

    /** Hands the style's attribute values to the proxy. */
    protected abstract void processAttributes(TypedArray values);

    /** apply(styleRes) */
    public void a(int styleRes) {
        TypedArray values = view.getContext().obtainStyledAttributes(styleRes, attributes());
        try {
            processAttributes(values);
        } finally {
            values.recycle();
        }
    }
}
