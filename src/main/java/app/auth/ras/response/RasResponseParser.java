/*
 * Turns the JSON bodies of token and auth-code calls into AccessTokenResponse and
 * RasAuthcodeResponse objects, persists the session and user ids they carry, and raises mapped SDK
 * exceptions for error responses. The two top-level parsers first parse the body, then call
 * parseAccessToken or parseAuthorizationToken and extractActions, then store user and session
 * data, then check error conditions in a fixed order. Session data goes to a SessionPrefs instance
 * online, and to fields of the shared AppConfig.INSTANCE in offline mode. The validity checks read
 * that data back and compare its TTL string with the current time. The static sessionStore and
 * AppConfig.INSTANCE are shared by all callers.
 */
package app.auth.ras.response;

import android.content.Context;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.AccessTokenResponse;
import auth.feature.AppConfig;
import auth.feature.AuthCode;
import auth.feature.AuthFeature;
import auth.feature.AuthToken;
import auth.feature.RasAuthcodeResponse;
import auth.feature.SessionInfo;
import auth.feature.UserContact;
import b.v.f.session.SessionAction;
import app.timesync.NetworkTimeClient;
import app.auth.profile.ProfileV3Emitter;
import app.auth.profile.ProfileV3Fetcher;
import app.auth.profile.ProfileV3RequestLogger;
import app.auth.profile.RasClient;
import app.auth.profile.RasClientProvider;
import app.auth.profile.RasErrorAction;
import app.rem.transaction.TransactionInfo;
import com.gallevo.sdk.utilities.Clock;

import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the two static fields, so every method can be called without an instance.
 */
public class RasResponseParser {

  /**
   * Shared prefs handle: created by isSessionTtlEmpty only when null, replaced on every
   * isSessionValid call, and required to be non-null by clearSession.
   */
  public static SessionPrefs sessionStore;
  /**
   * One JsonUtils instance, reused by every call to build AuthCode and AuthToken objects from JSON
   * strings.
   */
  public static final JsonUtils jsonUtils = new JsonUtils();

  /**
   * Delete the session information
   */
  public static void clearSession() {
    // sessionStore must already be set by isSessionValid or isSessionTtlEmpty, or this
    // dereferences null; the id and TTL keys are removed together, matching the pair the online
    // parse branches write.
    sessionStore.remove("com.valsaro.rassdk_session_id");
    sessionStore.remove("com.valsaro.rassdk_session_ttl");
  }

