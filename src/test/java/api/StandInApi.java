package api;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.net.converter.EmptyBodyConverterFactory;
import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/**
 * Test helper: the app's Retrofit interfaces against the stand-in server, with the converters in
 * the order ApiClient adds them (EmptyBodyConverterFactory ahead of Gson) and a call adapter that
 * gives the app's Single type. Signs in as the stand-in's account first.
 */
final class StandInApi {

    static final String USER = "parent@family.test";
    static final String PASSWORD = "Parent123!";

    final StubServer server;
    final OkHttpClient http;
    final Retrofit retrofit;
    private String accessToken;

    StandInApi() throws IOException {
        server = new StubServer(USER, PASSWORD, "Parent").start(0);
        http = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(accessToken == null ? request
                    : request.newBuilder().header("Authorization", "Bearer " + accessToken).build());
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(server.baseUrl())
                .client(http)
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new AppSingleAdapterFactory())
                .build();
        JsonObject login = new JsonObject();
        login.addProperty("username", USER);
        login.addProperty("password", PASSWORD);
        try (Response response = http.newCall(new Request.Builder().url(server.baseUrl() + "api/auth/login")
                .post(RequestBody.create(login.toString(), MediaType.get("application/json"))).build()).execute()) {
            accessToken = com.google.gson.JsonParser.parseString(response.body().string())
                    .getAsJsonObject().get("accessToken").getAsString();
        }
    }

    /** A plain call as the signed-in account (for routes whose API class is not built): the status. */
    int send(String method, String path, String json) {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = http.newCall(request).execute()) {
            return response.code();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    <T> T create(Class<T> api) {
        return retrofit.create(api);
    }

    void stop() {
        server.stop();
    }

    /** Hands Single<X> to RxJava 2's Single adapter and returns what it gives. */
    private static final class AppSingleAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Single.class) {
                return null;
            }
            Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type single = new ParameterizedType() {
                public Type[] getActualTypeArguments() { return new Type[]{inner}; }
                public Type getRawType() { return Single.class; }
                public Type getOwnerType() { return null; }
            };
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Single<Object>> delegate = (CallAdapter<Object, Single<Object>>) rx.get(single, annotations, retrofit);
            return new CallAdapter<Object, Single<Object>>() {
                public Type responseType() { return delegate.responseType(); }
                public Single<Object> adapt(retrofit2.Call<Object> call) { return delegate.adapt(call); }
            };
        }
    }
}
