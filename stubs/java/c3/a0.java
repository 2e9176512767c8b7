// Stand-in for the obfuscated retrofit2.Retrofit (c3.a0) and its Builder: builds a served Retrofit 2.9.
package c3;

import java.util.ArrayList;
import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public class a0 {
    public final Retrofit real;

    public a0(Retrofit real) {
        this.real = real;
    }

    /** create(service). */
    public final <T> T b(Class<T> service) {
        return real.create(service);
    }

    /** Retrofit.Builder. */
    public static class b {
        /** converterFactories. */
        public final List<Converter.Factory> d = new ArrayList<>();
        /** callAdapterFactories. */
        public final List<CallAdapter.Factory> e = new ArrayList<>();
        private String baseUrl;
        private OkHttpClient client;

        /** baseUrl(url). */
        public b a(String url) {
            baseUrl = url;
            return this;
        }

        /** client(client). */
        public b c(OkHttpClient httpClient) {
            client = httpClient;
            return this;
        }

        /** build(). */
        public a0 b() {
            // as Retrofit does on Android: callbacks run on the main thread
            android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(main::post);
            if (client != null) {
                builder.client(client);
            }
            for (Converter.Factory factory : d) {
                builder.addConverterFactory(factory);
            }
            for (CallAdapter.Factory factory : e) {
                builder.addCallAdapterFactory(factory);
            }
            return new a0(builder.build());
        }
    }

    /** Retrofit.Builder, as the Java callers name it. */
    public static class b_2 extends b {
    }


}
