/*
 * Drives registration, authentication, policy check, registration listing and deregistration
 * against BAS endpoints by pairing each DorroTro client step with a JSON POST. A typical flow asks
 * the client for an init message and wraps it with language, transaction id, client id, OAuth and
 * device data. It posts that body, passes the server's protocol message back to the client, and
 * posts the client's answer to a finish endpoint. Finish results become an access token or auth
 * code, dispatched through ActionCreator, with the SSO session id and TTL copied into SsoManager.
 * Flows read earlier session state from the Store singleton, and every request uses the one shared
 * consumer field, which is subscribed and then read.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import app.log2.AppLogger;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.DorroTroException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.ServerActionException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays DorroTro client messages to and from the BAS server. Registration and authentication each
 * take two round trips: the client init message goes to the server, the server reply goes to the
 * client, and the client answer goes to a finish endpoint.
 */
public class BasProxyApi {

    /**
     * Public because they name the two wrapper objects a finish response can carry;
     * performAuthentication and storeAuthFromResult both choose between token and auth code by
     * these keys.
     */
    public static final String KEY_AUTH_CODE = "authorization_code_response";
    public static final String KEY_TOKEN = "token";

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TRANS_ID = "trans_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_SESSION_NUMBER = "session_number";
    private static final String KEY_LANG = "lang";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_SSO_SESSION_ID = "sso_session_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_ACCESS_TOKEN_TYPE = "access_token_type";
    private static final String KEY_ACCESS_TOKEN_TTL = "access_token_ttl";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_SSO_SESSION_TTL = "sso_session_ttl";
    private static final String KEY_IAM = "iam";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_TMOBILEID = "tmobileid";
    private static final String KEY_SCOPE = "scope";
    private static final String KEY_USER_INPUT_DETAILS = "user_input";
    private static final String KEY_USERINFO_DETAILS = "userInfo";
    private static final String KEY_STATUS_CODE = "statusCode";
    /**
     * These status values are compared by checkStatusCode and handleDeregisterFail.
     * extractProtocolMessage keeps its own local copies of the same two strings, so a change here
     * must be repeated there.
     */
    private static final String UAF_SUCCESS_STATUS_CODE = "4000";
    private static final String UAF_ACCOUNT_NOT_FOUND = "4430";
    private static final String KEY_DEVICE = "DEVICE";

    @Inject
    SsoManager ssoManager;

    /**
     * One callback instance serves every HTTP request in this class: each request subscribes it
     * and then reads getResponse from it.
     */
    ConsumerCallback<RunnerResponse<String>> consumer = new ConsumerCallback<>();
    DorroTro dorroTro;
    @Inject
    IAMAgentStateHolder agentStateHolder;
    Configuration configuration;
    AuthUtil authUtil;
    @Inject
    Context context;
    @Inject
    RemActionFactory remActionFactory;
    private JsonUtils jsonUtils;
    /**
     * Stays false unless the two-argument constructor sets it, and is read only in
     * performAuthentication.
     */
    private boolean isFromSelroVo;
    @Inject
    RxUtils rxUtils;

    /**
     * Injection must run first because configuration is read from the injected agentStateHolder.
     * dorroTro.init() runs here, so every operation below works on an initialized client. This
     * constructor leaves isFromSelroVo false.
     */
    public BasProxyApi(DorroTro dorroTro) {
        Injection.instance().getComponent().inject(this);
        this.dorroTro = dorroTro;
        configuration = agentStateHolder.getConfiguration();
        dorroTro.init();
        authUtil = new AuthUtil();
        jsonUtils = new JsonUtils();
    }

    /**
     * isFromSelroVo changes the auth finish endpoint and what performAuthentication returns.
     */
    public BasProxyApi(DorroTro dorroTro, boolean isFromSelroVo) {
        Injection.instance().getComponent().inject(this);
        this.dorroTro = dorroTro;
        configuration = agentStateHolder.getConfiguration();
        this.isFromSelroVo = isFromSelroVo;
        dorroTro.init();
        authUtil = new AuthUtil();
        jsonUtils = new JsonUtils();
    }

    /**
     * Builds an endpoint URL by appending cmd to the BAS base from configuration; for example, a
     * base B and "/bas/v3/reg/init" give B + "/bas/v3/reg/init". Only the DAT auth type has a URL,
     * and any other type decided by authUtil throws BasException, so each request method fails
     * before posting anything when the type is not DAT.
     */
    String getUrl(final String cmd) throws AgentException {
        final AuthUtil.Type type = authUtil.decideAuthType();
        switch (type) {
            case DAT:
                return configuration.getBAS() + cmd;
            default:
                throw new BasException("No url for type " + type);
        }
    }

