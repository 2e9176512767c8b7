/*
 * Base class that builds a Retrofit client and signs each request through an OkHttp interceptor.
 * setBaseUrl creates the Retrofit instance with a Gson converter that writes nulls and an RxJava2
 * call adapter. Subclasses must call setBaseUrl before creating services, and iamHttpUtils must be
 * injected before any request is sent. For each request, the interceptor turns the body into text
 * and asks AuthUtil for headers over that text. It then adds an x-authorization value computed
 * from those headers and the body, and sends the rebuilt request.
 */
package com.valsaro.tmoid.sdk.impl.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class NetworkManager {

    /**
     * Stays null until setBaseUrl runs.
     */
    public Retrofit retrofit;
    @Inject
    IAMHttpUtils iamHttpUtils;
    private AuthUtil authUtil;

    @Inject
    ShapeUtil shapeUtil;

    /**
     * Leaves retrofit null, so a subclass using this constructor has to call setBaseUrl itself.
     */
    public NetworkManager() {

    }

    public NetworkManager(String baseUrl) {
        setBaseUrl(baseUrl);
    }

    protected void setBaseUrl(String baseUrl) {
        Log.w("tag", "baseurl: "+baseUrl);
        // Each call creates a new AuthUtil along with the client, so calling setBaseUrl again
        // replaces both.
        authUtil = new AuthUtil();
        retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .build();
    }

    private Gson getGson() {
        // With serializeNulls, unset fields are sent as JSON null instead of being dropped; for
        // example, a ProfileRequest with no id_token sends "id_token":null.
        return new GsonBuilder().serializeNulls().create();
    }

    private OkHttpClient getHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE, the logging interceptor passes traffic through without logging anything.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(logging)
                .build();
    }

    /**
     * Returns "" for a request with no body and the fixed text on a write failure; whichever
     * string comes back is then signed as the body.
     */
    private String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


    public class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            try {
                Request.Builder builder = request.newBuilder();
                String body = bodyToString(request.body());
                // The headers are computed over the exact body text. Reading the body into a
                // separate buffer does not consume what is sent.
                Map<String, String> headers = authUtil.addHeaders(null, null, body);
                // This must follow addHeaders, because the proof is built from the header map that
                // call has already filled.
                headers.put("x-authorization", iamHttpUtils.buildPopForPost(headers, body));
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
                request = builder.build();
                Response response = chain.proceed(request);
                return response;
            } catch (AgentException e) {
                // OkHttp interceptors may only throw IOException, so AgentException is wrapped and
                // reaches the Observable subscriber as an error.
                throw new IOException(e);
            }
        }
    }
}
