package app.asdk.core;

import android.app.Activity;
import android.content.Context;

import auth.feature.AccessTokenResponse;
import auth.feature.AuthToken;
import app.auth.sim.LanguageCode;
import app.auth.model.ConsentSettings;
import app.auth.model2.LogoutResponse;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import io.reactivex.Observable;

import java.util.Map;

/**
 * SDK entry points; results arrive either through the callbacks below or as RxJava Observables.
 */
public interface AsdkApi {

    /**
     * Called when a flow finishes without error; carries no result.
     */
    interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Receives failures already wrapped as ASDKException.
     */
    interface ErrorCallback {
        void onError(ASDKException e);
    }

    void setDebugMode(boolean enabled);
    void setListener(ConsentSettings nalListener);
    void showLogin(Activity activity, LanguageCode languageCode) throws ASDKException;
    void launchFlow(Activity activity, SuccessCallback successCallback, ErrorCallback errorCallback);

    Observable<LogoutResponse> requestToken(Map<String, String> oidcProperties);
    String getSdkVersion();
    Observable<String> requestOtp(Context context, String str, String str2);
    Observable<AccessTokenResponse> authenticate(Context context, Map<String, String> oadcProperties);

    /** The device authentication token (DAT) of the current session; null or empty when none. */
    String getCurrentDat();

    /** The subscriber profile details of the signed-in user, for the id token and the DAT. */
    Observable<String> getProfileDetails(Context context, String idToken, String dat);

    /** The access token of the last sign-in (authenticate); throws when there is none. */
    AuthToken getCurrentAccessToken() throws ASDKException;

    /** The user id of the last sign-in. */
    String getUserId() throws ASDKException;
}
