package app.ui.slider;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

/**
 * Paris style proxy of a Toolbar: takes a toolbar style's background and keeps its icon tint
 * colour resource (colorRes) for the drawer toggle that ToolbarBuilder sets up.
 */
public class ToolbarTarget {
    public final Toolbar toolbar;
    /** The tint colour resource; white until a style sets one. */
    public int colorRes = android.R.color.white;

    public ToolbarTarget(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setBackground(Drawable background) {
        toolbar.setBackground(background);
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }
}
