/*
 * On each response, whatever its content, stores the isbasregistered setting as true and copies
 * the stored value back into AppConfig.INSTANCE.basRegistered.
 */
package app.auth.fido;

import auth.feature.AppConfig;

public class BasRegisteredFlagSetter implements io.reactivex.functions.Consumer {

    public final BasAuthClient parent;

    public BasRegisteredFlagSetter(BasAuthClient parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object input) {
        String jsonResponse = (String)input;
        parent.settings.putBoolean("com.valsaro.rassdk.isbasregistered", true);
        AppConfig.INSTANCE.basRegistered =
                parent.settings.getBoolean("com.valsaro.rassdk.isbasregistered");
    }
}
