/*
 * Source of the RAS token login. On subscription it checks its inputs, builds the JSON request for
 * the API_TOKEN endpoint, resets the session metrics, and emits that one request before
 * completing. Anything it throws reaches subscribers as onError, because Observable.create routes
 * exceptions from subscribe there. The body, the x-authorization value and the mitigation headers
 * all come from the same profile-params string.
 */
package app.ras.auth;

import android.content.Context;

import auth.feature.AppConfig;
import auth.feature.GeneralRequest;
import app.auth.ras.response.SessionPrefs;
import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.helpers.Helpers;
import b.v.f.session.SessionAction;
import app.timesync.NetworkTimeClient;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RasLoginSource implements ObservableOnSubscribe<GeneralRequest> {
  public final RasSession helper;
  public final Context context;
  public final Map params;
  public final String datToken;
  public final String userId;
  public final String password;

  public RasLoginSource(RasSession helper, Context context, Map params, String datToken, String userId,
      String password) {
    this.helper = helper;
    this.context = context;
    this.params = params;
    this.datToken = datToken;
    this.userId = userId;
    this.password = password;
  }

  @Override
  public void subscribe(ObservableEmitter<GeneralRequest> sink) throws ASDKException, InvalidKeyException,
      NoSuchAlgorithmException, SignatureException {
    if(context == null)
      throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_APPLICATION_CONTEXT,
          "Requires Application Context");
    if(params == null || params.size() == 0)
      throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT,
          context.getString(AuthStringIds.bad_oauth_params));
    if(datToken == null || datToken.isEmpty())
      throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT,
          context.getString(AuthStringIds.bad_dat_token));

    // The store is created on first use, and deviceState is refreshed so later steps read the
    // current cached network time.
    if(helper.store == null) helper.store = new SessionPrefs(context);
    helper.deviceState = NetworkTimeClient.getInstance(context);

    timber.log.Timber.Tree logger = timber.log.Timber.asTree();
    logger.d("Ras UserId: " + userId, new Object[0]);

    HashMap<String, String> headers = new HashMap<>();
    headers.put("content-type", "application/json; charset=utf-8");
    headers.put("accept-language", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
    headers.put("x-device-id", DeviceInfo.getDeviceId(context));
    // The datToken goes into authorization exactly as given; no prefix is added here.
    headers.put("authorization", datToken);

    String prevProfileParams = RasSession.buildProfileParams(helper, params, userId, password, context, false);
    // The token is built from the headers so far and the body. The x-authorization entry is put
    // before the emptiness check, but a null or empty token throws before any request is emitted.
    String builtPopToken = RasSession.buildPopToken(helper, headers, prevProfileParams);

    headers.put("x-authorization", builtPopToken);

    if(builtPopToken == null || builtPopToken.isEmpty())
      throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT,
          context.getString(AuthStringIds.pop_token_error));

    Objects.requireNonNull(helper);
    // This configured value is used both as the request URL and as the apiRoute metric.
    String configValue = EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment,
        "API_TOKEN");
    helper.requestStore.addMitigationHeaders(configValue, prevProfileParams, headers);

    GeneralRequest.Builder requestBuilder = new GeneralRequest.Builder();
    requestBuilder.url = configValue;
    requestBuilder.headers = headers;
    requestBuilder.body = prevProfileParams;
    GeneralRequest req = requestBuilder.build();
    // A fresh builder replaces any metrics from an earlier login on the same session. The error
    // handlers and RasResponseMapper later read this builder, so it must be set before the request
    // is emitted.
    helper.metrics = new SessionAction.Builder();
    SessionAction.Builder reporting = helper.metrics;
    reporting.withParam("apiRoute", configValue);
    reporting.withParam("apiProvider", "ras");

    Helpers.putValue(helper.deviceState, helper.metrics, "apiStartTime");
    sink.onNext(req);
    sink.onComplete();
  }
}
