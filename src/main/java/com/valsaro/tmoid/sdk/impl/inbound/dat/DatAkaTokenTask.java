/*
 * Exchanges the akaToken kept in the Store for a Device_Details string by posting a JSON body to
 * the configured DAT_AKA_TOKEN URL. call() stops at once when no akaToken is stored. Otherwise it
 * builds the body from Store state, IAMHttpUtils' device JSON and createAkaDatDeviceAttributes. It
 * sends the body through HttpClient, subscribing a ConsumerCallback and reading its response right
 * after, and reports the send and the outcome as rem actions through ActionCreator. Inside call(),
 * each exception becomes an error RunnerResponse instead of being thrown.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import app.log2.AppLogger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.valsaro.tmoid.helperlib.sit.Utils;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.NoAkaTokenException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DatAkaTokenTask extends RunnerCallable<String> {
    @Inject
    Context context;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    /**
     * Not injected: it is filled from iamAgentStateHolder in the constructor, so it stays null
     * until injection has run.
     */
    Configuration configuration;
    @Inject
    RemActionFactory remActionFactory;


    public DatAkaTokenTask() {
        // Injection must come first, because iamAgentStateHolder is set only by the injector and
        // the next line reads from it.
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();

    }

    @Override
    public RunnerResponse<String> call() {
        ConsumerCallback<RunnerResponse<String>> consumerCallback = new ConsumerCallback<>();
        RunnerResponse<String> response = null;
        try {
            // A null or empty akaToken returns NoAkaTokenException before any network traffic or
            // rem action happens.
            if (TextUtils.isEmpty(Store.getInstance().getState().sitInfo().akaToken())){
                response = RunnerResponse.error(new NoAkaTokenException());
                return response;
            }

            String fcmId = Store.getInstance().getState().datInfo().fcmId();
            // Create Device Attribute
            JSONObject deviceAttribute = createAkaDatDeviceAttributes();

            // Create Dat Post Body
            JSONObject body = new JSONObject();
            // A JSONException here is rethrown as IllegalStateException, and the outer catch of
            // Exception turns it into an AgentException error response.
            try {
                body.put("trans_id", Store.getInstance().getState().userInfo().transId());
                JSONObject client = new JSONObject();
                client.put("client_id", Store.getInstance().getState().userInfo().clientId());
                body.put("iam", client);
                body.put("carrier_token", Store.getInstance().getState().sitInfo().akaToken());
                body.put("FCM_ID", fcmId);
                IAMHttpUtils httpUtils = new IAMHttpUtils(context);
                body.put("device", httpUtils.buildDeviceJson());
                body.put("Device_Attributes", deviceAttribute);
            } catch (JSONException e) {
                throw new IllegalStateException("unable to build JSON post body", e);
            }

            // Configure and send HttpClient for dat post request
            String strUrl = configuration.getDAT_AKA_TOKEN_HTTP_URL();

            // The send event is recorded before the request and the response event after it. On
            // success the response event carries a null error.
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("DAT_Send", strUrl, null));

            HttpClient httpClient = new HttpClient(strUrl);
            httpClient.followRedirects(true).setContentType("application/json; charset=UTF-8")
                    .setMessage(body.toString())
                    .createRunnerResponseObservable()
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable throwable)
                                throws Exception {
                            return RunnerResponse.error(new AgentException(throwable));
                        }
                    })
                    .subscribe(consumerCallback);

            response = consumerCallback.getResponse();

            AgentException error = response.isSuccess()?null:response.getError();
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("DAT_Response", error));

            if (response.isSuccess()) {

                String result = response.getResult();
                AppLogger.debug("got result");

                // The cheap substring test comes before parsing. For example,
                // {"Device_Details":"abc"} yields success("abc") and {"x":1} yields an error. A
                // body that holds the text only inside some other value leaves the raw server
                // reply as the success result.
                if (result.contains("Device_Details")) {
                    JSONObject object = new JSONObject(result);
                    if (object.has("Device_Details")) {
                        String Dat = object.getString("Device_Details");
                        response = RunnerResponse.success(Dat);
                    }
                } else {
                    AgentException exception = new AgentException("Unable to get Dat using APP Token");
                    response = RunnerResponse.error(exception);

                }
            } else {
                // The original failure is replaced by a generic message, so its cause reaches only
                // the rem action recorded above.
                AgentException exception = new AgentException("Unable to get Dat using APP Token");
                response = RunnerResponse.error(exception);
                AppLogger.error("DAT Aka Token Error :", response.getError().getMessage());
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed maps to AuthenticationException. A CryptoException
            // from exporting the signing key, and any other exception, map to AgentException.
            e.printStackTrace();
            AuthenticationException exception = new AuthenticationException(e);
            response = RunnerResponse.error(exception);
            AppLogger.error("DAT JSONException :", response.getError().getMessage());
        } catch (CryptoException e) {
            e.printStackTrace();
            AgentException exception = new AgentException(e);
            response = RunnerResponse.error(exception);
            AppLogger.error("DAT CryptoException :", response.getError().getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AgentException exception = new AgentException(e);
            response = RunnerResponse.error(exception);
            AppLogger.error("DAT Aka Token Exception :", response.getError().getMessage());
        }

        return response;
    }

    /**
     * create Dat device attributes
     *
     * @return JSONObject
     * @throws CryptoException
     */
    @SuppressLint("HardwareIds")
    public JSONObject createAkaDatDeviceAttributes() throws CryptoException {

        // Re-reads the configuration rather than using the field. A SecurityException from any of
        // the three reads leaves that value, and any value not yet read, null.
        Configuration configuration = iamAgentStateHolder.getConfiguration();


        String imsi = null;
        String imei = null;
        String msisdn = null;
        try {
            imsi = Utils.getSubscriberId(context);
            imei = Utils.getDeviceId(context);
            // With the hardcoded-MSISDN flag set, msisdn becomes the empty string. It is still
            // added below, because only null is skipped.
            if (configuration.isDAT_USE_HARDCODED_MSISDN()) {
                msisdn = "";
            } else {
                msisdn = Utils.getLine1Number(context);
            }

        } catch (SecurityException e) {
            AppLogger.debug(e, "Using empty values for imsi, imei and msisdn");
        }

        JSONObject deviceAttr = new JSONObject();
        try {
            // msisdn is added whenever it is non-null, even when empty. imei and imsi are added
            // only when non-empty, and a null imsi is first turned into "" so that it is left out.
            if (msisdn != null) {
                deviceAttr.put("msisdn", msisdn);
            }
            if (imsi == null) {
                imsi = "";
                AppLogger.debug("telephonyManager.getSubscriberId null, " +
                        "sending hardcoded " + imsi);
            }
            if (imei != null && !imei.equals("")) {
                deviceAttr.put("imei", imei);
            }
            if (!imsi.equals("")) {
                deviceAttr.put("imsi", imsi);
            }
            // Added on every path that gets this far: the device public key from RsaKeyPairHelper,
            // PEM-encoded by CryptoUtils. Its CryptoException propagates to call().
            deviceAttr.put("Pop_Signing_Key", CryptoUtils.puKToPem(new RsaKeyPairHelper().getDevicePublickKey(context)));

        } catch (JSONException e) {
            throw new IllegalStateException("can't build deviceAttributes element", e);
        }
        return deviceAttr;
    }
}
