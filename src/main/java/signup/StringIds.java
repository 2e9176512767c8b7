/*
 * Re-exports string resource ids from the shared resource class, so code in this package can refer
 * to them by the same names without importing that class.
 */
package signup;

/**
 * String IDs to be used in the app.
 */
public final class StringIds {

    /**
     * Each field copies the matching field of the same name, so renaming or removing a source
     * field breaks compilation here.
     */
    public static final int app_name = app.asdk.res.StringIds.app_name;
    /**
     * The token, OAuth, session, context and key messages below are the error texts for sign-up
     * failures.
     */
    public static final int bad_dat_token = app.asdk.res.StringIds.bad_dat_token;
    public static final int bad_oauth_params = app.asdk.res.StringIds.bad_oauth_params;
    public static final int btn_ok = app.asdk.res.StringIds.btn_ok;
    public static final int channel_description = app.asdk.res.StringIds.channel_description;
    public static final int channel_name = app.asdk.res.StringIds.channel_name;
    public static final int context_should_not_be_null = app.asdk.res.StringIds.context_should_not_be_null;
    public static final int no_network_notice = app.asdk.res.StringIds.no_network_notice;
    public static final int no_session_initialized = app.asdk.res.StringIds.no_session_initialized;
    public static final int null_context = app.asdk.res.StringIds.null_context;
    public static final int pop_token_error = app.asdk.res.StringIds.pop_token_error;
    public static final int private_key_mandatory = app.asdk.res.StringIds.private_key_mandatory;
    public static final int session_expired_invalid = app.asdk.res.StringIds.session_expired_invalid;
    public static final int title_welcome = app.asdk.res.StringIds.title_welcome;
    public static final int unknown_exception = app.asdk.res.StringIds.unknown_exception;
}
