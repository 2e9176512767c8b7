package signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import auth.feature.AppConfig;
import app.auth.sim.DeviceInfo;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.signupsdk.view.SignUpWebViewActivity;

import signup.callback.SignUpListener;
import signup.model.ApiRequest;

/**
 * SignUpLauncher is the main entry point into the SignUp workflow
 */
public class SignUpLauncher {


    /**
     * Holds the singleton instance of the SignUpLauncher
     */
    public static SignUpLauncher instance;

    /**
     * Lazy load initializer for creating instance of the SignUpLauncher (singleton)
     *
     * @return SignUpLauncher - the singleton instance
     */
    public static synchronized SignUpLauncher getInstance() {
        // The check runs under the class lock, so concurrent first calls create only one instance.
        if (instance == null) {
            instance = new SignUpLauncher();
        }
        return instance;
    }

    /**
     * Opens the sign-up web view
     *

     * @param context - context activity
     * @throws ASDKException - no web view exception
     */
    public final void startSignUp(Context context, String datToken, ApiRequest apiRequest, SignUpListener callback)
            throws ASDKException {

        // This fails before the static callback is replaced, so an open activity keeps its
        // listener when no web view is available.
        if (DeviceInfo.isWebViewMissing(context)) {
            throw ExceptionMapper.getInstance()
                    .systemError(ErrorCode.NO_WEB_VIEW, "webview not installed");
        }

        // The session id is set as the Action on the Intent
        String sessionId = AppConfig.INSTANCE.sessionId;
        // The listener lives in a static field, so each startSignUp call replaces the one an
        // earlier activity was using.
        SignUpWebViewActivity.callback = callback;
        Intent intent = new Intent(context, SignUpWebViewActivity.class);
        Bundle bundle = new Bundle();
        // Renaming these extra keys needs the same change wherever the extras are read.
        bundle.putParcelable("apiRequest", apiRequest);
        bundle.putString("datToken", datToken);
        intent.putExtras(bundle);
        intent.setAction(sessionId);
        context.startActivity(intent);
    }
}
