package app.auth.fido;

import auth.feature.AppConfig;

/**
 * Sets the stored registered flag. AppConfig then takes the value read back from settings, so the
 * two agree.
 */
public class BasRegisteredFlagSetter implements u2.d.e0.f {

    public final BasAuthClient parent;

    public BasRegisteredFlagSetter(BasAuthClient parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object input) {
        String jsonResponse = (String)input;
        parent.settings.setFlag("com.valsaro.rassdk.isbasregistered");
        AppConfig.INSTANCE.basRegistered =
                parent.settings.getFlag("com.valsaro.rassdk.isbasregistered");
    }
}
