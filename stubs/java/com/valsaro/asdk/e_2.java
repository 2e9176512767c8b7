// Stand-in for the carrier ID agent SDK's agent holder (shrunk com.valsaro.asdk.e_2): no sign-in service can be had
// here, so its one agent holds no token and answers every token request with an ASDKException (the callers' error paths run).
package com.valsaro.asdk;

import android.app.Activity;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.nalactivitysdk.t.c_2;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;

import io.reactivex.Observable;

import java.util.Map;

public final class e_2 implements d_2 {

    private static final e_2 instance = new e_2();

    private AppLocale locale = AppLocale.ENGLISH;
    private boolean bioEnabled;
    private c_2 nalOverride;

    private e_2() {
    }

    public static d_2 getInstance() throws ASDKException {
        return instance;
    }

    @Override
    public Observable<com.valsaro.commonssdk.models.a> requestAccessToken(Activity activity, Map<String, String> authParams) {
        return Observable.error(new ASDKException("Sign-in service not available"));
    }

    @Override
    public com.valsaro.commonssdk.models.a getCurrentAccessToken() throws ASDKException {
        throw new ASDKException("No access token");
    }

    @Override
    public void logout(Map<String, String> authParams) {
    }

    @Override
    public void setBioEnabled(boolean enabled) {
        bioEnabled = enabled;
    }

    @Override
    public void setAppLanguage(Activity activity, AppLocale locale) {
        this.locale = locale;
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public void setNalOverride(c_2 nalOverride) {
        this.nalOverride = nalOverride;
    }
}
