/*
 * Turns each AppAction into a new State without changing the old one. reduce switches on the
 * action type, copies the previous State through the Immutables-generated ImmutableState, and
 * replaces one field or one nested record such as user info, DAT info, SIT info, the REM
 * transaction, the access token, the auth code or app-to-web. Each case handled here also stores
 * the action type as lastAction. Payloads arrive untyped in action.value and each case casts them,
 * so the sender must supply the matching type. Types the switch does not name go to the inherited
 * CombinedReducers reduce, and the AccessToken field is filled by the Dagger component during
 * construction.
 */
package com.valsaro.tmoid.sdk.impl.store;

import android.content.Context;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemAction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts both as one reducer and as a combination of reducers: its own switch handles the types it
 * names and passes every other type to the inherited combined reduce.
 */
public class AppReducer extends CombinedReducers<AppAction, State> implements Store.Reducer<AppAction, State> {

    /**
     * Filled by the Dagger component through AppReducer_MembersInjector when the constructor calls
     * inject; it is not set before that call.
     */
    @Inject
    AccessToken defaultAccessToken;

    /**
     * The reducer list goes to the base class first and injection runs after it, so
     * defaultAccessToken is only set once the constructor finishes. This needs
     * Injection.instance() to already hold a component.
     */
    public AppReducer(List<? extends Store.Reducer<AppAction, State>> reducers) {
        super(reducers);
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Never changes previousState: every branch copies it and applies with-calls that yield a
     * modified copy. A payload of the wrong type throws ClassCastException at its cast, and a null
     * payload under a primitive cast such as (boolean) throws NullPointerException on unboxing.
     */
    @Override
    public State reduce(AppAction action, State previousState) {

        State newState;

        switch (action.getType()) {
            // These types change nothing but lastAction, so the only trace they leave is which of
            // them ran last.
            case INIT:
            case INIT_SERVICE:
            case GET_ACCESS_TOKEN:
            case DISCONNECTED_SERVICE:
            case BIO_INIT_REGISTRATION:
            case BIO_INIT_AUTHENTICATION:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType());
                break;

            // Pairs with DISCONNECT_AGENT, which sets the same flag back to false.
            case CONNECT_AGENT:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withIsAgentConnected(true);
                break;

            // Stores the Android Context object itself in state; the payload must be a Context.
            case SET_SERVICE_CONTEXT:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withServiceContext((Context) action.value);
                break;

            // Besides storing the token, this copies its SSO session TTL into the current REM
            // transaction so the transaction record carries the TTL from this response; all other
            // transaction fields are kept.
            case GOT_ACCESS_TOKEN:
                AccessToken accessToken = (AccessToken) action.value;
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withAccessToken(accessToken)
                        .withRemTransaction(ImmutableRemTransaction.copyOf(previousState.remTransaction())
                                .withSsoTtlRemaining(accessToken.ssoSessionTtl()));
                break;

            // Mirrors GOT_ACCESS_TOKEN for the auth-code flow: the auth code's SSO session TTL is
            // copied into the REM transaction's ssoTtlRemaining.
            case GOT_AUTH_CODE:
                AuthCode authCode = (AuthCode) action.value;
                newState = ImmutableState.copyOf(previousState)
                    .withLastAction(action.getType())
                    .withAuthCode(authCode)
                    .withRemTransaction(ImmutableRemTransaction.copyOf(previousState.remTransaction())
                        .withSsoTtlRemaining(authCode.ssoSessionTtl()));
                break;

            // Updates only the TTL inside the REM transaction; the TTLs held in accessToken and
            // authCode stay as they were. The payload is a String.
            case UPDATE_SSO_TTL_REMAINING:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withRemTransaction(ImmutableRemTransaction.copyOf(previousState.remTransaction())
                            .withSsoTtlRemaining((String)action.value));
                break;

            case DISCONNECT_AGENT:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withIsAgentConnected(false);
                break;

            // Both replace the whole REM transaction with the one given, discarding earlier
            // actions, status and error fields, so REM_TRANS_START begins with whatever record the
            // sender built.
            case REM_TRANS_START:
            case UPDATE_REM_FROM_REMOTE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withRemTransaction((RemTransaction) action.value);
                break;

            // Closes the current transaction: stamps the end time from the device clock and
            // records status and error details taken from the RunnerResponse.
            case REM_TRANS_END:
                RunnerResponse response = (RunnerResponse)action.value;
                // Example: a successful response gives status SUCCESS with empty error code and
                // description, and these empty strings also overwrite any error left by an earlier
                // end.
                String status = response.isSuccess()?"SUCCESS":"FAILED";
                String errorCode = "";
                String errorDescription = "";
                if (!response.isSuccess()) {
                    AgentException e = response.getError();
                    // HTTP failures report the numeric response code, so a 404 becomes "404"; any
                    // other AgentException reports its own code through toString.
                    if (e instanceof BadHttpResponseException) errorCode = Integer.toString(((BadHttpResponseException)e).getResponseCode());
                    else errorCode = e.getCode().toString();
                    errorDescription = e.getErrorDescription();
                }
                newState = ImmutableState.copyOf(previousState)
                    .withLastAction(action.getType())
                    .withRemTransaction(ImmutableRemTransaction.copyOf(previousState.remTransaction())
                        .withEndTime(System.currentTimeMillis())
                        .withStatus(status)
                        .withErrorCode(errorCode)
                        .withErrorDescription(errorDescription));
                break;

            // Appends one RemAction to the transaction's list. A new ArrayList is built so the
            // previous state's list stays as it was: a transaction with 2 actions becomes one with
            // 3, while the old state still holds 2.
            case REM_ACTION:
                RemAction remAction = (RemAction)action.value;
                ArrayList<RemAction> actions = new ArrayList<>(previousState.remTransaction().actions());
                actions.add(remAction);
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withRemTransaction(ImmutableRemTransaction.copyOf(previousState.remTransaction())
                                .withActions(actions));
                break;

            // Blanks the token, the session id and the ID-token map but keeps the other
            // AccessToken fields, such as the session TTL, so the access token stays present in
            // state rather than being removed.
            case CLEAR_ACCESS_TOKEN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withAccessToken(ImmutableAccessToken.copyOf(previousState.accessToken())
                                .withToken("")
                                .withSsoSessionId("")
                                .withIdTokens(new HashMap<>()));
                break;

            // Blanks the code, the session id and the status code; the other auth code fields,
            // such as the session TTL, are kept.
            case CLEAR_AUTH_CODE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withAuthCode(ImmutableAuthCode.copyOf(previousState.authCode())
                                .withCode("")
                                .withSsoSessionId("")
                                .withStatusCode(""));
                break;

            // LOG_IN, LOG_OUT and LOG_IN_NOTME each set one of three LoginState values; no other
            // case in this switch writes loginState.
            case LOG_IN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withLoginState(LoginState.LOGGED_IN);
                break;

            case LOG_OUT:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withLoginState(LoginState.LOGGED_OUT);
                break;

            case LOG_IN_NOTME:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withLoginState(LoginState.LOGGED_IN_NOTME);
                break;

            // Replaces the whole UserInfo record, unlike the cases below that each change one of
            // its fields.
            case SET_USER_INFO:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo((UserInfo) action.value);
                break;

            // Changes only the first name and keeps the rest of UserInfo.
            case SET_FIRST_NAME:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withFirstName((String)action.value));
                break;

            // The email flag comes from the previous state's isBioRegistered, not from the new
            // value. Toggling bio while already registered sets needsBioChangedEmail to true;
            // toggling while unregistered sets it to false.
            case SET_BIO_ENABLED:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withIsBioEnabled((Boolean)action.value)
                                .withNeedsBioChangedEmail(previousState.userInfo().isBioRegistered()));
                break;

