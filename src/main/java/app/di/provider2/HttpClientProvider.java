/*
 * Builds the OkHttpClient: the Context and seven network objects are fetched from their providers,
 * then an authenticator, five interceptors in a fixed order, the DnsLoggingEventListener as event
 * listener and a timeout read from an integer resource are set on a builder taken from a default
 * client. The static create method only wraps the providers in a new instance; nothing is cached,
 * so every get call produces a separate client.
 */
package app.di.provider2;

import android.content.Context;

import app.net.interceptor.ErrorStatusInterceptor;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.ResourceIdInterceptor;
import app.net.interceptor.ServerTimeInterceptor;
import app.network.api.auth.AuthInterceptor;
import app.network.api.headers.DnsLoggingEventListener;
import app.resources.IntegerResIds;

import javax.inject.Provider;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientProvider implements Provider<OkHttpClient> {
  public final Provider<Context> contextProvider;
  /**
   * Supplies the AuthInterceptor that get installs as the client's authenticator.
   */
  public final Provider<AuthInterceptor> authenticatorProvider;
  /**
   * Supplies the ErrorStatusInterceptor, the first interceptor added.
   */
  public final Provider<ErrorStatusInterceptor> tokenInterceptorProvider;
  /**
   * Supplies the ResourceIdInterceptor, added second.
   */
  public final Provider<ResourceIdInterceptor> loggingInterceptorProvider;
  /**
   * Supplies the ServerTimeInterceptor, added third.
   */
  public final Provider<ServerTimeInterceptor> headerInterceptorProvider;
  /**
   * Supplies the HttpLoggingInterceptor, added last so it sees requests as the four interceptors
   * before it leave them.
   */
  public final Provider<HttpLoggingInterceptor> retryPolicyProvider;
  /**
   * Supplies the HeaderInterceptor, added fourth, just before the logging interceptor.
   */
  public final Provider<HeaderInterceptor> callAdapterProvider;
  /**
   * Supplies the DnsLoggingEventListener set as the client's event listener.
   */
  public final Provider<DnsLoggingEventListener> errorHandlerProvider;

  public HttpClientProvider(
      Provider<Context> contextProvider,
      Provider<AuthInterceptor> authenticatorProvider,
      Provider<ErrorStatusInterceptor> tokenInterceptorProvider,
      Provider<ResourceIdInterceptor> loggingInterceptorProvider,
      Provider<ServerTimeInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> retryPolicyProvider,
      Provider<HeaderInterceptor> callAdapterProvider,
      Provider<DnsLoggingEventListener> errorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.callAdapterProvider = callAdapterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public OkHttpClient get() {
    Context context = contextProvider.get();
    AuthInterceptor authenticator = authenticatorProvider.get();
    ErrorStatusInterceptor errorStatusInterceptor = tokenInterceptorProvider.get();
    ResourceIdInterceptor resourceIdInterceptor = loggingInterceptorProvider.get();
    ServerTimeInterceptor serverTimeInterceptor = headerInterceptorProvider.get();
    HttpLoggingInterceptor interceptor = retryPolicyProvider.get();
    HeaderInterceptor headerInterceptor = callAdapterProvider.get();
    DnsLoggingEventListener eventListener = errorHandlerProvider.get();
    // Starting from a default client's builder keeps OkHttp's defaults for everything not set
    // below.
    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
    // The AuthInterceptor is set as the authenticator instead of being passed to the same call as
    // the other objects.
    builder.authenticator(authenticator);
    // These five objects are passed in a fixed order, with the HttpLoggingInterceptor value last. Keep the order
    // when adding one.
    builder.addInterceptor(errorStatusInterceptor);
    builder.addInterceptor(resourceIdInterceptor);
    builder.addInterceptor(serverTimeInterceptor);
    builder.addInterceptor(headerInterceptor);
    builder.addInterceptor(interceptor);
    // OkHttp reports call events such as DNS lookups and connections to this listener.
    builder.eventListener(eventListener);
    // The same timeout is applied to the three timeout settings of the client.
    long timeoutSeconds = context.getResources().getInteger(IntegerResIds.http_timeout_in_seconds);
    TimeUnit unit = TimeUnit.SECONDS;
    builder.connectTimeout(timeoutSeconds, unit);
    builder.readTimeout(timeoutSeconds, unit);
    builder.writeTimeout(timeoutSeconds, unit);
    return builder.build();
  }

  /**
   * Static factory equivalent to the constructor; it performs no checks on the providers.
   */
  public static HttpClientProvider create(
      Provider<Context> contextProvider,
      Provider<AuthInterceptor> authenticatorProvider,
      Provider<ErrorStatusInterceptor> tokenInterceptorProvider,
      Provider<ResourceIdInterceptor> loggingInterceptorProvider,
      Provider<ServerTimeInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> retryPolicyProvider,
      Provider<HeaderInterceptor> callAdapterProvider,
      Provider<DnsLoggingEventListener> errorHandlerProvider) {
    return new HttpClientProvider(
        contextProvider,
        authenticatorProvider,
        tokenInterceptorProvider,
        loggingInterceptorProvider,
        headerInterceptorProvider,
        retryPolicyProvider,
        callAdapterProvider,
        errorHandlerProvider);
  }
}
