/*
 * Maps the raw token-login response to an AccessTokenResponse and records a successful call
 * report.
 */
package app.ras.auth;

import java.io.IOException;
import auth.feature.AccessTokenResponse;
import auth.feature.GeneralRequest;
import app.auth.ras.response.RasResponseParser;
import app.rem.transaction.RemReportManager;
import b.v.f.session.SessionAction;

import okhttp3.Response;

public class RasResponseMapper implements io.reactivex.functions.Function<Response, AccessTokenResponse> {
  public final RasAccessTokenMapper tokenRequest;

  public final GeneralRequest authRequest;

  public RasResponseMapper(RasAccessTokenMapper tokenRequest, GeneralRequest authRequest) {
    this.tokenRequest = tokenRequest;
    this.authRequest = authRequest;
  }

  @Override
  public AccessTokenResponse apply(Response response) throws IOException {
    String status = response.body().string();
    tokenRequest.helper.metrics.withParam("apiHttpStatus", "" + response.code());
    SessionAction resposneMessage = RemReportManager.parseResponse(tokenRequest.helper.metrics, status, authRequest.body, tokenRequest.helper.deviceState.getCachedTime2());
    AccessTokenResponse accessToken = RasResponseParser.parseAccessTokenResponse(
        tokenRequest.userId, status, response.code(), tokenRequest.helper.history,
        tokenRequest.helper.store, tokenRequest.password);
    tokenRequest.helper.history.clear();
    RemReportManager.ReportTarget.setStatus("success");
    RemReportManager.recordAction(tokenRequest.context, resposneMessage, RemReportManager.ReportTarget.build());
    tokenRequest.helper.history.add(resposneMessage);
    return accessToken;
  }
}
