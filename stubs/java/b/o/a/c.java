// Stand-in for Paris' generated style applier of CircularImageView (shrunk to b.o.a.c) and its StyleBuilder b_2: reads the civ_* attributes of a style and sets them on the view.
package b.o.a;

import android.content.res.TypedArray;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.Map;

public final class c extends b.c.a.h<CircularImageView, CircularImageView> {

    public c(CircularImageView view) {
        super(view, view);
    }

    @Override
    protected int[] attributes() {
        return app.R.styleable.CircularImageView;
    }

    @Override
    protected void processAttributes(TypedArray values) {
        if (values.hasValue(app.R.styleable.CircularImageView_civ_border_width)) {
            view.setBorderWidth(values.getDimension(app.R.styleable.CircularImageView_civ_border_width, view.getBorderWidth()));
        }
        if (values.hasValue(app.R.styleable.CircularImageView_civ_border_color)) {
            view.setBorderColor(values.getColor(app.R.styleable.CircularImageView_civ_border_color, view.getBorderColor()));
        }
        if (values.hasValue(app.R.styleable.CircularImageView_civ_circle_color)) {
            view.setCircleColor(values.getColor(app.R.styleable.CircularImageView_civ_circle_color, 0));
        }
        if (values.hasValue(app.R.styleable.CircularImageView_civ_shadow)) {
            view.setShadowEnable(values.getBoolean(app.R.styleable.CircularImageView_civ_shadow, false));
        }
        if (values.hasValue(app.R.styleable.CircularImageView_civ_shadow_radius)) {
            view.setShadowRadius(values.getFloat(app.R.styleable.CircularImageView_civ_shadow_radius, 0f));
        }
        if (values.hasValue(app.R.styleable.CircularImageView_civ_shadow_color)) {
            view.setShadowColor(values.getColor(app.R.styleable.CircularImageView_civ_shadow_color, 0));
        }
    }

    /** Values set in code, keyed by attribute id: a border width (dp) or colours. */
    void applyValues(Map<Integer, Object> values) {
        int[] attrs = attributes();
        for (Map.Entry<Integer, Object> entry : values.entrySet()) {
            int attr = entry.getKey();
            Object value = entry.getValue();
            if (attr == attrs[app.R.styleable.CircularImageView_civ_border_width]) {
                if (value instanceof b.c.a.j.b_2) {
                    view.setBorderWidth(((b.c.a.j.b_2) value).toPixels(view.getContext()));
                } else if (value instanceof Number) {
                    view.setBorderWidth(((Number) value).floatValue());
                }
            } else if (attr == attrs[app.R.styleable.CircularImageView_civ_border_color] && value instanceof Integer) {
                view.setBorderColor((Integer) value);
            } else if (attr == attrs[app.R.styleable.CircularImageView_civ_circle_color] && value instanceof Integer) {
                view.setCircleColor((Integer) value);
            }
        }
    }

    /** The StyleBuilder: a(styleRes) collects styles, a_4.a_4 values set in code, b() applies. */
    public static final class b_2 extends b.c.a.i {
        private final c applier;

        public b_2(c applier) {
            this.applier = applier;
        }

        @Override
        public void b() {
            for (int styleRes : a_4.styles) {
                applier.a(styleRes);
            }
            applier.applyValues(a_4.a_4);
        }
    }
}
