package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.model.HostConfig;
import com.telleria.circlehome.net.api.ApiClient;
import com.telleria.circlehome.net.utils.HttpClientFactory;
import com.telleria.circlehome.model.app.auth.TokenStore;

import lib.core.net.api.ApiParams;
import lib.core.net.api.Hosts;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * Builds ApiClients for the Circle server: to the service's address (HostConfig, with its scheme),
 * with the stored admin token sent as the Authorization header.
 */
public final class ApiClientFactory {

    private static ApiClientFactory instance;

    private final Context context;

    private ApiClientFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ApiClientFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClientFactory(context);
        }
        return instance;
    }

    public ApiClient createCommand() {
        return createCommand(null, Hosts.DEFAULT);
    }

    public ApiClient createCommand(OkHttpClient.Builder builder) {
        return createCommand(builder, Hosts.DEFAULT);
    }

    public ApiClient createCommand(OkHttpClient.Builder builder, ApiParams params) {
        return createCommand(builder, params == null ? Hosts.DEFAULT : params.getHost());
    }

    public ApiClient createCommand(OkHttpClient.Builder builder, Hosts host) {
        OkHttpClient.Builder clientBuilder = builder != null ? builder : HttpClientFactory.getBaseOkHttpClientBuilder();
        clientBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            String token = TokenStore.getToken(context);
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header("Authorization", NetworkUtils.createAuthHeaderValue(token)).build();
            }
            return chain.proceed(request);
        });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostConfig.getInstance().getBaseUrl(host.getService()) + "/")
                .client(clientBuilder.build())
                .build();
        return retrofit.create(ApiClient.class);
    }
}
