/*
 * flatMap step of the push login that turns the DAT token into the validateRequest call on the
 * view model's PushService.
 */
package app.selrovo.auth;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import app.auth.ras.response.SessionPrefs;
import app.model.PushRequestResponse;
import app.rem.transaction.RemReportManager;
import app.timesync.NetworkTimeClient;

public class PushLoginMapper extends Object implements io.reactivex.functions.Function<String, io.reactivex.Observable<PushRequestResponse>> {
  public final PushBioViewModel viewModel;

  public final String deviceToken;

  public PushLoginMapper(PushBioViewModel viewModel, String deviceToken) {
    this.viewModel = viewModel;
    this.deviceToken = deviceToken;
  }

  @Override
  public io.reactivex.Observable<PushRequestResponse> apply(String datToken) throws ASDKException {
    SessionPrefs prefs = new SessionPrefs(viewModel.context);
    viewModel.analytics.loginId = prefs.getString("com.valsaro.userId");
    // The static apiTime is set from the cached network time just before the call, and loginId is
    // read from a new SessionPrefs on each call.
    RemReportManager.apiTime = NetworkTimeClient.getInstance(viewModel.context).getCachedTime2();
    return viewModel.config.validateRequest(datToken, deviceToken);
  }
}
