/*
 * Entry point for RAS authentication that keeps one RasSession and the last SessionInfo for the
 * whole process. The login methods return cold Observables: a source builds one request, a flatMap
 * step sends it and parses the reply, and an error callback reports failures. A final check then
 * stores the reply's SessionInfo and rejects one session state. The stored-session readers create
 * the session's SessionPrefs on first use and read values saved there.
 */
package app.ras.auth;

import android.content.Context;

import auth.feature.AccessTokenResponse;
import auth.feature.AuthCode;
import auth.feature.AuthToken;
import auth.feature.RasAuthcodeResponse;
import auth.feature.SessionInfo;
import app.auth.ras.response.RasResponseParser;
import app.auth.ras.response.SessionPrefs;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.Map;
import java.util.Objects;

import io.reactivex.Observable;

public class AuthManager {
  public static AuthManager instance;

  /**
   * Shared by every call on this manager, so the login steps and the stored-session readers work
   * on the same store, metrics and history.
   */
  public RasSession authHelper = new RasSession();

  public SessionInfo sessionInfo;

  public static synchronized AuthManager getInstance() {
    if(instance == null) instance = new AuthManager();
    return instance;
  }

  public AuthToken getConfiguration(Context context) {
    return authHelper.getAccessToken(context, true);
  }

  /**
   * Throws NO_SESSION when no auth code is stored (null or empty), and also when isDateInFuture
   * rejects the code's createdAt and expiresIn; each case uses a different message string.
   * Otherwise it returns the parsed code.
   */
  public AuthCode getSessionToken(Context context) throws ASDKException {
    RasSession authHelper = this.authHelper;
    if(authHelper.store == null) authHelper.store = new SessionPrefs(context);
    String storedCode = authHelper.store.getString("com.valsaro.rassdk.authcode");
    if(storedCode == null || storedCode.isEmpty()) {
      throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION, context.getString(AuthStringIds.no_session_initialized));
    }
    AuthCode authCode = new JsonUtils().parseCode(storedCode);
    if(!RasResponseParser.isDateInFuture(authCode.getCreatedAt(), authCode.getExpiresIn())) {
      throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION, context.getString(AuthStringIds.session_expired_invalid));
    }
    return authCode;
  }

  /**
   * Creates the store on first use, as getSessionToken does, and then reads the stored uuid.
   */
  public String getUuid(Context context) {
    RasSession authHelper = this.authHelper;
    if(authHelper.store == null) authHelper.store = new SessionPrefs(context);
    return authHelper.store.getString("com.valsaro.uuid");
  }

  /**
   * Nothing runs until subscription. The source emits one request, so the flatMap (errors not
   * delayed, unbounded concurrency) yields at most one reply. Because doOnError sits before
   * doOnNext, LoginErrorHandler sees source and network errors but not the exception thrown by the
   * session-state check.
   */
  public Observable<AccessTokenResponse> loginRas(Context context, Map<String, String> params, String userId, String password, String datToken) {
    RasSession authHelper = this.authHelper;
    Objects.requireNonNull(authHelper);
    RasLoginSource loginSource = new RasLoginSource(authHelper, context, params, datToken, userId, password);
    return new io.reactivex.internal.operators.observable.ObservableCreate<>(loginSource).flatMap(new RasAccessTokenMapper(authHelper, context, userId, datToken), false, Integer.MAX_VALUE).doOnError(new LoginErrorHandler(authHelper, context)).doOnNext(new io.reactivex.functions.Consumer<AccessTokenResponse>() {
      @Override
      public void accept(AccessTokenResponse response) throws ASDKException {
        AuthManager manager = AuthManager.this;
        // sessionInfo is stored before the state check, so a rejected reply is still kept here.
        manager.sessionInfo = response.sessionInfo;
        SessionInfo info = AuthManager.this.sessionInfo;
        // Session state 303 marks an unsupported Sprint account
        if((info != null) && (info.sessionState == 0x12f)) {
          throw ExceptionMapper.getInstance().customError(ErrorCode.UN_SUPPORTED_SPRINT_USER, "Sprint user login");
        }
      }
    });
  }

  /**
   * Has the same pipeline shape as loginRas, with LoginSubscriber as the source, AuthCodeFetcher
   * as the flatMap step and ApiErrorHandler for errors. The same ordering means the state-check
   * exception bypasses ApiErrorHandler.
   */
  public Observable<RasAuthcodeResponse> loginSso(Context context, Map<String, String> params, String userId, String password, String datToken) {
    RasSession authHelper = this.authHelper;
    Objects.requireNonNull(authHelper);
    LoginSubscriber loginSource = new LoginSubscriber(authHelper, context, params, datToken, userId, password);
    return new io.reactivex.internal.operators.observable.ObservableCreate<>(loginSource).flatMap(new AuthCodeFetcher(authHelper, context, userId), false, Integer.MAX_VALUE).doOnError(new ApiErrorHandler(authHelper, context)).doOnNext(new io.reactivex.functions.Consumer<RasAuthcodeResponse>() {
      @Override
      public void accept(RasAuthcodeResponse response) throws ASDKException {
        AuthManager manager = AuthManager.this;
        manager.sessionInfo = response.sessionInfo;
        SessionInfo info = AuthManager.this.sessionInfo;
        // Session state 303 marks an unsupported Sprint account
        if((info != null) && (info.sessionState == 0x12f)) {
          throw ExceptionMapper.getInstance().customError(ErrorCode.UN_SUPPORTED_SPRINT_USER, "Sprint user login");
        }
      }
    });
  }
}
