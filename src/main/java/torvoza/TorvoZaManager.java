package torvoza;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.auth.sim.DeviceInfo;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.fallback.callback.AuthCallback;
import app.fallback.model.APIRequest;
import auth.feature.AppConfig;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.fallbackloginsdk.view.TorvoZaWebViewActivity;

/**
 * Starts the fallback login WebView activity. getInstance hands out one shared instance.
 */
public class TorvoZaManager {

    public static TorvoZaManager instance;

    /**
     * Synchronized so that two threads calling this for the first time still create only one
     * instance.
     */
    public static synchronized TorvoZaManager getInstance() {
        if (instance == null)
            instance = new TorvoZaManager();
        return instance;
    }

    //region start login

    /**
     * Starts the fallback login flow in a WebView activity.
     *
     * @param context    The context that starts this activity
     * @param datToken   token handed to the login activity
     * @param request    API Request data to be passed to the Fallback Login UX
     * @param authCallbacks callback handed to the login activity
     */
    public final void startLogin(Context context, String datToken, APIRequest request, AuthCallback authCallbacks) throws ASDKException {
        // Fails with NO_WEB_VIEW before the callback is stored or any activity is started.
        if ( DeviceInfo.isWebViewMissing(context) ) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.NO_WEB_VIEW, "webview not installed");
        } else {
            String action = AppConfig.INSTANCE.sessionId;

                //make the authCallback available to the TorvoZaWebViewActivity
                TorvoZaWebViewActivity.resultHandler = authCallbacks;

                // resultHandler is static, so a second startLogin replaces the callback of any
                // login still on screen.
                Intent i = new Intent(context, TorvoZaWebViewActivity.class);

                Bundle bundle = new Bundle();
                bundle.putParcelable("apiRequest", request);
                bundle.putString("datToken", datToken);
                i.putExtras(bundle);

                // the session id is used as the intent action
                i.setAction(action);

                // The intent carries no FLAG_ACTIVITY_NEW_TASK, so context is expected to be an
                // Activity.
                context.startActivity(i);
        }
    }

    //endregion start login

}
