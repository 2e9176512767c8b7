/*
 * Runs the forgot-password web flow and passes its single outcome back to callers. A caller gets
 * the shared instance, which is created lazily on first use, and calls startForgotPassword. That
 * method checks its arguments, stores the callback in listeners and opens WebViewActivity with the
 * token, user id and OAuth parameters as intent extras. Outcomes arrive through the
 * WebViewListener methods as success, exception or closed-with-error. Each is forwarded to every
 * stored callback before the list is emptied, so a registration receives at most one outcome.
 */
package app.forgotpassword;

import android.content.Context;
import android.content.Intent;

import auth.feature.AppConfig;
import app.auth.sim.DeviceInfo;
import app.auth.sim.Holder;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.forgotpassword.webview2.WebViewListener;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.forgotpassword.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ForgotPasswordAgent implements WebViewListener {
    /**
     * Callbacks waiting for the current flow's outcome; several starts made before an outcome all
     * share the next one.
     */
    public ArrayList<ForgotPasswordCallback> listeners = new ArrayList<>();
    public static ForgotPasswordAgent instance;

    public static ForgotPasswordAgent getInstance() {
        if (instance == null) {
            instance = new ForgotPasswordAgent();
        }
        return instance;
    }

    @Override
    public void onError(Exception exception) {
        timber.log.Timber.e(exception, "Forgot password agent updated with exception");
        timber.log.Timber.e("Callback listeners are updated with exception");
        if (this.listeners != null) {
            Iterator<ForgotPasswordCallback> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {

                ForgotPasswordCallback listener = iterator.next();
                listener.onException(exception);
            }

            // Clearing after delivery ends each registration, so a callback must be added again by
            // a new start to hear a later outcome.
            this.listeners.clear();
        }

    }

    @Override
    public void onSuccess(Holder holder) {
        timber.log.Timber.d("Forgot password agent updated with success: " + holder.value);
        timber.log.Timber.d("Callback listeners are updated with success response");
        if (this.listeners != null) {
            Iterator<ForgotPasswordCallback> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {

                ForgotPasswordCallback listener = iterator.next();
                listener.onSuccess(holder);
            }

            this.listeners.clear();
        }

    }

    /**
     * A closed page reaches callbacks through their onError with the page's code, message and
     * description, while onError here carries an exception.
     */
    @Override
    public void onClosed(int code, String message, String description) {
        timber.log.Timber.d("Forgot password agent updated with error message: " + message);
        timber.log.Timber.d("Callback listeners are updated with error response");
        if (this.listeners != null) {
            Iterator<ForgotPasswordCallback> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {

                ForgotPasswordCallback listener = iterator.next();
                listener.onError(code, message, description);
            }

            this.listeners.clear();
        }

    }

    /**
     * Throws before anything is registered when context, oAuthParams or listener is null, checked
     * in that order; datToken and personalisedId are passed on unchecked and may be null.
     */
    public final void startForgotPassword(Context context, String datToken, String personalisedId, Map<String, String> oAuthParams, ForgotPasswordCallback listener, boolean isAuthCode) throws ASDKException {
        if (context == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Context is missing");
        } else if (oAuthParams == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "oAuthParams are missing");
        } else if (listener == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Callback listener is missing");
        } else {
            timber.log.Timber.d("Hold forgot password callback listener");
            this.listeners.add(listener);
            timber.log.Timber.d("Make an attempt to get DAT token");
            // The cast requires the caller's map to be a HashMap, which putExtra carries as a
            // Serializable; any other Map type throws ClassCastException.
            HashMap<String, String> oauthParams = (HashMap) oAuthParams;
            if (DeviceInfo.isWebViewMissing(context)) {
                // Without a WebView the flow cannot run, so the callback is withdrawn before
                // throwing and will not receive a later outcome.
                this.listeners.remove(listener);
                throw ExceptionMapper.getInstance().customError(ErrorCode.NO_WEB_VIEW, "webview not installed");
            } else {
                // Global settings are set before each launch: the secure flag follows isAuthCode
                // and SSL verification is switched on.
                AppConfig.INSTANCE.isSecure = isAuthCode;
                AppConfig.INSTANCE.isSslVerify = true;
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("isAuthCode", isAuthCode);
                intent.putExtra("dat_token", datToken);
                intent.putExtra("oAuthParams", oauthParams);
                intent.putExtra("user_id", personalisedId);
                context.startActivity(intent);
            }
        }
    }
}
