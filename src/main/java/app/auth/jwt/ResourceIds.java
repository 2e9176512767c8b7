/*
 * Re-exports three string resource ids from StringIds as constants in this package.
 */
package app.auth.jwt;

import app.asdk.res.StringIds;

public final class ResourceIds {

  public static final int app_name = StringIds.app_name;
  public static final int context_should_not_be_null = StringIds.context_should_not_be_null;
  public static final int private_key_mandatory = StringIds.private_key_mandatory;
}
