package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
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

/**
 * Asks the DAT server for the device authentication token, once PublicKeyTask has sent the
 * device's public key. A success with a "Device_Details" token gives that token; an empty success
 * means the token comes later by push (FDAT) and gives an empty result.
 */
public class DatTokenTask extends RunnerCallable<String> {
    @Inject
    Context context;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    RemActionFactory remActionFactory;

    Configuration configuration;

    public DatTokenTask() {
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
    }

    @Override
    public RunnerResponse<String> call() {
        ConsumerCallback<RunnerResponse<String>> consumerCallback = new ConsumerCallback<>();
        RunnerResponse<String> response;
        JSONObject body = new JSONObject();
        try {
            body.put("trans_id", Store.getInstance().getState().userInfo().transId());
            JSONObject client = new JSONObject();
            client.put("client_id", Store.getInstance().getState().userInfo().clientId());
            body.put("iam", client);
            body.put("Device_PK", Store.getInstance().getState().datInfo().initDatPublicKey());
            String fcmId = Store.getInstance().getState().datInfo().fcmId();
            if (!fcmId.isEmpty()) {
                body.put("FCM_ID", fcmId);
            }
            body.put("device", new IAMHttpUtils(context).buildDeviceJson());
        } catch (JSONException e) {
            throw new IllegalStateException("unable to build JSON post body", e);
        }

        String url = configuration.getDAT_GET_DAT_HTTP_URL();
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("DAT_Send", url, null));
        new HttpClient(url)
                .followRedirects(true)
                .setContentType("application/json; charset=UTF-8")
                .setMessage(body.toString())
                .createRunnerResponseObservable()
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(consumerCallback);
        response = consumerCallback.getResponse();
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("DAT_Response",
                response.isSuccess() ? null : response.getError()));

        if (response.isSuccess()) {
            String result = response.getResult();
            if (result == null || result.trim().isEmpty()) {
                return RunnerResponse.success("");
            }
            try {
                JSONObject object = new JSONObject(result);
                response = RunnerResponse.success(object.optString("Device_Details", ""));
            } catch (JSONException e) {
                response = RunnerResponse.error(new AuthenticationException(e));
            }
        }
        return response;
    }
}
