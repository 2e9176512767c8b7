package app.auth.fido;

import appsdk.client.AppSdkClient;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * Unlike DeleteRegistrationEmitter, this calls initialize on every run, not only when the SDK
 * client is first created.
 */
public class RegistrationEmitter implements u2.d.r<String> {
    public final BasAuthClient client;

    public RegistrationEmitter(BasAuthClient client) {
        this.client = client;
    }

    @Override
    public void a(u2.d.q<String> observer) {
        String fidoMessageForServer = null;
        if (client.dorroTroClient == null) {
            client.dorroTroClient = new AppSdkClient(client.activity);
        }
        try {
            client.dorroTroClient.initialize();

            fidoMessageForServer = client.dorroTroClient.initV2Operation(app.sdk.result.SdkClient.Operation.REG);
            observer.d(fidoMessageForServer);
        } catch (ASDKException e) {
            timber.log.Timber.e(e);
        }
    }
}
