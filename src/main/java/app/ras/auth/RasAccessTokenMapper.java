/*
 * flatMap step of the RAS token login. It turns a GeneralRequest into a POST on the session's
 * shared RetryingHttpCall and maps the HTTP response to an AccessTokenResponse through
 * RasResponseMapper.
 */
package app.ras.auth;

import android.content.Context;

import auth.feature.AccessTokenResponse;
import auth.feature.GeneralRequest;
import app.retry.RetryingHttpCall;

import com.valsaro.networkhandler.NetH;

import io.reactivex.Scheduler;

import okhttp3.Response;

public class RasAccessTokenMapper implements io.reactivex.functions.Function<GeneralRequest, io.reactivex.Observable<AccessTokenResponse>> {
  public final RasSession helper;
  public final String userId;
  public final String password;
  public final Context context;

  public RasAccessTokenMapper(RasSession helper, Context context, String userId, String password) {
    this.helper = helper;
    this.context = context;
    this.userId = userId;
    this.password = password;
  }

  @Override
  public io.reactivex.Observable<AccessTokenResponse> apply(GeneralRequest request) {
    NetH netHandler = NetH.INSTANCE;
    NetH.context = context;
    RetryingHttpCall call = helper.loginRequest;
    call.tag = "Ras Access Token";
    call.setHeaders(request.headers);
    call.setUrl(request.url);
    call.setMethod("POST");
    call.setPayload(request.body);
    final Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
    return call.asObservable()
        .cast(Response.class)
        .observeOn(scheduler)
        .map(new RasResponseMapper(this, request))
        .subscribeOn(scheduler)
        .share();
  }
}
