// Paris' generated style applier for the Toolbar proxy app.ui.slider.ToolbarTarget (annotation-processor output, shrunk to s2.b.q.v0):
// passes a toolbar style's background and icon tint to the proxy.
package s2.b.q;

import android.content.res.TypedArray;

import androidx.appcompat.widget.Toolbar;

import app.ui.slider.ToolbarTarget;

public final class v0 extends b.c.a.h<ToolbarTarget, Toolbar> {
    private static final int[] ATTRS = {android.R.attr.background, android.R.attr.colorControlNormal}; // sorted by id

    public v0(Toolbar toolbar) {
        super(new ToolbarTarget(toolbar), toolbar);
    }

    @Override
    protected int[] attributes() {
        return ATTRS;
    }

    @Override
    protected void processAttributes(TypedArray values) {
        if (values.hasValue(0)) {
            b_4.setBackground(values.getDrawable(0));
        }
        if (values.hasValue(1)) {
            b_4.setColorRes(values.getResourceId(1, b_4.colorRes));
        }
    }
}
