/*
 * Fetches a user's profile over the network as one asynchronous SDK call and reports the outcome
 * to the injected AsyncCallRunner. The constructor stores the transaction id and id token, then
 * has the shared injection component fill the @Inject fields. run checks connectivity, builds a
 * ProfileRequest, sends it on an IO thread and handles the reply on the Android main thread,
 * ending the call with either a string map or an error. cancel disposes the subscription that run
 * stored, so it can only stop a request after run has subscribed.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.network.BRASServiceManager;
import com.valsaro.tmoid.sdk.impl.network.models.ProfileRequest;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class GetProfileDetailsCall extends SdkCallable
{
    @Inject AsyncCallRunner asyncCallRunner;
    @Inject IAMAgentStateHolder iamAgentStateHolder;
    @Inject IAMHttpUtils iamHttpUtils;
    @Inject
    NetworkUtils networkUtils;
    @Inject RxUtils rxUtils;
    @Inject
    ShapeUtil shapeUtil;
    /**
     * Both strings are copied into the ProfileRequest in run; the constructor takes the
     * transaction id first, then the token.
     */
    private final String trans_id;
    private final String id_token;
    /**
     * Holds the subscription made in run so cancel can dispose it; stays null if run has not been
     * called or returned early for lack of network.
     */
    private Disposable profileDetailsObserver = null;
    AuthUtil authUtil;
    static boolean choose = true;

    @Inject
    public GetProfileDetailsCall(String trans_id, String id_token) {
        this.trans_id = trans_id;
        this.id_token = id_token;
        authUtil = new AuthUtil();
        // Injection fills the @Inject fields here, so networkUtils and asyncCallRunner, which run
        // needs, are null until this line has executed.
        Injection.instance().getComponent().inject(this);
    }



    @Override
    public void run() {

        // With no network the call ends at once with a NoNetworkException error and no request is
        // sent.
        if(!networkUtils.isNetwork()){
            RunnerResponse response = RunnerResponse.error(new NoNetworkException());
            asyncCallRunner.finishCurrentCall(response);
            return;
        }
        ProfileRequest request = new ProfileRequest();
        request.setId_token(id_token);
        request.setTrans_id(trans_id);
        // subscribeOn puts the request on an IO thread and observeOn moves both consumers to the
        // main thread, so finishCurrentCall is reached from the main thread for replies and
        // failures alike.
        profileDetailsObserver = BRASServiceManager.getInstance().getProfileDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Response<JsonObject>>() {
                    @Override
                    public void accept(Response<JsonObject> profileResponse) throws Exception {
                        Log.d("api response",profileResponse.message());
                        // A 2xx reply is flattened so that each top-level key of the JSON body
                        // maps to its value's JSON text; for {"name":"x","n":1} the map holds name
                        // -> "x" with quotes kept and n -> 1, and nested objects become JSON
                        // strings.
                        if(profileResponse.isSuccessful()) {
                            Map<String, String> userData = new HashMap<>();
                            for (Map.Entry<String,JsonElement> result : profileResponse.body().entrySet()) {
                                userData.put(result.getKey(),result.getValue().toString());
                            }
                            asyncCallRunner.finishCurrentCall(RunnerResponse.success(userData));
                        }
                        else{
                            // For a non-2xx reply the error body text becomes the AgentException
                            // message; if reading that body throws, the IOException is wrapped
                            // instead.
                            AgentException ex;
                            try {
                                ex = new AgentException(profileResponse.errorBody().string());
                            } catch (IOException e) {
                                ex = new AgentException(e);
                            }
                            asyncCallRunner.finishCurrentCall(RunnerResponse.error(ex));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures reported by the request stream end the call with the throwable
                        // wrapped in an AgentException.
                        asyncCallRunner.finishCurrentCall(RunnerResponse.error(new AgentException(throwable)));
                    }
                });
    }

    @Override
    public void cancel() {
        // After super.cancel, any stored subscription is disposed so neither consumer calls
        // finishCurrentCall later.
        super.cancel();
        if (profileDetailsObserver != null) {
            profileDetailsObserver.dispose();
        }
    }
}
