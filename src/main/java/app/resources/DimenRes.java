package app.resources;

// Dimension ids, as aapt gives them in R.
public final class DimenRes {
    public static final int avatar_circle_letter_image_size = R.dimen.avatar_circle_letter_image_size;
    public static final int avatar_circle_normal_radius = R.dimen.avatar_circle_normal_radius;
    public static final int avatar_circle_toolbar_size = R.dimen.avatar_circle_toolbar_size;
    public static final int avatar_time_limit_circle_size = R.dimen.avatar_time_limit_circle_size;
    public static final int device_marker_avatar_size = R.dimen.device_marker_avatar_size;
    public static final int device_marker_size = R.dimen.device_marker_size;
    public static final int dialog_height = R.dimen.dialog_height;
    public static final int dialog_width = R.dimen.dialog_width;
    public static final int explanation_view_description_side_margin = R.dimen.explanation_view_description_side_margin;
    public static final int explanation_view_description_top_margin = R.dimen.explanation_view_description_top_margin;
    public static final int explanation_view_skip_top_margin = R.dimen.explanation_view_skip_top_margin;
    public static final int explanation_view_title_side_margin = R.dimen.explanation_view_title_side_margin;
    public static final int explanation_view_title_top_margin = R.dimen.explanation_view_title_top_margin;
    public static final int history_profile_filter_avatar_letter_size = R.dimen.history_profile_filter_avatar_letter_size;
    public static final int history_profile_filter_avatar_size = R.dimen.history_profile_filter_avatar_size;
    public static final int location_marker_size = R.dimen.location_marker_size;
    public static final int rewards_divider_horizontal_padding = R.dimen.rewards_divider_horizontal_padding;
    public static final int safezone_cell_avatar_letter_size = R.dimen.safezone_cell_avatar_letter_size;
    public static final int safezone_cell_avatar_size = R.dimen.safezone_cell_avatar_size;
    public static final int text_body1 = R.dimen.text_body1;
    public static final int text_headline = R.dimen.text_headline;
    public static final int text_headline_large = R.dimen.text_headline_large;
    public static final int text_subcaption = R.dimen.text_subcaption;
    public static final int text_title = R.dimen.text_title;
    public static final int type_device_marker_size = R.dimen.type_device_marker_size;
    public static final int wearable_notification_background_height = R.dimen.wearable_notification_background_height;
    public static final int wearable_notification_background_width = R.dimen.wearable_notification_background_width;
}
