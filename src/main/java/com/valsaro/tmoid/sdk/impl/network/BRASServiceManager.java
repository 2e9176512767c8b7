/*
 * Keeps one shared client for the profile endpoint. The single instance is built when the class
 * loads. Its constructor fills the injected fields, points the inherited Retrofit instance at the
 * configured BRAS base URL, and then creates the interface proxy. getProfileDetails sends a
 * ProfileRequest as a JSON POST and returns a cold Observable of the raw response.
 */
package com.valsaro.tmoid.sdk.impl.network;

import com.google.gson.JsonObject;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.network.models.ProfileRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class BRASServiceManager extends NetworkManager {

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    BRAS_ServiceInterface brasService;

    private static final BRASServiceManager brasServiceManager = new BRASServiceManager();
    public static BRASServiceManager getInstance() {
        return brasServiceManager;
    }

    private BRASServiceManager() {
        // Injection must come first because setBaseUrl on the next line reads iamAgentStateHolder.
        Injection.instance().getComponent().inject(this);
        setBaseUrl(iamAgentStateHolder.getConfiguration().getBRAS());
        // This has to follow setBaseUrl, which is what assigns retrofit.
        brasService = retrofit.create(BRAS_ServiceInterface.class);
    }

    public Observable<Response<JsonObject>> getProfileDetails(ProfileRequest profileRequest){
        return brasService.getProfileDetails(profileRequest);
    }

    interface BRAS_ServiceInterface {
        @Headers({"Content-Type: application/json"})
        @POST("ras/v1/profile")
        Observable<Response<JsonObject>> getProfileDetails(@Body ProfileRequest profileRequest);
    }
}
