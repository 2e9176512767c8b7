package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.DorroTroException;

import app.sdk.result.SdkClient;
import appsdk.client.AppSdkClient;

import javax.inject.Inject;

/**
 * The biometric (FIDO UAF) client of the bio flows, over the app's {@link AppSdkClient}:
 * initOperation asks the client for the first message of a registration or authentication, and
 * sendToClientV2Api hands the server's messages to it. Failures come back as
 * {@link DorroTroException}.
 */
public class DorroTro {

    /** Whether the client answers a message, only takes it, or checks the server's policy. */
    public enum CommandMode {
        WITH_RESPONSE,
        WITHOUT_RESPONSE,
        POLICY_CHECK
    }

    @Inject
    Context context;

    private final Activity starterActivity;
    private AppSdkClient client;

    public DorroTro(Activity starterActivity) {
        this.starterActivity = starterActivity;
        Injection.instance().getComponent().inject(this);
    }

    /** Connects and initializes the biometric client; a repeated call keeps the first one. */
    public void init() {
        if (client == null) {
            client = new AppSdkClient(starterActivity);
            client.initialize();
        }
    }

    public String initOperation(AppSDK2.Operation operation) throws DorroTroException {
        try {
            return client.initV2Operation(SdkClient.Operation.valueOf(operation.name()));
        } catch (Exception e) {
            throw new DorroTroException(String.valueOf(e.getMessage()), e);
        }
    }

    public String sendToClientV2Api(CommandMode mode, String message) throws DorroTroException {
        try {
            return client.sendToClient(AppSdkClient.MessageMode.valueOf(mode.name()), message);
        } catch (Exception e) {
            throw new DorroTroException(String.valueOf(e.getMessage()), e);
        }
    }
}
