// Stand-in for the carrier ID agent SDK's agent (shrunk com.valsaro.asdk.d_2): the members circlehome's admin sign-in (TmoLoginUtils) calls.
package com.valsaro.asdk;

import android.app.Activity;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.nalactivitysdk.t.c_2;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;

import io.reactivex.Observable;

import java.util.Map;

public interface d_2 {

    /** A failed token request. */
    interface a {
        void onError(ASDKException ex);
    }

    /** A token request that succeeded: the token is then the agent's current access token. */
    interface b {
        void onSuccess();
    }

    Observable<com.valsaro.commonssdk.models.a> requestAccessToken(Activity activity, Map<String, String> authParams);

    com.valsaro.commonssdk.models.a getCurrentAccessToken() throws ASDKException;

    void logout(Map<String, String> authParams);

    void setBioEnabled(boolean enabled);

    void setAppLanguage(Activity activity, AppLocale locale) throws ASDKException;

    String getUserId() throws ASDKException;

    void setNalOverride(c_2 nalOverride);
}
