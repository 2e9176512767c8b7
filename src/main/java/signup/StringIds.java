package signup;

/**
 * String IDs to be used in the app.
 */
public final class StringIds {

    /**
     * Each constant equals the StringRes id of the same name, so these values are resource ids,
     * not text. Resolve them through a Context before showing or logging them.
     */
    public static final int app_name = app.sdk.res.StringRes.app_name;
    public static final int bad_dat_token = app.sdk.res.StringRes.bad_dat_token;
    public static final int bad_oauth_params = app.sdk.res.StringRes.bad_oauth_params;
    public static final int btn_ok = app.sdk.res.StringRes.btn_ok;
    public static final int channel_description = app.sdk.res.StringRes.channel_description;
    public static final int channel_name = app.sdk.res.StringRes.channel_name;
    public static final int context_should_not_be_null = app.sdk.res.StringRes.context_should_not_be_null;
    public static final int no_network_notice = app.sdk.res.StringRes.no_network_notice;
    public static final int no_session_initialized = app.sdk.res.StringRes.no_session_initialized;
    public static final int null_context = app.sdk.res.StringRes.null_context;
    public static final int pop_token_error = app.sdk.res.StringRes.pop_token_error;
    public static final int private_key_mandatory = app.sdk.res.StringRes.private_key_mandatory;
    public static final int session_expired_invalid = app.sdk.res.StringRes.session_expired_invalid;
    public static final int title_welcome = app.sdk.res.StringRes.title_welcome;
    public static final int unknown_exception = app.sdk.res.StringRes.unknown_exception;
}
