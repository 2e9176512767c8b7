// Stand-in for the obfuscated retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory (c3.f0.a.g): hands on to the served adapter-rxjava2 2.9.
package c3.f0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import org.reactivestreams.Publisher;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class g extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory real;

    public g(Scheduler scheduler, boolean isAsync) {
        if (isAsync) {
            real = RxJava2CallAdapterFactory.createAsync();
        } else if (scheduler != null) {
            real = RxJava2CallAdapterFactory.createWithScheduler(scheduler);
        } else {
            real = RxJava2CallAdapterFactory.create();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> raw = getRawType(returnType);
        final Class<?> served;
        if (raw == io.reactivex.Single.class) {
            served = Single.class;
        } else if (raw == io.reactivex.Observable.class) {
            served = Observable.class;
        } else if (raw == io.reactivex.Flowable.class) {
            served = Flowable.class;
        } else if (raw == io.reactivex.Maybe.class) {
            served = Maybe.class;
        } else if (raw == io.reactivex.Completable.class) {
            served = Completable.class;
        } else {
            return real.get(returnType, annotations, retrofit);
        }
        Type servedType = served;
        if (returnType instanceof ParameterizedType) {
            final Type[] args = ((ParameterizedType) returnType).getActualTypeArguments();
            servedType = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return args.clone();
                }

                @Override
                public Type getRawType() {
                    return served;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
        }
        final CallAdapter<Object, Object> inner =
                (CallAdapter<Object, Object>) real.get(servedType, annotations, retrofit);
        if (inner == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return inner.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = inner.adapt(call);
                if (raw == io.reactivex.Single.class) {
                    return (SingleSource<Object>) adapted;
                } else if (raw == io.reactivex.Observable.class) {
                    return (ObservableSource<Object>) adapted;
                } else if (raw == io.reactivex.Flowable.class) {
                    return (Publisher<Object>) adapted;
                } else if (raw == io.reactivex.Maybe.class) {
                    return (MaybeSource<Object>) adapted;
                }
                return (CompletableSource) adapted;
            }
        };
    }
}
