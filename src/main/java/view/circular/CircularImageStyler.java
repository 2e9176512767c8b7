/*
 * Copies CircularImageView styling from attribute data onto one wrapped view. The constructor
 * wraps the view in a CircularImageTarget for the superclass, and d supplies the
 * ResourceIds.CircularImageView id array. e walks the ResourceIds.CircularImageView_ indexes for
 * circle colors, border width and colors, and shadow settings, passing each value whose index n
 * accepts to the matching setter. Method c hands a style to a new r2.c.a built from field c, and f
 * applies no attribute.
 */
package view.circular;

import app.resources.ResourceIds;
import app.ui.slider.CircularImageTarget;
import app.res.h;
import b.c.a.l.e;
import app.style.f;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircularImageStyler extends h<CircularImageTarget, CircularImageView> {

    /**
     * B is the builder's own type and A the styled class, so Builder below fixes them to itself
     * and CircularImageStyler.
     */
    public static abstract class BaseBuilder<B extends BaseBuilder<B, A>, A extends h<?,?>>
            extends r2.c.a.a_2<B, A> {
        public BaseBuilder(final A target) {
            super(target);
        }
    }


    public static final class Builder extends BaseBuilder<Builder, CircularImageStyler> {
        public Builder(final CircularImageStyler target) {
            super(target);
        }
    }


    public CircularImageStyler(CircularImageView view) {
        super(new CircularImageTarget(view));
    }

    @Override
    public void c(e style) {
        // The new object takes this instance's a_4 before b receives the style, so both work with
        // the same a_4 value.
        h applier = new r2.c.a(c);
        applier.a_4 = a_4;
        applier.b(style);
    }

    @Override
    public int[] d() {
        return ResourceIds.CircularImageView;
    }

    /**
     * Checks each index with n and calls a setter only where n returns true, in a fixed order;
     * colors come from b, sizes from k, the shadow switch from a, and directions and gravity from
     * j.
     */
    @Override
    public void e(e style, f attributes) {
        c.getContext().getResources();
        int index;
        index = ResourceIds.CircularImageView_civ_circle_color;
        // Each setter reaches the view through b_4 cast to CircularImageTarget and its a cast to
        // CircularImageView; any other object there throws ClassCastException.
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setCircleColor(attributes.b(index));
        }

        index = ResourceIds.CircularImageView_civ_circle_color_start;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setCircleColorStart(attributes.b(index));
        }

        index = ResourceIds.CircularImageView_civ_circle_color_end;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setCircleColorEnd(attributes.b(index));
        }

        index = ResourceIds.CircularImageView_civ_circle_color_direction;
        // The int from j indexes the enum's values array, so it must lie between 0 and
        // values().length - 1, or an ArrayIndexOutOfBoundsException follows.
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setCircleColorDirection(CircularImageView.a.values()[attributes.j(index)]);
        }

        index = ResourceIds.CircularImageView_civ_border_width;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setBorderWidth(attributes.k(index));
        }

        index = ResourceIds.CircularImageView_civ_border_color;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setBorderColor(attributes.b(index));
        }

        index = ResourceIds.CircularImageView_civ_border_color_start;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setBorderColorStart(attributes.b(index));
        }

        index = ResourceIds.CircularImageView_civ_border_color_end;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setBorderColorEnd(attributes.b(index));
        }

        index = ResourceIds.CircularImageView_civ_border_color_direction;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setBorderColorDirection(CircularImageView.a.values()[attributes.j(index)]);
        }

        index = ResourceIds.CircularImageView_civ_shadow;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setShadowEnable(attributes.a(index));
        }

        index = ResourceIds.CircularImageView_civ_shadow_color;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setShadowColor(attributes.b(index));
        }

        index = ResourceIds.CircularImageView_civ_shadow_radius;
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setShadowRadius(attributes.k(index));
        }

        index = ResourceIds.CircularImageView_civ_shadow_gravity;
        // Gravity indexes CircularImageView.b_2 the same way, so its value has the same range
        // rule.
        if (attributes.n(index)) {
            ((CircularImageView) ((CircularImageTarget) this.b_4).a).setShadowGravity(CircularImageView.b_2.values()[attributes.j(index)]);
        }

    }

    @Override
    public void f(e style, f attributes) {
        c.getContext().getResources();
    }
}
