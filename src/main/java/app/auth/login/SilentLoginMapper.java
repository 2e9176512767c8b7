/*
 * Maps a DAT response to a silent RAS login. Each call sends a "Silent Login"/"Access Token"
 * attempt event. It then returns what AuthManager.loginRas gives for the stored context and
 * params, two null arguments and the response's DAT token.
 */
package app.auth.login;

import android.content.Context;

import app.auth.sim.SdkUtil;
import dat.change.model.DatResponse;
import app.ras.auth.AuthManager;

import java.util.Map;

public final class SilentLoginMapper implements io.reactivex.functions.Function {

    public final Context context;
    public final Map params;

    public SilentLoginMapper(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public final Object apply(Object response) {
        Context context = this.context;
        Map params = this.params;
        DatResponse datResponse = (DatResponse) response;
        SdkUtil.newLoginAttemptEvent("Silent Login", "Access Token").send();
        return AuthManager.getInstance().loginRas(context, params, null, null, datResponse.datToken);
    }
}