  /**
   * Keep the error description of a response unless fallback login is enabled
   */
  @SuppressWarnings("squid:S2221")
  public static void recordErrorDescription(String tokenResponse)   {
    // Reset first so that a description from an earlier response never survives into this one,
    // even when the flag is on or the body is not JSON.
    AppConfig.INSTANCE.language = "";

    // With fallback login enabled the description is never kept, and AppConfig.INSTANCE.language
    // stays empty.
    if (!AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.FALLBACK_LOGIN)) {
      JSONObject jsonObj;
      try {
        jsonObj = new JSONObject(tokenResponse);
        if (jsonObj.has("error_description")) {
          AppConfig.INSTANCE.language = jsonObj.getString("error_description");
        }
      } catch (JSONException e) {
        // A malformed body is only logged here; callers have already parsed the same body, so in
        // their flow this path is not reached.
        timber.log.Timber.e(e.getMessage(), new Object[0]);
      }
    }
  }

  /**
   * Parse the response when we are getting a status code
   * @param jsonObj response holding the status code and urls
   * @return SessionInfo
   * @throws ASDKException
   */
  public static SessionInfo parseStatus(JSONObject jsonObj) throws ASDKException {

    SessionInfo sessionInfo = new SessionInfo();

    try {
      // getInt throws when statusCode is absent or not numeric, which turns into the PARSE error
      // below.
      sessionInfo.sessionState = jsonObj.getInt("statusCode");
      // fails the parse when the urls are missing
      jsonObj.getJSONArray("urls");
    } catch (JSONException e) {
      timber.log.Timber.e(e);
      throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, "Bad Response");
    }

    return sessionInfo;
  }

  public static void storeUserInfo(String jsonAuthCode, SessionPrefs sessionSharedPrefs)
          throws ASDKException {
    JSONObject jsonObj;
    String ssoUserId;

    try {

      jsonObj = new JSONObject(jsonAuthCode);

      // msisdn wins over email; when the msisdn key exists but is empty, email is not consulted
      // and nothing is stored.
      if (jsonObj.has("msisdn")) {
        ssoUserId = jsonObj.getString("msisdn");
        if (ssoUserId != null && !ssoUserId.isEmpty()) {
          storeUserId(ssoUserId, sessionSharedPrefs);
        }
      } else if (jsonObj.has("email")) {
        ssoUserId = jsonObj.getString("email");
        if (ssoUserId != null && !ssoUserId.isEmpty()) {
          storeUserId(ssoUserId, sessionSharedPrefs);
        }
      }

    } catch (JSONException e) {
      timber.log.Timber.e(e);
      throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, "bad parse of user info");
    }
  }

  @SuppressWarnings("squid:S1192")
  public static String extractActions(String jsonAuthCode) throws ASDKException {
    String jsonActions = null;
    JSONObject jsonObj;
    JSONObject jsonToken;

    try {

      jsonObj = new JSONObject(jsonAuthCode);

      // Example: {"actions":[..]} returns the whole input string; {"token":{"actions":[..]}}
      // returns the token object's JSON; {"token":{}} or a body without either key returns null. A
      // "token" value that is not an object throws, giving a PARSE error.
      if (jsonObj.has("actions")) {
        jsonActions = jsonAuthCode;
      } else if (jsonObj.has("token")) {
        jsonToken = jsonObj.getJSONObject("token");
        if (jsonToken.has("actions")) {
          jsonActions = jsonToken.toString();
        }
      }

    } catch (JSONException e) {
      timber.log.Timber.e(e);
      throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, "Bad Response");
    }

    return jsonActions;
  }

  /**
   * Validate if the session kept in the app config is still valid
   * @return true when the session ttl lies in the future
   */
  @SuppressWarnings("squid:S1192")
  public static boolean isConfigSessionValid() throws SDKSystemException {
    // Offline counterpart of isSessionValid: the offline branches of the parsers write the session
    // id into AppConfig.region and the TTL into AppConfig.redirectUri, and these are read back
    // here.
    boolean valid = false;
    String sessId = AppConfig.INSTANCE.region;
    String sessTtlStr = AppConfig.INSTANCE.redirectUri;
    Date sessTtl;
    Date now;

    // A missing or empty id returns false without parsing the TTL at all.
    if (sessId != null && sessId.length() > 0) {
      SimpleDateFormat dateFormatter
              = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
      try {
        sessTtl = parseDate(dateFormatter, sessTtlStr);
        long currentTime = Clock.currentTimeMillis();
        // A clock value of 0 or less falls back to the device time from new Date().
        now = currentTime > 0 ? new Date(currentTime) : new Date();
        // after() is strict, so a TTL equal to the current millisecond counts as expired.
        valid = sessTtl.after(now);
      } catch (ASDKException e) {
        timber.log.Timber.e(e);
        // An unparsable TTL string is not treated as expired; the PARSE error is rethrown wrapped
        // as SDKSystemException.
        throw new SDKSystemException(e, e.getMessage());
      }
    }
    return valid;
  }

  public static boolean isSessionTtlEmpty(Context context) {
    boolean ssoTtlIsEmpty;

    if (sessionStore == null) {
      sessionStore = new SessionPrefs(context);
    }

    // The TTL key is written only by the online branches of the parsers, and removed by
    // clearSession.
    ssoTtlIsEmpty = sessionStore.getString("com.valsaro.rassdk_session_ttl").isEmpty();

    return ssoTtlIsEmpty;
  }

  /**
   * Get the session information from android prefs and see if it is still valid
   * @return true when the stored session ttl lies in the future
   * @throws SDKSystemException
   */
  @SuppressWarnings("squid:S1192")
  public static boolean isSessionValid(Context context) throws SDKSystemException {
    boolean valid = false;

    // Always replaces the shared sessionStore with one built for this context, so later
    // clearSession calls act on it.
    sessionStore = new SessionPrefs(context);

    // Reads the id and TTL pair that the online parse branches store; the checks below match
    // isConfigSessionValid.
    String sessId = sessionStore.getString("com.valsaro.rassdk_session_id");
    String sessTtlStr = sessionStore.getString("com.valsaro.rassdk_session_ttl");
    Date sessTtl;
    Date now;

    if (sessId != null && sessId.length() > 0) {
      SimpleDateFormat dateFormatter
              = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
      try {
        sessTtl = parseDate(dateFormatter, sessTtlStr);
        long currentTime = Clock.currentTimeMillis();
        now = currentTime > 0 ? new Date(currentTime) : new Date();
        valid = sessTtl.after(now);
      } catch (ASDKException e) {
        timber.log.Timber.e(e);
        throw new SDKSystemException(e, e.getMessage());
      }
    }
    return valid;
  }

  /**
   * Validate if the session ttl is at a valid date
   * @param sessId
   * @param sessTtlStr
   * @return true when there is a session and its ttl lies in the future
   */
  public static boolean isDateInFuture(String sessId, String sessTtlStr) throws SDKSystemException {
    // Same check as isSessionValid, but on values passed by the caller instead of stored ones; a
    // null or empty id gives false and a bad TTL string throws SDKSystemException.
    boolean inFuture = false;
    Date sessTtl;
    Date now;

    if (sessId != null && sessId.length() > 0) {
      SimpleDateFormat dateFormatter
              = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
      try {
        sessTtl = parseDate(dateFormatter, sessTtlStr);
        long currentTime = Clock.currentTimeMillis();
        now = currentTime > 0 ? new Date(currentTime) : new Date();
        inFuture = sessTtl.after(now);
      } catch (ASDKException e) {
        timber.log.Timber.e(e);
        throw new SDKSystemException(e, e.getMessage());
      }
    }
    return inFuture;
  }

  /**
   * Parse an authcode from the response and keep it as access token or authcode
   * @param tokenResponse
   * @param sessionSharedPrefs
   * @param isAccessToken
   * @return the authcode, or null when the response holds an error
   * @throws ASDKException
   */
  @SuppressWarnings("squid:S1192")
  public static AuthCode parseAccessToken(String tokenResponse, SessionPrefs sessionSharedPrefs,
                                              boolean isAccessToken) throws ASDKException {
    JSONObject jsonObj;
    AuthCode authCode = null;
    String authCodeJson = tokenResponse;

    try {
      jsonObj = new JSONObject(tokenResponse);

      // Any "error" or "error_description" key skips parsing and returns null; the top-level
      // parsers treat that null as a token error.
      if (!jsonObj.has("error_description") && !jsonObj.has("error")) {

        // The code may arrive as a JSON string nested under this key; that inner string then
        // replaces the whole body for parsing and storage.
        if (jsonObj.has("authorization_code_response")) {
          authCodeJson = jsonObj.getString("authorization_code_response");
        }

        authCode = jsonUtils.parseCode(authCodeJson);

        if (!AppConfig.INSTANCE.isOfflineMode) {
          // The raw code JSON is kept under the access-token key when isAccessToken is true and
          // under the auth-code key otherwise; nothing is stored offline.
          sessionSharedPrefs.putString(isAccessToken
                    ? "com.valsaro.rassdk.accesstoken"
                    : "com.valsaro.rassdk.authcode",
                  authCodeJson);
        }
      }
    } catch (JSONException e) {
      timber.log.Timber.e(e);
      throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, "Bad Response");
    }

    return authCode;
  }

  /**
   * Process the response if we are processing a token
   * @param tokenResponse
   * @param sessionSharedPrefs
   * @return the token, or null when the response holds an error
   */
  @SuppressWarnings("squid:S1192")
  public static AuthToken parseAuthorizationToken(String tokenResponse,
                                                  SessionPrefs sessionSharedPrefs)
          throws ASDKException {

    AuthToken accessToken = null;
    JSONObject jsonObj;
    String access;

    try {

      jsonObj = new JSONObject(tokenResponse);

      if (!jsonObj.has("error_description") && !jsonObj.has("error")) {

        // A nested "token" value is used when present; otherwise the whole body is treated as the
        // token JSON.
        if (jsonObj.has("token")) {
          access = jsonObj.getString("token");
        } else {
          access = tokenResponse;
        }

        accessToken = jsonUtils.parseAccessToken(access);

        if (!AppConfig.INSTANCE.isOfflineMode) {
          // A token whose status code string equals "303" is parsed and returned but not
          // persisted.
          if (!"303".equals(accessToken.getStatusCode())) {
            sessionSharedPrefs.putString("com.valsaro.rassdk.accesstoken", access);
          }
        } else {
          // Offline, the raw token JSON is kept in AppConfig.INSTANCE.logTag instead of prefs.
          AppConfig.INSTANCE.logTag = access;
        }
      }
    } catch (JSONException e) {
      timber.log.Timber.e(e);
      throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, "Bad Response");
    }
    return accessToken;
  }

  /**
   * Process the response from a token call
   * @param user
   * @param tokenResponse
   * @param responseCode
   */
  @SneakyThrows
  @SuppressWarnings("squid:S3776")
  public static AccessTokenResponse parseAccessTokenResponse(String user, String tokenResponse,
          int responseCode, List<SessionAction> actions, SessionPrefs sessionSharedPrefs,
          String datToken) {

    AccessTokenResponse authCode;
    JSONObject jsonObj = null;
    boolean tokenError;
    boolean hasToken = false;
    boolean sessionError;

    String regCustomerCode = null;
    String sessionTtl = null;
    String userInfo = null;
    String uuid = null;
    UserContact userContact = null;

    timber.log.Timber.v("ParsedRasAccessTokenResponse", new Object[0]);

    try {
      jsonObj = new JSONObject(tokenResponse);
    } catch (JSONException e) {
      timber.log.Timber.e(e);
      // A body that is not JSON maps to FALLBACK_LOGIN for codes 404 through 500, and to PARSE
      // otherwise, including the -1 passed by parseAccessTokenResponseWithoutStatus.
      if (responseCode > 403 && responseCode <= 500) {
        throw ExceptionMapper.getInstance().serviceError(ErrorCode.FALLBACK_LOGIN,
                String.valueOf(responseCode));
      } else {
        throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE,
                "Bad Response");
      }
    }

    // Only statusCode 203 takes the auth-code path, storing the code under the access-token key;
    // any other or missing status is parsed as a token.
    if (jsonObj.has("statusCode") && jsonObj.getInt("statusCode") == 203) {
      AuthCode code = parseAccessToken(tokenResponse, sessionSharedPrefs, true);
      tokenError = (code == null);
      // The actions are copied into a new list because the caller's list is cleared before
      // returning.
      authCode = new AccessTokenResponse(code, new ArrayList<>(actions),
              extractActions(tokenResponse));

    } else {
      AuthToken token = parseAuthorizationToken(tokenResponse, sessionSharedPrefs);
      tokenError = (token == null);
      authCode = new AccessTokenResponse(token, new ArrayList<>(actions),
              extractActions(tokenResponse));
    }

    sessionError = tokenError;

    // A null code or token means the body held an error key; online, the stored user id is
    // removed, and the error checks below still run.
    if (sessionError) {
      if (!AppConfig.INSTANCE.isOfflineMode) {
        sessionSharedPrefs.remove("com.valsaro.userId");
      }

    } else {
      // Non-positive codes such as the -1 from the WithoutStatus wrapper leave the response's own
      // code untouched.
      if (responseCode > 0) {
        authCode.responseCode = responseCode;
      }

      // When the response carries actions, the session id, TTL, uuid and user are not persisted
      // below.
      boolean hasActions = (authCode.action != null && !authCode.action.isEmpty());

      AuthToken token = authCode.accessToken;
      // Token fields are used when a token was parsed; the AuthCode is read only when there is no
      // token.
      if (token != null) {
        regCustomerCode = token.getSsoSessionId();
        sessionTtl = token.getSsoSessionTtl();
        uuid = token.getUserId();
        userContact = token.getUserContact();
        userInfo = token.getUserInput();
        hasToken = true;
        int errCode = 0;

        String val;
        if (authCode.accessToken.getStatusCode() != null
                && !authCode.accessToken.getStatusCode().isEmpty()) {
          val = authCode.accessToken.getStatusCode();
        } else {
          val = "0";
        }

        // Example: status "303" gives 303 and a session error; null or "" becomes "0" and gives 0;
        // a non-numeric string throws NumberFormatException.
        errCode = Integer.parseInt(val);
        sessionError = (errCode == 303);

      } else {
        AuthCode ac = authCode.authCode;
        if (ac != null) {
          regCustomerCode = ac.getSessionId();
          sessionTtl = ac.getSessionTtl();
          uuid = ac.getUuid();
          userContact = ac.userContact;
          userInfo = ac.getUserInfo();
          hasToken = true;
          int errCode = 0;

          String val;
          if (ac.responseCode != null && !ac.responseCode.isEmpty()) {
            val = ac.responseCode;
          } else {
            val = "0";
          }

          errCode = Integer.parseInt(val);
          sessionError = errCode == 303;
        }
      }

      // Early return for status 303: the status and urls are parsed into sessionInfo, which throws
      // PARSE if they are missing. The user storage, recordErrorDescription, the error checks
      // below and actions.clear are all skipped.
      if (sessionError) {
        if (!AppConfig.INSTANCE.isOfflineMode) {
          sessionSharedPrefs.remove("com.valsaro.userId");
        }
        authCode.sessionInfo = parseStatus(jsonObj);
        return authCode;
      }

      // && binds tighter than ||, so this reads as a non-null contact with either a non-empty
      // msisdn or a non-empty email; otherwise userInfo, then the user argument, are tried.
      if (userContact != null
              && (userContact.getMsisdn() != null && !userContact.getMsisdn().isEmpty()
              || userContact.getEmail() != null && !userContact.getEmail().isEmpty())) {
        storeUserIdFromInfo(userContact, sessionSharedPrefs);
      } else if (userInfo != null && !userInfo.isEmpty()) {
        storeUserInfo(userInfo, sessionSharedPrefs);
      } else if (user != null && !user.isEmpty()) {
        storeUserId(user, sessionSharedPrefs);
      }
      if (!hasActions) {
        if (sessionError) {
          authCode.sessionInfo = parseStatus(jsonObj);

        } else if (hasToken) {
          // Offline, the session id and TTL go to the AppConfig fields that isConfigSessionValid
          // reads back.
          if (AppConfig.INSTANCE.isOfflineMode) {
            if (regCustomerCode != null && !regCustomerCode.isEmpty()) {

              AppConfig.INSTANCE.region = regCustomerCode;
            }

            if (sessionTtl != null && !sessionTtl.isEmpty()) {
              AppConfig.INSTANCE.redirectUri = sessionTtl;
            }

            if (uuid != null && !uuid.isEmpty()) {
              // the uuid is not kept in offline mode
            }

            if (user != null && !user.isEmpty()) {
              AppConfig.INSTANCE.ssoUrl = user;
            }

          } else {

            // Online, these are the keys that isSessionValid and isSessionTtlEmpty read and that
            // clearSession removes.
            if (regCustomerCode != null && !regCustomerCode.isEmpty()) {
              sessionSharedPrefs.putString("com.valsaro.rassdk_session_id", regCustomerCode);
            }

            if (sessionTtl != null && !sessionTtl.isEmpty()) {
              sessionSharedPrefs.putString("com.valsaro.rassdk_session_ttl", sessionTtl);
            }

            if (uuid != null && !uuid.isEmpty()) {
              sessionSharedPrefs.putString("com.valsaro.uuid", uuid);
            }

            if (user != null && !user.isEmpty()) {
              // A non-empty user argument overwrites any id stored just above from the contact or
              // user info.
              sessionSharedPrefs.putString("com.valsaro.userId", user);
            }

            String clientId = AppConfig.INSTANCE.clientId;
            String userId = null;
            // A failing read is logged and treated as no user id, which skips the profile request
            // below.
            try {
              userId = sessionSharedPrefs.getString("com.valsaro.userId");

            } catch (Exception e) {
              timber.log.Timber.e(e, "failed get userId", new Object[0]);
              userId = null;
            }
            String accessTokenStr = null;
            if (authCode.accessToken != null) {
              accessTokenStr = authCode.accessToken.getAccessToken();
            }
            // The profile request is sent only when all three hold: the token carries an access
            // token string, a non-empty datToken was given, and a user id is stored.
            if (accessTokenStr != null && (datToken != null && !datToken.isEmpty())
                    && (userId != null && !userId.isEmpty())) {

              // Request body: the transaction id is the configured client id, with the access
              // token and the stored user id.
              HashMap<String, String> postData = new HashMap<>();
              postData.put("trans_id", clientId);
              postData.put("access_token", accessTokenStr);
              postData.put("user_id", userId);
              io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

              RasClient rasManager = RasClientProvider
                      .getInstance(sessionSharedPrefs.context).client;

              // The transaction info carries the configured custom headers and the client's
              // current session TTL alongside the fixed flow labels.
              TransactionInfo.Builder info = new TransactionInfo.Builder();
              info.flow = "first_name";
              info.flowComponent = "login";
              info.authParams = AppConfig.INSTANCE.customHeaders;
              info.ssoTtlRemaining = rasManager.getSessionTtl();
              info.transId = AppConfig.INSTANCE.clientId;

              List<SessionAction> sessionActions = new ArrayList<>();
              SessionAction.Builder builder = new SessionAction.Builder();

              ProfileV3Emitter createServiceObservable =
                      new ProfileV3Emitter(rasManager, postData, datToken,  info);
              io.reactivex.Observable observable = new io.reactivex.internal.operators.observable.ObservableCreate<>(createServiceObservable);
              ProfileV3RequestLogger requestLogger =
                      new ProfileV3RequestLogger(rasManager, builder);

              // The request runs asynchronously: each emission is logged, then flat-mapped through
              // ProfileV3Fetcher with unbounded concurrency. Errors trigger RasErrorAction and are
              // then replaced by a fallback value after the switch to the computation scheduler.
              // This method does not wait for the result.
              observable
                      .doOnNext(requestLogger)
                      .flatMap(
                              new ProfileV3Fetcher(
                                      rasManager, builder, info, sessionActions, datToken),
                              false,
                              Integer.MAX_VALUE)
                      .doOnError(new RasErrorAction(rasManager,
                                      info, builder, sessionActions, datToken))
                      .observeOn(io.reactivex.schedulers.Schedulers.computation())
                      .onErrorReturn(new CoppaIntroductionErrorConsumer())
                      .map(new CoppaIntroductionResultConsumer())
                      .subscribe(new CoppaIntroductionHideRunnable(compositeDisposable));
            }
          }
        }
      }
    }

    // Runs on every path that reaches here, after all storage, so the stored session data is
    // already written when one of the checks below throws.
    recordErrorDescription(tokenResponse);

    // The checks run in this order, so a 401 takes priority over an error key, an embedded
    // response-data marker and the 404 to 500 range.
    if (responseCode == 401) {
      throw ExceptionMapper.getInstance().customError(ErrorCode.DAT_TOKEN_MISMATCH,
              "dat token is not match");
    }

    if (jsonObj.has("error")) {

      String error = jsonObj.getString("error").trim();

      if (!error.isEmpty()) {
        // Only the exact trimmed value "sign_up" throws; any other error string falls through to
        // the remaining checks.
        if (error.equals("sign_up")) {
          throw ExceptionMapper.getInstance().customError(ErrorCode.BAD_REQUEST,
                  error);
        }
      }
    }

    // Case-insensitive substring match anywhere in the raw body; the whole body becomes the
    // exception message.
    if (tokenResponse.toUpperCase().contains("responseDataJSON".toUpperCase())) {
      throw ExceptionMapper.getInstance().customError(ErrorCode.BAD_REQUEST,
              tokenResponse);
    }

    // Same 404 through 500 range as the non-JSON case above; 403 and 501 do not match.
    if (responseCode > 403 && responseCode <= 500) {
      throw ExceptionMapper.getInstance().serviceError(ErrorCode.FALLBACK_LOGIN,
              String.valueOf(responseCode));
    }

    if (jsonObj.has("error_description")) {

      String error = jsonObj.getString("error_description").trim();

      // A blank description is ignored, leaving the response's detail, message and code as set
      // earlier.
      if (!error.isEmpty()) {
        authCode.responseDetail = error;
        // the refused request's message, which the sign-in screen shows
        authCode.responseMessage = error;
        authCode.responseCode = responseCode;
      }
    }

    // Empties the caller's list; the returned response keeps its own copy made at construction.
    actions.clear();

    return authCode;
  }

  /**
   * Process the response from a token call without a response code
   * @param user
   * @param tokenResponse
   * @param actions
   */
  public static AccessTokenResponse parseAccessTokenResponseWithoutStatus(String user,
                                                                          String tokenResponse,
                                                                          List<SessionAction>
                                                                                  actions,
                                                                          SessionPrefs prefs,
                                                                          String datToken) {

    // -1 turns off both the response-code assignment and every range check in the main parser.
    return parseAccessTokenResponse(user, tokenResponse, -1, actions, prefs, datToken);
  }

  /**
   * Process the response from an authcode call
   * @param user
   * @param authCodeResponse
   * @param responseCode
   * @param actions
   */
  @SneakyThrows
  public static RasAuthcodeResponse parseAuthCodeResponse(String user, String authCodeResponse,
                                                          int responseCode,
                                                          List<SessionAction> actions,
                                                          SessionPrefs sessionSharedPrefs) {

    RasAuthcodeResponse authCode;
    JSONObject jsonObj = null;
    boolean too;
    boolean sessionError;
    String regCustomerCode = null;
    String sessionTtl = null;
    String userInfo = null;
    String uuid = null;
    UserContact userContact = null;

    timber.log.Timber.v("parseRasAuthCodeResponse", new Object[0]);

    try {
      jsonObj = new JSONObject(authCodeResponse);
    } catch (JSONException e) {
      timber.log.Timber.e(e);

      if (responseCode > 403 && responseCode <= 500) {
        throw ExceptionMapper.getInstance().serviceError(ErrorCode.FALLBACK_LOGIN,
                String.valueOf(responseCode));
      } else {
        throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE,
                "Bad Response");
      }
    }

    // Unlike the token flow, the body is always parsed as an auth code and stored under the
    // auth-code key.
    AuthCode code = parseAccessToken(authCodeResponse, sessionSharedPrefs, false);
    too = (code == null);
    authCode = new RasAuthcodeResponse(code, new ArrayList<>(actions),
            extractActions(authCodeResponse));

    sessionError = too;

    // A null code means an error key was present; online, the stored user id is removed before the
    // error checks.
    if (sessionError) {
      if (!AppConfig.INSTANCE.isOfflineMode) {
        sessionSharedPrefs.remove("com.valsaro.userId");
      }

    } else {

      if (responseCode > 0) {
        authCode.responseCode = responseCode;
      }

      // Here the presence of actions is judged by a non-empty session id on the response object.
      boolean hasActions = (authCode.sessionId != null && !authCode.sessionId.isEmpty());

      String val;
      // code is non-null in this branch, since a null code set sessionError above.
      if (code.responseCode != null && !code.responseCode.isEmpty()) {
        val = code.responseCode;

      } else {
        val = "0";
      }
      int errCode = Integer.parseInt(val );
      regCustomerCode = code.getSessionId();
      sessionTtl = code.getSessionTtl();
      uuid = code.getUuid();
      userContact = authCode.authCode.userContact;
      userInfo = authCode.authCode.getUserInfo();

      // No fallback to the user argument here; the user id is only stored from the contact or user
      // info.
      if (userContact != null
              && (userContact.getMsisdn() != null && !userContact.getMsisdn().isEmpty()
              || userContact.getEmail() != null && !userContact.getEmail().isEmpty())) {
        storeUserIdFromInfo(userContact, sessionSharedPrefs);
      } else if (userInfo != null && !userInfo.isEmpty()) {
        storeUserInfo(userInfo, sessionSharedPrefs);
      }

      // Unlike the token flow, status 303 does not return early or remove the user id; it only
      // fills sessionInfo when there are no actions, and the error checks still run.
      sessionError = (errCode == 303);

      if (!hasActions) {

        if (sessionError) {
          authCode.sessionInfo = parseStatus(jsonObj);

        } else {

          // Offline and online storage match the token flow: AppConfig fields offline, session
          // prefs keys online.
          if (AppConfig.INSTANCE.isOfflineMode) {
            if (regCustomerCode != null && !regCustomerCode.isEmpty()) {
              AppConfig.INSTANCE.region = regCustomerCode;
            }

            if (sessionTtl != null && !sessionTtl.isEmpty()) {
              AppConfig.INSTANCE.redirectUri = sessionTtl;
            }

            if (uuid != null && !uuid.isEmpty()) {
              // the uuid is not kept in offline mode
            }

            if (user != null && !user.isEmpty()) {
              AppConfig.INSTANCE.ssoUrl = user;
            }

          } else {

            if (regCustomerCode != null && !regCustomerCode.isEmpty()) {
              sessionSharedPrefs.putString("com.valsaro.rassdk_session_id", regCustomerCode);
            }

            if (sessionTtl != null && !sessionTtl.isEmpty()) {
              sessionSharedPrefs.putString("com.valsaro.rassdk_session_ttl", sessionTtl);
            }

            if (uuid != null && !uuid.isEmpty()) {
              sessionSharedPrefs.putString("com.valsaro.uuid", uuid);
            }

            if (user != null && !user.isEmpty()) {
              sessionSharedPrefs.putString("com.valsaro.userId", user);
            }
          }
        }
      }
    }

    recordErrorDescription(authCodeResponse);

    // Same error ordering as parseAccessTokenResponse: 401, then "sign_up", then the response-data
    // marker, then 404 through 500.
    if (responseCode == 401) {
      throw ExceptionMapper.getInstance().customError(ErrorCode.DAT_TOKEN_MISMATCH,
              "dat token is not match");
    }

    if (jsonObj.has("error")) {

      String error = jsonObj.getString("error").trim();

      if (!error.isEmpty()) {
        if (error.equals("sign_up")) {
          throw ExceptionMapper.getInstance().customError(ErrorCode.BAD_REQUEST,
                  error);
        }
      }
    }

    if (authCodeResponse.toUpperCase().contains("responseDataJSON".toUpperCase())) {
      throw ExceptionMapper.getInstance().customError(ErrorCode.BAD_REQUEST,
              authCodeResponse);
    }

    if (responseCode > 403 && responseCode <= 500) {
      throw ExceptionMapper.getInstance().serviceError(ErrorCode.FALLBACK_LOGIN,
              String.valueOf(responseCode));
    }

    // Only responseDetail is set here; the response message and code are left as they are.
    if (jsonObj.has("error_description")) {

      String error = jsonObj.getString("error_description").trim();
      if (!error.isEmpty()) {
        authCode.responseDetail = error;
      }
    }

    actions.clear();

    return authCode;
  }

  /**
   * Process the response from an authcode call without a response code
   * @param user
   * @param authCodeResponse
   * @param actions
   */
  public static RasAuthcodeResponse parseAuthCodeResponseWithoutStatus(String user,
                                                                       String authCodeResponse,
                                                                       List<SessionAction> actions,
                                                                       SessionPrefs sessionPrefs) {

    // Passing -1 skips the response-code assignment and the 401 and 404 to 500 checks.
    return parseAuthCodeResponse(user, authCodeResponse, -1, actions, sessionPrefs);
  }

  /**
   * Seconds between the given date and the cached network time
   * @param context
   * @param daytime
   * @return the offset, or 0 when it cannot be computed
   */
  public static long getTimeOffsetSeconds(Context context, String daytime) {

    // Any failure, either in reading the cached time or in parsing the date, leaves the result at
    // 0.
    long offset = 0;
    long ntpDate = 0;
    long toDate;
    long diff;

    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
    try {
      NetworkTimeClient timeClient = NetworkTimeClient.getInstance(context);
      ntpDate = timeClient.getCachedTime();

      // The string must match the same day-name, day, month, year, time and zone pattern used for
      // session TTLs.
      toDate = dateFormat.parse(daytime).getTime();
      diff = toDate - ntpDate;

      // Integer division truncates toward zero: a difference of 90500 ms gives 90, and -1500 ms
      // gives -1.
      offset = diff / 1000;
    } catch (ASDKException | ParseException ignored) {
      // an unknown offset counts as zero
    }
    return offset;
  }

  /**
   * Save the user id as the customer code or email address
   * @param userId
   * @param sessionSharedPrefs
   */
  @SuppressWarnings("squid:S1192")
  public static void storeUserId(String userId, SessionPrefs sessionSharedPrefs) {
    // Offline, or for a null or empty id, the value goes to AppConfig.INSTANCE.ssoUrl, so an empty
    // id never reaches prefs but does overwrite that field.
    if (AppConfig.INSTANCE.isOfflineMode || userId == null || userId.isEmpty()) {
      AppConfig.INSTANCE.ssoUrl = userId;
    } else {
      // Same key that the parsers remove on error and that the profile request reads back as its
      // user id.
      sessionSharedPrefs.putString("com.valsaro.userId", userId);
    }
  }

  /**
   * Get the id from the user object
   * @param userContact
   * @param sessionSharedPrefs
   */
  public static void storeUserIdFromInfo(UserContact userContact, SessionPrefs sessionSharedPrefs) {
    // msisdn takes priority over email; when both are empty, nothing is stored.
    if (userContact.getMsisdn() != null && !userContact.getMsisdn().isEmpty()) {
      storeUserId(userContact.getMsisdn(), sessionSharedPrefs);
    } else if (userContact.getEmail() != null && !userContact.getEmail().isEmpty()) {
      storeUserId(userContact.getEmail(), sessionSharedPrefs);
    }
  }

  /**
   * Turn a date in string format into a Date object
   * @param dateFormatter
   * @param date
   * @return the parsed date
   * @throws ASDKException
   */
  public static Date parseDate(DateFormat dateFormatter, String date) throws ASDKException {
    try {
      // DateFormat.parse reads from the start of the string and may ignore trailing text; a string
      // it cannot parse becomes a PARSE system error carrying the parser's message.
      return dateFormatter.parse(date);
    } catch (ParseException e) {
      timber.log.Timber.d("Date ParseException: " + e.getMessage(), new Object[0]);
      throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, e.getMessage());
    }
  }

}