    /**
     * Reads statusCode from an error body only for its side effect. Account-not-found clears the
     * bio-registered flag and success does nothing. Any other value, including a missing code that
     * defaults to "0", is logged as unhandled. It never throws, and text that is not JSON is only
     * logged at debug level.
     */
    private void checkStatusCode(final String message) {
        try {
            final JSONObject responseJson = new JSONObject(message);
            final String statusCode = responseJson.optString(KEY_STATUS_CODE, "0");

            AppLogger.warn("UAF statusCode: %s", statusCode);

            switch (statusCode) {
                case UAF_SUCCESS_STATUS_CODE:
                    break;
                case UAF_ACCOUNT_NOT_FOUND:
                    ActionCreator.getInstance().setBioRegistered(false);
                    break;
                default:
                    AppLogger.error("unhandled statusCode: %s", statusCode);
                    break;
            }
        } catch (final JSONException e) {
            AppLogger.debug(e, "unable to parse response: %s", message);
        }

    }

    /**
     * Validates a server reply and returns its message field. Only success and account-not-found
     * pass; account-not-found also clears the bio-registered flag but still returns the message,
     * so the caller goes on with the flow. A missing statusCode becomes "0" and throws
     * BasException, and any other code throws with that code. Invalid JSON, or a missing message
     * when forceSet is true, throws BasException wrapping the body. Example:
     * {"statusCode":"4000","message":"m"} returns "m" with forceSet true and null with false.
     * Every call in this class passes true.
     */
    private String extractProtocolMessage(final String response, final boolean forceSet) throws BasException {
        try {
            final JSONObject responseJson = new JSONObject(response);
            String ekncMessage = null;
            final String SUCCESS_STATUS_CODE = "4000";
            final String ACCOUNT_NOT_FOUND = "4430";
            final String statusCode = responseJson.optString(KEY_STATUS_CODE, "0");

            AppLogger.debug("UAF statusCode: %s", statusCode);

            switch (statusCode) {
                case SUCCESS_STATUS_CODE:
                    if (forceSet) {
                        ekncMessage = responseJson.getString(KEY_MESSAGE);
                    }
                    break;
                case ACCOUNT_NOT_FOUND:
                    ActionCreator.getInstance().setBioRegistered(false);
                    if (forceSet) {
                        ekncMessage = responseJson.getString(KEY_MESSAGE);
                    }
                    break;
                case "0":
                    throw new BasException("Unable to parse statusCode from response: " + response);
                default:
                    throw new BasException("uaf server error: " + statusCode);
            }

            return ekncMessage;
        } catch (final JSONException e) {
            throw new BasException(response, e);
        }
    }

    /**
     * Debug-only logging of a protocol message; null or empty text logs one line and returns
     * before any decoding.
     */
    void logDorroTro(final String message, final String response) {
        if (response == null || response.length() <= 0) {
            AppLogger.debug("DORROTRO %s : empty", message);
            return;
        }

        AppLogger.debug("%s : %s", message, response);
        try {
            // DorroTro messages are Base64-encoded JSON. The decoded text is pretty-printed with an
            // indent of 4 for the debug log only, and a non-JSON payload is just logged.
            final String jsonString = new String(Base64.decode(response.getBytes(), Base64.DEFAULT));
            AppLogger.debug("DORROTRO %s : %s", message, new JSONObject(jsonString).toString(4));
        } catch (JSONException e) {
            AppLogger.debug(e, "%s : unexpected JSON can't be parsed", message);
        }
    }

    /**
     * Returns null on success, and that null is what the REM factories receive as the error
     * argument when a request worked.
     */
    AgentException checkForError(final RunnerResponse<String> serverResponse) {
        if (!serverResponse.isSuccess()) {
            return serverResponse.getError();
        }
        return null;
    }

    /**
     * Asks the initialized client for the first registration message, which performRegistration
     * then sends to the server.
     */
    String buildDorroTroInitRegMessage() throws AgentException {
        return dorroTro.initOperation(AppSDK2.Operation.REG);
    }

