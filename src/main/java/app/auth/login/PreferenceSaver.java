/*
 * Saves a device id in the app's ASDK configuration preferences, under a key built from the
 * configured environment and auth URL. A null or empty id returns before the context is checked.
 * After that, a null context raises a MISSING_APPLICATION_CONTEXT error, and the write is queued
 * with apply.
 */
package app.auth.login;

import android.content.Context;
import android.content.SharedPreferences;

import auth.feature.AppConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public final class PreferenceSaver implements io.reactivex.functions.Consumer {
    public final Context context;

    public PreferenceSaver(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object obj) throws ASDKException {
        Context context = this.context;
        String deviceId = (String) obj;
        if (deviceId == null || deviceId.isEmpty()) {
            return;
        }
        if (context == null) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Context should not be null");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(context.getPackageName());
        // The file name is the package name plus this suffix; for example, package "com.demo"
        // gives "com.demo_asdk_configuration". Mode 0 is Context.MODE_PRIVATE.
        sb.append("_asdk_configuration");
        String sb2 = sb.toString();
        SharedPreferences preferences = context.getSharedPreferences(sb2, 0);
        String rasHost = AppConfig.INSTANCE.authUrl;
        StringBuilder sb3 = new StringBuilder();
        // Both parts are lowercased and joined by '_'. For example, environment "QA" and authUrl
        // "Host" give the key "qa_host"; both values need to be non-null.
        sb3.append(AppConfig.INSTANCE.environment.toLowerCase());
        sb3.append('_');
        sb3.append(rasHost.toLowerCase());
        String sb4 = sb3.toString();
        // A null at any step of the editor chain skips the write silently instead of throwing.
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString(sb4, deviceId);
                if (putString != null) {
                    putString.apply();
                }
            }
        }
    }
}
