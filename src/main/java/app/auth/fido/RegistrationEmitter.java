/*
 * On subscription, gets a FIDO registration message from the SDK client and emits it. If the
 * shared BasAuthClient has no SDK client yet, one is created first.
 */
package app.auth.fido;

import appsdk.client.AppSdkClient;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class RegistrationEmitter implements io.reactivex.ObservableOnSubscribe<String> {
    public final BasAuthClient client;

    public RegistrationEmitter(BasAuthClient client) {
        this.client = client;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> observer) {
        String fidoMessageForServer = null;
        if (client.dorroTroClient == null) {
            client.dorroTroClient = new AppSdkClient(client.activity);
        }
        try {
            // Runs on every subscription, even for an existing client; DeleteRegistrationEmitter
            // initializes only new ones.
            client.dorroTroClient.initialize();

            fidoMessageForServer = client.dorroTroClient.initV2Operation(app.sdk.result.SdkClient.Operation.REG);
            observer.onNext(fidoMessageForServer);
        } catch (ASDKException e) {
            timber.log.Timber.e(e);
            observer.onError(e);
        }
    }
}