    /**
     * Posts the phase-one registration request and returns only a successful response. A failed
     * response is reported to REM and then thrown, so callers never get an unsuccessful result
     * from here. A JSON building error becomes AuthenticationException before any request or REM
     * report.
     */
    RunnerResponse<String> sendDorroTroInitRegMessage(final IAMUser user, final
    String ssoSessionId, final String message) throws AgentException {
        final JSONObject o = new JSONObject();
        try {
            o.put(KEY_SSO_SESSION_ID, ssoSessionId);
            o.put(KEY_MESSAGE, message);
            o.put(KEY_LANG, AppLocale.getValue(configuration.getLanguage()));
            o.put(KEY_TRANS_ID, user.getTransId());

            final JSONObject auth = new JSONObject();
            auth.put(KEY_CLIENT_ID, user.getClientId());
            // appendOauthToJson adds the user's OAuth fields beside client_id inside the iam
            // object, the same shape the auth and finish requests use.
            user.appendOauthToJson(auth);

            o.put(KEY_IAM, auth);
            o.put(KEY_DEVICE,new IAMHttpUtils(context).buildDeviceJson());

        } catch (final JSONException e) {
            throw new AuthenticationException(e);
        }
        final String url = getUrl("/bas/v3/reg/init");
        // The send event is reported to REM with the final URL before posting and the response
        // event after it, so REM sees both even when the request fails.
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("BAS_Send", url, null));
        new HttpClient(url)
                .setMessage(o.toString())
                .setAuthUtil(authUtil)
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    // onErrorReturn turns any thrown error into an error RunnerResponse, so
                    // network or HTTP failures reach the isSuccess check below instead of the
                    // subscriber's error path.
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumer);

        final RunnerResponse<String> response = consumer.getResponse();

        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("BAS_Response", checkForError(response)));

        if (!response.isSuccess()) {
            AppLogger.error("BAS Server Error :", response.getError().getMessage());
            throw response.getError();
        }else {
            // The init-registration action is dispatched only after a successful reply.
            ActionCreator.getInstance().bioInitRegistration();
        }

        return response;
    }

    /**
     * Parses the nested token object of a finish response into an AccessToken, dispatches it, then
     * copies its SSO session id and TTL into SsoManager. Required fields use getString or getInt,
     * so a missing access_token, type, TTL, session id, session TTL, user_id, scope or
     * session_number throws JSONException. That is rethrown as AuthenticationException before
     * anything is stored. Optional fields fall back to empty strings, an empty user_input yields a
     * new UserInput, and firstName is always empty.
     */
    void storeTokenFromResult(final String result) throws AuthenticationException {
        try {
            // result must hold token as a JSON object; getJSONObject throws when the key is absent
            // or holds another type.
            final JSONObject tokenJson = new JSONObject(result).getJSONObject(KEY_TOKEN);

            // The token's uuid is read from the user_id key, which is what performAuthentication
            // later sends as uuid.
            final AccessToken t = ImmutableAccessToken.builder()
                    .token(tokenJson.getString(KEY_ACCESS_TOKEN))
                    .tokenTtl(tokenJson.getInt(KEY_ACCESS_TOKEN_TTL))
                    .tokenType(tokenJson.getString(KEY_ACCESS_TOKEN_TYPE))
                    .ssoSessionId(tokenJson.getString(KEY_SSO_SESSION_ID))
                    .ssoSessionTtl(tokenJson.getString(KEY_SSO_SESSION_TTL))
                    .tmobileId(tokenJson.optString(KEY_TMOBILEID))
                    .uuid(tokenJson.getString(KEY_USER_ID))
                    .scope(tokenJson.getString(KEY_SCOPE))
                    .idTokens(jsonUtils.convertListOfHashMapJsonStringToHashMap(tokenJson.optString("id_tokens", "")))
                    .session_number(tokenJson.getString(KEY_SESSION_NUMBER))
                    .userInfoDetails(jsonUtils.getUserInfoDetailsObject(tokenJson.optString(KEY_USERINFO_DETAILS)))
                    .userInput((tokenJson.optString(KEY_USER_INPUT_DETAILS).equals("")) ? new UserInput() : jsonUtils.getUserInputObject(tokenJson.optString(KEY_USER_INPUT_DETAILS)))
                    .firstName("")
                    .refresh_token(tokenJson.optString(KEY_REFRESH_TOKEN))
                    .build();

            // The token is dispatched to the store before SsoManager is updated; both take the
            // same parsed values.
            ActionCreator.getInstance().gotAccessToken(t);
            ssoManager.setSessionId(t.ssoSessionId());
            ssoManager.setSessionTtl(t.ssoSessionTtl());
        } catch (final JSONException e) {
            throw new AuthenticationException(e);
        }
    }

    /**
     * Stores an auth code from a finish response. When a token key is present, its value is parsed
     * as the auth code and the auth-code flag is set first. Otherwise the
     * authorization_code_response value is parsed and the flag is left as it was. The code is then
     * dispatched and its session id and TTL go to SsoManager. A body with neither key throws
     * JSONException, rethrown as AuthenticationException.
     */
    private void storeAuthFromResult(String s) throws AuthenticationException {
        try {
            JSONObject obj = new JSONObject(s);
            String key = "";
            if (obj.has(KEY_TOKEN)) {
                s = obj.getString(KEY_TOKEN);
                ActionCreator.getInstance().setIsAuthCode(true);
            } else {
                key = KEY_AUTH_CODE;
                s = obj.getString(key);
            }

            AuthCode authCode = authCodeSerializer.fromAuthJson(s);
            ActionCreator.getInstance().gotAuthCode(authCode);
            ssoManager.setSessionId(authCode.ssoSessionId());
            ssoManager.setSessionTtl(authCode.ssoSessionTtl());
        } catch (final JSONException e) {
            throw new AuthenticationException(e);
        }
    }

    /**
     * Field-injected like the others; the constructors' inject call fills it before
     * storeAuthFromResult can use it.
     */
    @Inject
    AuthCodeSerializer authCodeSerializer;

    /**
     * Runs the two registration round trips and returns the raw finish response body. Before
     * returning, processResult stores the token or auth code it finds, or throws
     * ServerActionException when the body has neither, and the stored state is reported to REM.
     * Server, client and JSON building errors each end the flow by throwing at the step where they
     * happen.
     */
    public String performRegistration(final IAMUser user) throws AgentException {

        /**
         * Phase 1: INIT_REG to server, FINISH_REG to DorroTro
         * */

        //create reg request for the BAS use by DorroTro + BAS proxying
        String dorroTroMessage = buildDorroTroInitRegMessage();
        AppLogger.debug("REG operation returned message=%s", dorroTroMessage);
        logDorroTro("client INIT_REG", dorroTroMessage);

        // The phase 1 session id comes from the auth code when the state holds one, otherwise from
        // the access token. Phase 2 reuses this value only when there is no access token.
        String ssoId = Store.getInstance().getState().isAuthCode() ?Store.getInstance().getState().authCode().ssoSessionId():Store.getInstance().getState().accessToken().ssoSessionId();



        //needed to get the session ID again for phase 2
        AccessToken accessToken = Store.getInstance().getState().accessToken();

        //send request to BAS to get the response for phase 1

        RunnerResponse<String> serverResponse = sendDorroTroInitRegMessage(user, ssoId, dorroTroMessage);

        // extractProtocolMessage throws for any status other than success or account-not-found, so
        // the client only receives a message from an accepted reply.
        String response = extractProtocolMessage( serverResponse.getResult(), true);
        logDorroTro("server INIT_REG response", response);

        String result;
        //send the server response to DorroTro for phase 1
        try {
            // WITH_RESPONSE returns the client's answer, which becomes the message for the finish
            // request. A DorroTroException is reported to REM before it is rethrown.
            result = dorroTro.sendToClientV2Api(DorroTro.CommandMode.WITH_RESPONSE, response);
            logDorroTro("client DorroTro response", result);
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("Nok_Nok",AppSDK2.Operation.REG.toString(),null));
        } catch (DorroTroException e) {
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Nok_Nok",e));
            AppLogger.error("client DorroTro Server Error :", e.getMessage());
            throw e;
        }

        /**
         * Phase 2: INIT_FINISH to DorroTro, FINISH_REG to server
         * */

        AppLogger.debug("response delivered to DorroTro, proceeding with final registration ...");

        // Unlike the init request, the finish body also carries user_id and platform.
        final JSONObject o = new JSONObject();

        try {
            // Phase 2 takes sso_session_id from the access token captured before phase 1, even
            // when the state holds an auth code, and uses the phase 1 id when there is no token.
            o.put(KEY_SSO_SESSION_ID, accessToken != null ? accessToken.ssoSessionId() : ssoId);
            //data from DorroTro ( FINISH response from the SDK )
            o.put(KEY_MESSAGE, result);
            o.put(KEY_LANG, AppLocale.getValue(configuration.getLanguage()));
            o.put(KEY_TRANS_ID, user.getTransId());
            final JSONObject auth = new JSONObject();
            auth.put(KEY_CLIENT_ID, user.getClientId());
            user.appendOauthToJson(auth);
            o.put(KEY_IAM, auth);
            o.put(KEY_USER_ID, user.getUserId());
            o.put("platform", user.getPlatform());
            o.put(KEY_DEVICE,new IAMHttpUtils(context).buildDeviceJson());
        } catch (final JSONException e) {
            throw new AuthenticationException(e);
        }

        String url = getUrl("/bas/v3/reg/finish");

        // auth code flows finish on the code endpoint unless the status code is 203
        if (Store.getInstance().getState().isAuthCode()) {
            // For example, an auth code whose status is "200" finishes on /bas/v3/reg/finish/code,
            // while "203" keeps /bas/v3/reg/finish.
            final String statusCode = Store.getInstance().getState().authCode().statusCode();
            if (!statusCode.equals("203")) {
                url = getUrl("/bas/v3/reg/finish/code");
            }
        }
        // Reported only after the endpoint choice, so REM records the URL actually posted to.
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("BAS_Send", url, null));

        new HttpClient(url)
                .setMessage(o.toString())
                .setAuthUtil(authUtil)
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumer);

        // serverResponse is overwritten with the finish reply; the init reply is not needed after
        // this point.
        serverResponse = consumer.getResponse();

        if (!serverResponse.isSuccess()) {
            AppLogger.error("BAS Error :", serverResponse.getError().getMessage());
            throw serverResponse.getError();
        }

        // The finish reply is validated the same way as the init reply, and its message goes to
        // the client before the result is stored.
        String ekncMessage = extractProtocolMessage(serverResponse.getResult(), true);
        if (ekncMessage != null) {
            logDorroTro("server DORROTRO response", result);
            // WITHOUT_RESPONSE hands the final server message to DorroTro without expecting a client
            // answer.
            dorroTro.sendToClientV2Api(DorroTro.CommandMode.WITHOUT_RESPONSE, ekncMessage);
        }
        // processResult chooses the storage path by substring search over the whole body, not by
        // JSON key.
        processResult(serverResponse.getResult());

        // The REM body is built from the Store after processResult updated it. It uses the auth
        // code or the access token, whichever the state now marks as current.
        if (Store.getInstance().getState().isAuthCode()) {
            JSONObject body = jsonUtils.getResponseBodyAuthCode(Store.getInstance().getState().authCode());
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("BAS_Response", body, checkForError(serverResponse)));
        } else {
            JSONObject body = jsonUtils.getResponseBody(Store.getInstance().getState().accessToken());
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("BAS_Response", body, checkForError(serverResponse)));
        }
        return serverResponse.getResult();
    }


    /**
     * Chooses how to store a finish result by case-sensitive substring tests on the raw text. Any
     * occurrence of access_token selects the token parser; otherwise any occurrence of code
     * selects the auth-code parser; otherwise the body is thrown as a ServerActionException. For
     * example, a body holding authorization_code_response but no access_token takes the auth-code
     * path. statusCode alone does not match code, because contains is case-sensitive.
     */
    private void processResult(final String result) throws AuthenticationException, ServerActionException {
        if (result.contains(KEY_ACCESS_TOKEN)) {
            AppLogger.debug("detected access_token");
            try {
                storeTokenFromResult(result);
            } catch (final AuthenticationException e) {
                throw new AuthenticationException(e);
            }
        } else if (result.contains("code")) {
            AppLogger.debug("detected auth_code");
            storeAuthFromResult(result);
        } else {
            AppLogger.debug("detected ServerAction");
            throw new ServerActionException(result);
        }
    }

    /**
     * Sends only lang, uuid, message, trans_id and client_id, with no OAuth or device data and no
     * REM reporting. The server reply goes to DorroTro in POLICY_CHECK mode, and any HTTP failure is
     * wrapped as AuthenticationException.
     */
    public void performPolicyCheck(final IAMUser user, final String uuid) throws AgentException {
        // A fresh client AUTH operation is started for every policy check.
        final String dorroTroAuth = dorroTro.initOperation(AppSDK2.Operation.AUTH);
        logDorroTro("client INIT_AUTH", dorroTroAuth);

        final JSONObject o = new JSONObject();
        try {
            o.put(KEY_LANG, AppLocale.getValue(configuration.getLanguage()));
            o.put(KEY_UUID, uuid);
            o.put(KEY_MESSAGE, dorroTroAuth);
            o.put(KEY_TRANS_ID , user.getTransId());
            final JSONObject auth = new JSONObject();
            auth.put(KEY_CLIENT_ID , user.getClientId());
            o.put(KEY_IAM, auth);
        } catch (final JSONException e) {
            throw new AuthenticationException(e);
        }

        // Policy check and authentication share the /bas/v3/auth/init endpoint; they differ in
        // body fields and in what is done with the reply.
        new HttpClient(getUrl("/bas/v3/auth/init"))
                .setMessage(o.toString())
                .setAuthUtil(authUtil)
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumer);

        final RunnerResponse<String> response = consumer.getResponse();

        // Unlike the registration and authentication flows, a failed reply here is wrapped in
        // AuthenticationException instead of being rethrown as is.
        if (!response.isSuccess()) {
            throw new AuthenticationException(response.getError());
        }

        final String serverMessage = extractProtocolMessage(response.getResult(), true);

        logDorroTro("server policy response", serverMessage);

        // Any value this call returns is discarded; the method ends once the message is handed
        // over.
        dorroTro.sendToClientV2Api(DorroTro.CommandMode.POLICY_CHECK, serverMessage);
    }

    /**
     * Runs the two authentication round trips. With isFromSelroVo set, it returns the serialized
     * auth code or access token from the Store. Otherwise it returns the raw finish response body,
     * and stores its token or code first when the body allows it.
     */
    public String performAuthentication(final IAMUser user) throws AgentException {

        final String dorroTroAuth = dorroTro.initOperation(AppSDK2.Operation.AUTH);
        logDorroTro("client INIT_AUTH", dorroTroAuth);

        // The uuid sent in both requests is a non-empty access-token uuid if there is one, then a
        // non-empty auth-code uuid, and otherwise an empty string. Example: token uuid "" and
        // auth-code uuid "u1" send "u1", and with neither in the state "" is sent.
        String uuid = "";
        if (Store.getInstance().getState().accessToken() != null && Store.getInstance().getState().accessToken().uuid() != null && !Store.getInstance().getState().accessToken().uuid().isEmpty()) {
            uuid = Store.getInstance().getState().accessToken().uuid();
        } else if (Store.getInstance().getState().authCode() != null && Store.getInstance().getState().authCode().uuid() != null && !Store.getInstance().getState().authCode().uuid().isEmpty()) {
            uuid = Store.getInstance().getState().authCode().uuid();
        }

        final JSONObject o = new JSONObject();
        try {
            o.put(KEY_LANG, AppLocale.getValue(configuration.getLanguage()));
            o.put(KEY_UUID, uuid);
            o.put(KEY_MESSAGE, dorroTroAuth);
            o.put(KEY_TRANS_ID, user.getTransId());
            final JSONObject auth = new JSONObject();
            auth.put(KEY_CLIENT_ID, user.getClientId());
            user.appendOauthToJson(auth);
            o.put(KEY_IAM, auth);
            o.put(KEY_DEVICE,new IAMHttpUtils(context).buildDeviceJson());
        } catch (final JSONException e) {
            throw new AuthenticationException(e);
        }

        // Same init endpoint as performPolicyCheck, but this body adds OAuth and device data and
        // the call is reported to REM.
        String url = getUrl("/bas/v3/auth/init");
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("BAS_Send",url,null));
        new HttpClient(url)
                .setMessage(o.toString())
                .setAuthUtil(authUtil)
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumer);

        final RunnerResponse<String> response = consumer.getResponse();

        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("BAS_Response",checkForError(response)));

        // On failure the error message is scanned as a status body first, so an account-not-found
        // reply clears the bio-registered flag before the error is rethrown.
        if (!response.isSuccess()) {
            checkStatusCode(response.getError().getMessage());
            AppLogger.error("BAS Authentication Error :", response.getError().getMessage());
            throw response.getError();
        }else {
            // Dispatched after a successful HTTP reply but before the body's status is checked, so
            // the next line can still throw after this action.
            ActionCreator.getInstance().bioInitAuthentication();
        }

        final String serverMessage = extractProtocolMessage(response.getResult(), true);

        logDorroTro("server INIT_AUTH response", serverMessage);

        String result;
        try {
            result = dorroTro.sendToClientV2Api(DorroTro.CommandMode.WITH_RESPONSE, serverMessage);
            logDorroTro("client DORROTRO response", result);
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("Nok_Nok",AppSDK2.Operation.AUTH.toString(),null));
        } catch (DorroTroException e) {
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Nok_Nok",e));
            AppLogger.error("DorroTroException :", e.getMessage());
            throw e;
        }

        AppLogger.debug("response delivered to DorroTro, proceeding with FINISH AUTH ...");

        // App-to-web state decides both whether redirect_uri is added and which finish endpoint is
        // used.
        final boolean isAppToWeb = Store.getInstance().getState().appToWeb().isAppToWeb();

        final JSONObject o2 = new JSONObject();
        try {
            o2.put(KEY_UUID, uuid);
            o2.put(KEY_MESSAGE, result);
            o2.put(KEY_LANG, AppLocale.getValue(configuration.getLanguage()));
            o2.put(KEY_TRANS_ID, user.getTransId());
            final JSONObject auth2 = new JSONObject();
            auth2.put(KEY_CLIENT_ID, user.getClientId());
            user.appendOauthToJson(auth2);

            if (isAppToWeb) {
                // redirect_uri comes from the query of the stored app redirect URI, decoded by
                // Uri; for example, a stored URI ending in ?redirect_uri=abc adds "abc".
                // getQueryParameter returns null when that parameter is absent.
                Uri appRedirectUri = Uri.parse(Store.getInstance().getState().appToWeb().redirectUri());
                String redirectionUrl = appRedirectUri.getQueryParameter("redirect_uri");
                auth2.put("redirect_uri", redirectionUrl);
            }

            o2.put(KEY_IAM, auth2);
            o2.put(KEY_DEVICE,new IAMHttpUtils(context).buildDeviceJson());
        } catch (final JSONException e) {
            throw new AuthenticationException(e);
        }

        // Precedence matters: app-to-web or auth-code state always uses /finish/code, even for a
        // bio push. Only otherwise does isFromSelroVo select /finish/verify, and the default is
        // /finish.
        if (isAppToWeb || Store.getInstance().getState().isAuthCode()) {
            url = getUrl("/bas/v3/auth/finish/code");
        } else if (isFromSelroVo) {
            url = getUrl("/bas/v3/auth/finish/verify");
        } else {
            url = getUrl("/bas/v3/auth/finish");
        }

        // Reported after endpoint selection so REM records the finish URL actually used.
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("BAS_Send", url, null));

        new HttpClient(url)
                .setMessage(o2.toString())
                .setAuthUtil(authUtil)
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumer);

        // The same shared consumer now holds the finish reply.
        final RunnerResponse<String> finalAuthResponse2 = consumer.getResponse();

        if (!finalAuthResponse2.isSuccess()) {
            AppLogger.error("BAS Server Error :", finalAuthResponse2.getError().getMessage());
            throw finalAuthResponse2.getError();
        }

        // The finish reply passes through the same status check, so a rejected finish throws
        // before anything is returned.
        final String finalServerResult = extractProtocolMessage(finalAuthResponse2.getResult(), true);

        if (finalServerResult != null) {
            logDorroTro("server FINISH_AUTH response", finalServerResult);
            dorroTro.sendToClientV2Api(DorroTro.CommandMode.WITHOUT_RESPONSE, finalServerResult);
        }

        // This branch does not call processResult, so it serializes whatever auth code or access
        // token the Store already holds; nothing from the finish body is stored on this path.
        if (isFromSelroVo) {

            if (Store.getInstance().getState().isAuthCode()) {
                return new AuthCodeSerializer().toString(Store.getInstance().getState().authCode());
            } else {
                return new AccessTokenSerializer().toString(Store.getInstance().getState().accessToken());
            }


        } else {

            // On this path the raw body is returned whatever happens below, including when JSON
            // parsing fails.
            String response1 = finalAuthResponse2.getResult();

            try {

                JSONObject jsonObject = new JSONObject(response1);
                JSONObject responseBody = null;

                // The token wrapper is chosen when both keys exist. getJSONObject throws when the
                // value is not an object, and that ends in the catch below.
                if (jsonObject.has(KEY_TOKEN)) {
                    responseBody = jsonObject.getJSONObject(KEY_TOKEN);
                } else if (jsonObject.has(KEY_AUTH_CODE)) {
                    responseBody = jsonObject.getJSONObject(KEY_AUTH_CODE);
                }

                // A result object that carries actions is returned without being stored or
                // reported as a REM result, and so is a body with neither wrapper key.
                if (responseBody != null && !responseBody.has("actions")) {
                    processResult(response1);

                    if (Store.getInstance().getState().isAuthCode()) {
                        JSONObject body = jsonUtils.getResponseBodyAuthCode(Store.getInstance().getState().authCode());
                        ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("BAS_Response", body, checkForError(finalAuthResponse2)));
                    } else {
                        JSONObject body = jsonUtils.getResponseBody(Store.getInstance().getState().accessToken());
                        ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("BAS_Response", body, checkForError(finalAuthResponse2)));
                    }
                }

            } catch (JSONException e) {
                // Only JSONException is swallowed here; errors thrown by processResult still
                // propagate to the caller.
                e.printStackTrace();
                AppLogger.error("BAS Exception :", e.getMessage());
            }

            return response1;
        }

    }

    /**
     * Lists registrations for a uuid with a body of only lang, uuid, trans_id and client_id, not
     * reported to REM and without a status check. A reply without a registrations key yields a new
     * empty array. A failed reply, or a body that is not JSON, throws AuthenticationException, the
     * latter carrying the body.
     */
    public JSONArray receiveRegistrationList(final IAMUser user, final String uuid) throws AgentException {
        final JSONArray responseArray = new JSONArray();

        final JSONObject o = new JSONObject();
        try {
            o.put(KEY_LANG, AppLocale.getValue(configuration.getLanguage()));
            o.put(KEY_UUID, uuid);
            o.put(KEY_TRANS_ID,  user.getTransId());
            final JSONObject auth = new JSONObject();
            auth.put(KEY_CLIENT_ID,user.getClientId());
            o.put(KEY_IAM, auth);
        } catch (final JSONException e) {
            throw new AuthenticationException(e);
        }

        new HttpClient(getUrl("/bas/v3/reg/list"))
                .setMessage(o.toString())
                .setAuthUtil(authUtil)
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumer);

        final RunnerResponse<String> response = consumer.getResponse();

        if (!response.isSuccess()) {
            throw new AuthenticationException(response.getError());
        }

        final String result = response.getResult();

        try {
            final JSONObject json = new JSONObject(result);

            if (json.has("registrations")) {
                return json.getJSONArray("registrations");
            } else {
                return responseArray;
            }
        } catch (final JSONException e) {
            throw new AuthenticationException(result, e);
        }

    }

    /**
     * Lets a failed deregistration pass only when it is a BadHttpResponseException whose message
     * is JSON with the account-not-found statusCode. Every other case rethrows the original error:
     * another exception type, another status, a message that is not JSON, or one without
     * statusCode, since getString then throws into the catch.
     */
    void handleDeregisterFail(final AgentException e) throws AgentException {

        if (!(e instanceof BadHttpResponseException)) {
            throw e;
        }

        try {
            final JSONObject jsonObject = new JSONObject(e.getMessage());
            final String statusCode = jsonObject.getString(KEY_STATUS_CODE);

            if (!UAF_ACCOUNT_NOT_FOUND.equals(statusCode)) {
                throw e;
            }

        } catch (JSONException parseException) {
            AppLogger.debug(parseException);
            throw e;
        }
    }

    /**
     * Deletes registrations for a uuid with deleteAll set to 1. Unlike the other flows, there is
     * no iam object or client_id, and the reply body is never validated or passed back to the
     * client; only the HTTP outcome decides success.
     */
    public void performDeregistration(final IAMUser user, final String uuid) throws AgentException {
        final String dorroTroMsg = dorroTro.initOperation(AppSDK2.Operation.DELETE_REG);

        final JSONObject o = new JSONObject();
        try {
            o.put(KEY_LANG, AppLocale.getValue(configuration.getLanguage()));
            o.put(KEY_MESSAGE, dorroTroMsg);
            o.put(KEY_UUID, uuid);
            o.put(KEY_TRANS_ID, user.getTransId());
            o.put("deleteAll", 1);
            o.put(KEY_USER_ID, user.getUserId());
            o.put("platform", user.getPlatform());
            o.put(KEY_DEVICE,new IAMHttpUtils(context).buildDeviceJson());

        } catch (final JSONException e) {
            throw new AuthenticationException(e);
        }
        String url = getUrl("/bas/v3/reg/delete");
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("BAS_Send",url,null));
        new HttpClient(url)
                .setMessage(o.toString())
                .setAuthUtil(authUtil)
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumer);

        final RunnerResponse<String> response = consumer.getResponse();
        ActionCreator.getInstance();
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("BAS_Response",checkForError(response)));
        // When handleDeregisterFail returns instead of throwing, the error is still logged and the
        // method returns without an exception.
        if (!response.isSuccess()) {

            handleDeregisterFail(response.getError());
            AppLogger.error("BAS Deregistration Error :", response.getError().getMessage());
        }
    }

}
