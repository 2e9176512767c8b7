/*
 * Maps a DAT response to a silent SSO login. It sends a "Silent Login" / "Auth Code" login attempt
 * event, then returns AuthManager's loginSso result for the stored context and params with the
 * response's DAT token.
 */
package app.auth.login;

import android.content.Context;

import java.util.Map;

import app.auth.sim.SdkUtil;
import app.ras.auth.AuthManager;
import dat.change.model.DatResponse;

public final class SilentLoginMapper2 implements io.reactivex.functions.Function<DatResponse, Object> {

  public final Context context;
  public final Map params;

  @Override
  public final Object apply(DatResponse datResponse) {
    Context context = this.context;
    Map params = this.params;
    String from = "Silent Login";
    String type = "Auth Code";
    SdkUtil.newLoginAttemptEvent(from, type).send();
    return AuthManager.getInstance().loginSso(context, params, null, null, datResponse.datToken);
  }

  public SilentLoginMapper2(Context context, Map params) {
    this.context = context;
    this.params = params;
  }
}
