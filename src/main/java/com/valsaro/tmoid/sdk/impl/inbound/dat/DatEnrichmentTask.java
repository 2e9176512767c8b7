/*
 * Posts the stored initial DAT public key and the transaction id to the enrichment URL over a
 * given LTE Network, and returns the server reply as a RunnerResponse. call() builds the body from
 * the Store and records a send rem action. It then binds the whole process to lteNetwork, using
 * bindProcessToNetwork on API 23+ and setProcessDefaultNetwork on API 21–22, with no binding below
 * that. After the request goes through HttpClientLte, it unbinds and records the response rem
 * action. The binding is process-wide and affects every connection the app opens between bind and
 * unbind, so the two calls must stay paired around the request.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import app.log2.AppLogger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.HttpClientLte;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DatEnrichmentTask extends RunnerCallable<String> {
    /**
     * Network the request must use. It is passed both to the process binding and to HttpClientLte.
     */
    protected Network lteNetwork;
    Configuration configuration;
    @Inject Context context;

    @Inject IAMAgentStateHolder iamAgentStateHolder;
    @Inject RemActionFactory remActionFactory;

    private static final long CONNECTION_TIMEOUT = 15000;

    public DatEnrichmentTask(Network lteNetwork) {
        // Injection runs first because configuration is read from the injected
        // iamAgentStateHolder.
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
        this.lteNetwork = lteNetwork;
    }

    @Override
    public RunnerResponse<String> call() {
        ConsumerCallback<RunnerResponse<String>> consumerCallback = new ConsumerCallback<>();
        String ENRICHED_TAG = "DAT_Enrichment";
        String RESPONSE_TAG = "DAT_Enrichment_Response";

        String devicePk = "";
        configuration.getDAT_KEY_ENCODING();
        JSONObject body = new JSONObject();
        // A JSONException here escapes call() as IllegalStateException. Unlike DatAkaTokenTask,
        // this method has no outer catch to turn it into an error response.
        try {
            devicePk = Store.getInstance().getState().datInfo().initDatPublicKey();
            body.put("trans_id", Store.getInstance().getState().userInfo().transId());
            body.put("Device_PK", devicePk);
            AppLogger.debug("device_pk for DatEnrichmentTask - ", devicePk);
        } catch (JSONException e) {
            throw new IllegalStateException("unable to build JSON post body", e);
        }
        String url = configuration.dat_ENRICHMENT_HTTP_URL();
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender(ENRICHED_TAG, url, null));

        RunnerResponse<String> response = null;
        // Bind the process to the LTE network
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mConnectivityManager.bindProcessToNetwork(lteNetwork);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            ConnectivityManager.setProcessDefaultNetwork(lteNetwork);
        }

        url.replace("https", "http");
        HttpClientLte httpClient = new HttpClientLte(url, lteNetwork);
        httpClient.followRedirects(true).setMethod("POST").setContentType("application/json").setHeader("Content-Type", "application/json")
                .setMessage(body.toString())
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumerCallback);

        // Passing null clears the process binding, so later traffic uses the default network
        // again. Because errors arrive as values through onErrorReturn, this runs after a failed
        // request too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mConnectivityManager.bindProcessToNetwork(null);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
        response = consumerCallback.getResponse();

        AgentException error = response.isSuccess()?null:response.getError();
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction(RESPONSE_TAG, error));

        // Both branches log the outcome and return the same response unchanged. Success or failure
        // is carried by the RunnerResponse itself.
        if(response.isSuccess())
        {
            AppLogger.error("Enriched Server Response :", response.isSuccess() ? "Success" : response.getError().getMessage());
            return response;
        }
        else
        {
            AppLogger.error("Enriched Server Response :", response.isSuccess() ? "Success" : response.getError().getMessage());
            return response;
        }
    }
}
