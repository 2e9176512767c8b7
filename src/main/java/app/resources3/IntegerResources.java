/*
 * Exposes integer resource identifiers by name; OkHttpClientProvider reads http_timeout_in_seconds
 * through this class.
 */
package app.resources3;

public final class IntegerResources {

    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;

    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;

    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;

    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;

    public static final int google_play_services_version = R.integer.google_play_services_version;

    /**
     * The stored value is read as seconds. For example, 15 yields 15000 ms for each of the
     * connect, read and write timeouts.
     */
    public static final int http_timeout_in_seconds = R.integer.http_timeout_in_seconds;

    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;

}
