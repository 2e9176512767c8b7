package app.resources;

// Styleable arrays and indexes, as aapt gives them in R.
public final class StyleableIds {
    public static final int[] CircularImageView = R.styleable.CircularImageView;
    public static final int CircularImageView_civ_border_width = R.styleable.CircularImageView_civ_border_width;
}
