package app.resources;

// Styleable arrays and indexes, as aapt gives them in R.
public final class StyleableIds {
    public static final int[] CircularImageView = R.styleable.CircularImageView;
    public static final int CircularImageView_civ_border_width = R.styleable.CircularImageView_civ_border_width;
    public static final int[] TimePickerView = R.styleable.TimePickerView;
    public static final int TimePickerView_description = R.styleable.TimePickerView_description;
    public static final int TimePickerView_incrementInterval = R.styleable.TimePickerView_incrementInterval;
}
