/*
 * Registers the device's Diffie-Hellman public key with the DAT init-registration endpoint and
 * returns the server's reply as a RunnerCallable result. call gets the key from KeyPairHelper,
 * creating a new pair when the configuration demands it, and encodes it with the configured key
 * encoding. It records the encoded key in the store and builds a JSON body with the key, an
 * optional FCM id, the encryption algorithm, the transaction and client ids, and device details.
 * The body goes out through HttpClient, and REM actions are recorded before the send and after the
 * reply. Key failures become an AuthenticationException response instead of an exception.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import app.log2.AppLogger;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.functions.Function;

import javax.crypto.interfaces.DHPublicKey;
import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   Sends the device DiffieHellman pub key to the DAT server
 */
public class PublicKeyTask extends RunnerCallable<String> {
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    RemActionFactory remActionFactory;

    /**
     * Not injected: it is filled in the constructor from iamAgentStateHolder, so the injection
     * call must come first.
     */
    Configuration configuration;


    @Inject
    Context context;

    public PublicKeyTask() {
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
    }

    @Override
    public RunnerResponse<String> call() {
        RunnerResponse<String> response;
        // The encoding must be NODE_JS_COMPATIBLE, HEX or BASE64. Anything else throws
        // UnsupportedOperationException out of call, since only CryptoException is caught.
        String PROTOCOL_KEY_ENCODING = configuration.getDAT_KEY_ENCODING();
        final ConsumerCallback<RunnerResponse<String>> pubKeyCallback = new ConsumerCallback<>();
        AppLogger.info("Using PROTOCOL_KEY_ENCODING:" + PROTOCOL_KEY_ENCODING);

        try {

            KeyPairHelper keyPairHelper = new KeyPairHelper();
            // When the always-create flag is set, every call generates and stores a new pair,
            // replacing the stored private key.
            DHPublicKey dhPublicKey = (DHPublicKey) keyPairHelper.getDevicePublickKey(configuration.isDAT_ALWAYS_CREATE_DEVICE_KEYS(),context);
            String dhPubKeyStr = keyPairHelper.encodeDHPublicKey(dhPublicKey, PROTOCOL_KEY_ENCODING);

            AppLogger.info("device_pk for PublicKeyTask  - ", dhPubKeyStr);
            String fcmId = ((State) Store.getInstance().getState()).datInfo().fcmId();
            // The encoded key is put into the store before the request is sent, so it is recorded
            // even if registration fails.
            ActionCreator.getInstance().setInitDatPublicKey(dhPubKeyStr);

            JSONObject enrichmentJson = new JSONObject();

            try {
                enrichmentJson.put("Device_PK", dhPubKeyStr);

                // FCM_ID is omitted when the id is empty.
                if (!fcmId.isEmpty()) {
                    enrichmentJson.put("FCM_ID", fcmId);
                }
                enrichmentJson.put("Algorithm", configuration.getDAT_GET_DAT_ENCRYPTION_ALGO());
                enrichmentJson.put("trans_id",((State) Store.getInstance().getState()).userInfo().transId());

                JSONObject iamJson = new JSONObject();
                iamJson.put("client_id",((State) Store.getInstance().getState()).userInfo().clientId());

                enrichmentJson.put("iam", iamJson);

                IAMHttpUtils iamHttpUtils = new IAMHttpUtils(context);
                JSONObject deviceDetails = iamHttpUtils.buildDeviceJson();
                enrichmentJson.put("device", deviceDetails);

            } catch (JSONException e) {
                // JSON-building errors escape call as IllegalStateException rather than becoming
                // an error response.
                throw new IllegalStateException("unable to build JSON post body", e);
            }
            AppLogger.info("DAT: INIT_REG: sending request to the server: " + enrichmentJson.toString());


            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("DAT_Send", configuration.getDAT_INIT_REG_HTTP_URL(), null));
            // Sends the JSON body to the init-registration URL. Any stream error is mapped to an
            // error RunnerResponse wrapping an AgentException, so pubKeyCallback receives a
            // response rather than an error signal.
            new HttpClient(configuration.getDAT_INIT_REG_HTTP_URL())
                    .setContentType("application/json; charset=UTF-8")
                    .setMessage(enrichmentJson.toString())
                    .createRunnerResponseObservable()
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable e) throws Exception {
                            return RunnerResponse.error(new AgentException(e));
                        }
                    }).subscribe(pubKeyCallback);

            response = pubKeyCallback.getResponse();
            // The response REM action carries the error only when the response failed; otherwise
            // it gets null.
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("DAT_Response", !response.isSuccess() ? response.getError() : null));

            AppLogger.warn("Publick Key Server Response :", response.isSuccess() ? "Success" : response.getError().getMessage());
        } catch (CryptoException e) {
            // A CryptoException from reading or generating the key is reported as an
            // AuthenticationException error response.
            response = RunnerResponse.error(new AuthenticationException(e));
            AppLogger.warn("Public Key Server Exception :", response.getError().getMessage());
        }
        return response;
    }

}
