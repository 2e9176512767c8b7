/*
 * Holds aliases of shared string resource ids for the auth classes, which pass them to
 * Context.getString to build error messages.
 */
package app.ras.auth;

import app.asdk.res.StringIds;

public final class AuthStringIds {
  public static final int app_name = StringIds.app_name;

  public static final int bad_dat_token = StringIds.bad_dat_token;

  public static final int bad_oauth_params = StringIds.bad_oauth_params;

  public static final int channel_description = StringIds.channel_description;

  public static final int channel_name = StringIds.channel_name;

  public static final int context_should_not_be_null = StringIds.context_should_not_be_null;

  /**
   * Used by getSessionToken when no auth code is stored; session_expired_invalid is its message
   * for an expired code.
   */
  public static final int no_session_initialized = StringIds.no_session_initialized;

  public static final int null_context = StringIds.null_context;

  /**
   * Message used when buildPopToken returns null or an empty string.
   */
  public static final int pop_token_error = StringIds.pop_token_error;

  public static final int private_key_mandatory = StringIds.private_key_mandatory;

  public static final int session_expired_invalid = StringIds.session_expired_invalid;

  public static final int unknown_exception = StringIds.unknown_exception;
}