            case SET_PRIMARY_USER:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withIsPrimaryUser((Boolean) action.value));
                break;

            // Registration and the email flag move together: registering (true) also sets
            // needsBioChangedEmail to true, and unregistering clears both.
            case SET_BIO_REGISTERED:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withIsBioRegistered((Boolean)action.value)
                                .withNeedsBioChangedEmail((Boolean)action.value));
                break;

            case SET_KEEP_ME_LOGGED_IN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withKeepMeLoggedIn((Boolean)action.value));
                break;

            // This and the next cases each set one DatInfo field and keep the rest.
            case SET_FCM_ID:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withFcmId((String) action.value));
                break;

            case SET_PUBLIC_KEY:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withPublicKey((String)action.value));
                break;

            // Only the token string changes. Status is left as it was; only SET_DAT_STATUS,
            // CLEAR_DAT_INFO and CLEAR_DAT_TOKEN write it.
            case SET_DAT_TOKEN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                            .withDatToken((String)action.value));
                break;

            // Full DAT reset: clears the token, FCM id and public key, turns off
            // saveNetworkDetails and sets status to NoDatToken. DAT type, push type, device ids,
            // the previous valid DAT and the init-DAT public key are kept.
            case CLEAR_DAT_INFO:
                newState = ImmutableState.copyOf(previousState)
                    .withLastAction(action.getType())
                    .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                        .withFcmId("")
                        .withPublicKey("")
                        .withDatToken("")
                        .withSaveNetworkDetails(false)
                        .withStatus(DatInfo.Status.NoDatToken));
                break;

            // The payload must be a DatInfo.Status value.
            case SET_DAT_STATUS:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withStatus((DatInfo.Status)action.value));
                break;

            case SET_USER_ID:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withUserId((String)action.value));
                break;

            case SET_CLIENT_ID:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withClientId((String)action.value));
                break;

            case SET_TRANS_ID:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withTransId((String)action.value));
                break;

            // SET_PUSH_TYPE and SET_DAT_TYPE take enum payloads, PushType and DatType, rather than
            // strings.
            case SET_PUSH_TYPE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withPushType((PushType)action.value));
                break;

            case SET_DAT_TYPE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withDatType((DatType)action.value));
                break;

            // Narrower than CLEAR_DAT_INFO: the FCM id and public key are kept, while the token,
            // saveNetworkDetails and status are reset the same way.
            case CLEAR_DAT_TOKEN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withDatToken("")
                                .withSaveNetworkDetails(false)
                                .withStatus(DatInfo.Status.NoDatToken));
                break;

            // Sets the email flag directly, replacing whatever SET_BIO_ENABLED or
            // SET_BIO_REGISTERED last derived.
            case SET_NEEDS_BIO_CHANGED_EMAIL:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withNeedsBioChangedEmail((Boolean)action.value));
                break;

            case SET_BIO_UPDATE_EMAIL:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withBioUpdateEmail((Boolean)action.value));
                break;

            case SET_NAL_OVERRIDE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withNalOverride((NalOverride) action.value);
                break;

            // SET_AKA_TOKEN, SET_SIT_MSISDN, SET_FINGERPRINT and SET_APP_TOKEN each change one
            // SitInfo field. This case writes SitInfo's akaToken, not the field with the same name
            // in DatInfo.
            case SET_AKA_TOKEN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withSitInfo(ImmutableSitInfo.copyOf(previousState.sitInfo())
                                .withAkaToken((String)action.value));
                break;

            case SET_SIT_MSISDN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withSitInfo(ImmutableSitInfo.copyOf(previousState.sitInfo())
                                .withMsisdn((String)action.value));
                break;

            case SET_FINGERPRINT:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withSitInfo(ImmutableSitInfo.copyOf(previousState.sitInfo())
                                .withFingerprint((String)action.value));
                break;

            // Writes the same session id into both the access token and the auth code, keeping the
            // two in step; SET_SESSION_TTL does the same for the TTL.
            case SET_SESSION_ID:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withAccessToken(ImmutableAccessToken.copyOf(previousState.accessToken())
                                .withSsoSessionId((String)action.value))
                        .withAuthCode(ImmutableAuthCode.copyOf(previousState.authCode())
                                .withSsoSessionId((String)action.value));
                break;

            case SET_SESSION_TTL:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withAccessToken(ImmutableAccessToken.copyOf(previousState.accessToken())
                                .withSsoSessionTtl((String)action.value))
                        .withAuthCode(ImmutableAuthCode.copyOf(previousState.authCode())
                                .withSsoSessionTtl((String)action.value));
                break;

            // Replaces the whole AppToWeb record; the next two cases change single fields of it.
            case SET_APP_TO_WEB:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withAppToWeb((AppToWeb)action.value);
                break;

            // The (boolean) cast unboxes the payload, so it must be a non-null Boolean.
            case SET_IS_APP_TO_WEB:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withAppToWeb(ImmutableAppToWeb.copyOf(previousState.appToWeb())
                                .withIsAppToWeb((boolean)action.value));

                break;
            // The deep-link URL is stored as AppToWeb's redirectUri.
            case SET_DEEP_LINK_URL:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withAppToWeb(ImmutableAppToWeb.copyOf(previousState.appToWeb())
                                .withRedirectUri((String)action.value));
                break;
            // The master-app and auth-code flags are top-level State booleans; both casts unbox,
            // so a null payload throws.
            case SET_IS_MASTER_APP:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withIsMasterApp((boolean)action.value);
                break;

            case SET_IS_AUTH_CODE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withIsAuthCode((boolean)action.value);
                break;

            // These three cases record which user the current login attempt is for, separately
            // from loginState.
            case LOGIN_ATTEMPT_MAINUSER:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withCurrentLoginAttempt(LoginAttemptUser.MAIN_USER);
                break;

            case LOGIN_ATTEMPT_NOTMEUSER:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withCurrentLoginAttempt(LoginAttemptUser.NOT_ME_USER);
                break;

            case LOGIN_ATTEMPT_UNKNOWN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withCurrentLoginAttempt(LoginAttemptUser.UNKNOWN);
                break;

            // The top-level deviceId is separate from the previous and current device ids in
            // DatInfo, which the next two cases set.
            case SET_DEVICE_ID:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDeviceId((String)action.value);
                break;

            case SET_PREVIOUS_DEVICE_ID:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withPreviousDeviceId((String)action.value));
                break;

            case SET_CURRENT_DEVICE_ID:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withCurrentDeviceId((String)action.value));
                break;

            // Only this case can turn saveNetworkDetails on; both DAT clear cases turn it off.
            case SET_NETWORK_DETAILS:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withSaveNetworkDetails((Boolean)action.value));
                break;

            // Stored separately from publicKey: CLEAR_DAT_INFO blanks publicKey but keeps this
            // one.
            case SET_INITDAT_PUBLIC_KEY:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withInitDatPublicKey((String)action.value));
                break;

            case SET_PROGRESS_SPINNER_BACKGROUND:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withProgressClearBackground((Boolean)action.value);
                break;

            case SET_REMOVE_PROGRESS_SPINNER:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withRemoveProgressSpinner((Boolean)action.value);
                break;

            // The raw response string is kept as previousTokenResponse.
            case STORE_PREVIOUS_ACCESS_TOKEN_RESPONSE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withPreviousTokenResponse((String)action.value);
                break;

            case STORE_PREVIOUS_AUTH_CODE_RESPONSE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withPreviousTokenResponse((String)action.value);

                break;

            // The count is stored as given; this reducer neither increments nor bounds it.
            case SET_DAT_COUNT:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withCountOfAttemptedDat((Integer)action.value);
                break;

            case SET_OPTIONAL_MSISDN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withOptionalMsisdn((Boolean)action.value);
                break;

            // Stores the DAT string that DatInfo.getPreviousDatExpiry and isPreviousDatExpired
            // parse.
            case SET_PREVIOUS_VALID_DAT:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo.copyOf(previousState.datInfo())
                                .withPreviousValidDat((String)action.value));
                break;

            case SET_DISPLAY_TYPE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withDisplayType((String)action.value));
                break;

            case SET_APP_TOKEN:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withSitInfo(ImmutableSitInfo.copyOf(previousState.sitInfo())
                                .withAppToken((String)action.value));
                break;

            // A top-level flag; it does not touch any AKA token field.
            case SET_AKA_OFF:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withAkaOff((Boolean)action.value);
                break;

            // Sets only UserInfo's logoutFlag; loginState is left unchanged, unlike LOG_OUT.
            case USER_LOGOUT:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo.copyOf(previousState.userInfo())
                                .withLogoutFlag((Boolean)action.value));
                break;

            case SET_SHAPE_ENABLE:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withShapeEnable((Boolean)action.value);
                break;

            case SET_UUID:
                newState = ImmutableState.copyOf(previousState)
                        .withLastAction(action.getType())
                        .withUUID((String)action.value);
                break;

            // The payload must be an Integer.
            case SET_SIM_STATE:
                newState = ImmutableState.copyOf(previousState)
                    .withLastAction(action.getType())
                    .withSimState((Integer)action.value);
                break;
            // Any other action type goes to the inherited CombinedReducers reduce with the same
            // action and previous state; this method does not set lastAction for those types.
            default:
                newState = super.reduce(action, previousState);
        }

        return newState;
    }
}
