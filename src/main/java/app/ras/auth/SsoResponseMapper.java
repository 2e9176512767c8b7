/*
 * Maps the raw SSO response to a RasAuthcodeResponse, reading state from the AuthCodeFetcher that
 * created it and recording a successful call report.
 */
package app.ras.auth;

import java.io.IOException;
import auth.feature.GeneralRequest;
import auth.feature.RasAuthcodeResponse;
import app.auth.ras.response.RasResponseParser;
import app.rem.transaction.RemReportManager;
import b.v.f.session.SessionAction;

import okhttp3.Response;

public class SsoResponseMapper implements io.reactivex.functions.Function<Response, RasAuthcodeResponse> {
  public final AuthCodeFetcher ssoLoginSource;

  public final GeneralRequest authRequest;

  public SsoResponseMapper(AuthCodeFetcher ssoLoginSource, GeneralRequest authRequest) {
    this.ssoLoginSource = ssoLoginSource;
    this.authRequest = authRequest;
  }

  @Override
  public RasAuthcodeResponse apply(Response response) throws IOException {
    String responseBody = response.body().string();
    ssoLoginSource.session.metrics.withParam("apiHttpStatus", "" + response.code());
    SessionAction resposneMessage = RemReportManager.parseResponse(ssoLoginSource.session.metrics, responseBody, authRequest.body, ssoLoginSource.session.deviceState.getCachedTime2());
    RasAuthcodeResponse accessToken = RasResponseParser.parseAuthCodeResponse(ssoLoginSource.accessToken, responseBody, response.code(), ssoLoginSource.session.history, ssoLoginSource.session.store);
    ssoLoginSource.session.history.clear();
    RemReportManager.ReportTarget.setStatus("success");
    RemReportManager.recordAction(ssoLoginSource.context, resposneMessage, RemReportManager.ReportTarget.build());
    ssoLoginSource.session.history.add(resposneMessage);
    return accessToken;
  }
}
