/*
 * Fills the five @Inject fields of RegisterBioDialog from Providers supplied at construction.
 * injectMembers calls get() on each Provider and assigns the value to the matching package-visible
 * field. The static inject methods set one field each from a given Provider.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each get() call may return a new or a shared instance, depending on how the Provider was bound.
 */
public final class RegisterBioDialog_MembersInjector implements MembersInjector<RegisterBioDialog> {
  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<RemActionFactory> remFactoryProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  /**
   * Providers are stored as given, with no null checks; a null Provider fails only later, inside
   * injectMembers.
   */
  public RegisterBioDialog_MembersInjector(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remFactoryProvider = remFactoryProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * Static factory that simply forwards to the constructor, with the same parameter order.
   */
  public static MembersInjector<RegisterBioDialog> create(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<RemActionFactory> remFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider) {
    return new RegisterBioDialog_MembersInjector(
        accessTokenSerializerProvider,
        authCodeSerializerProvider,
        remFactoryProvider,
        asyncCallRunnerProvider,
        rxUtilsProvider);
  }

  @Override
  public void injectMembers(RegisterBioDialog instance) {
    // Rejects a null target before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The five assignments are independent of each other. RegisterBioDialog's constructor reads
    // these fields only after the whole injection has returned.
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remFactory = remFactoryProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Sets only this one field. Unlike injectMembers, neither this nor the other static helpers
   * check the instance for null.
   */
  public static void injectAccessTokenSerializer(
      RegisterBioDialog instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectAuthCodeSerializer(
      RegisterBioDialog instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectRemFactory(
      RegisterBioDialog instance, Provider<RemActionFactory> remFactoryProvider) {
    instance.remFactory = remFactoryProvider.get();
  }

  public static void injectAsyncCallRunner(
      RegisterBioDialog instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRxUtils(
      RegisterBioDialog instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
