// Stand-in for the obfuscated retrofit2.Retrofit (c3.a0) and its Builder: builds a served Retrofit 2.9; service methods declared with c3.d get a c3.d.
package c3;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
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
            builder.addCallAdapterFactory(CALL_WRAPPER);
            for (CallAdapter.Factory factory : e) {
                builder.addCallAdapterFactory(factory);
            }
            return new a0(builder.build());
        }
    }

    /** Retrofit.Builder, as the Java callers name it. */
    public static class b_2 extends b {
    }

    /** Hands each served Call to a service method declared to return c3.d. */
    static final CallAdapter.Factory CALL_WRAPPER = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != d.class) {
                return null;
            }
            final Type bodyType = returnType instanceof ParameterizedType
                    ? getParameterUpperBound(0, (ParameterizedType) returnType) : Object.class;
            return new CallAdapter<Object, d<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                @SuppressWarnings("unchecked")
                public d<Object> adapt(Call<Object> call) {
                    // the served default adapter calls back on the Retrofit's callback executor
                    return new d<>(((CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(CALL_WRAPPER,
                            new Parameterized(Call.class, bodyType), annotations)).adapt(call));
                }
            };
        }
    };


    /** raw<arg>, for asking the served adapters. */
    private static final class Parameterized implements ParameterizedType {
        private final Type raw;
        private final Type arg;

        Parameterized(Type raw, Type arg) {
            this.raw = raw;
            this.arg = arg;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[] {arg};
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
