/*
 * Fills the seven @Inject fields of BasRegActivity, each from its own Provider. injectMembers
 * checks the target for null and then sets store, accessTokenSerializer, authCodeSerializer,
 * actionCreator, remActionFactory, asyncCallRunner and iamAgentStateHolder in that order. Seven
 * static helpers each set one field from a provider the caller passes in. BasRegActivity reads
 * these fields right after its inject call in onCreate, so all of them must be set by the time
 * that call returns.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasRegActivity_MembersInjector implements MembersInjector<BasRegActivity> {
  private final Provider<Store<AppAction, State>> storeProvider;

  private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<ActionCreator> actionCreatorProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public BasRegActivity_MembersInjector(
      Provider<Store<AppAction, State>> storeProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<ActionCreator> actionCreatorProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    // Each assert only runs with assertions enabled; otherwise a null provider is kept and only
    // throws when its get() is called in injectMembers or a static helper.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert accessTokenSerializerProvider != null;
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    assert authCodeSerializerProvider != null;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    assert actionCreatorProvider != null;
    this.actionCreatorProvider = actionCreatorProvider;
    assert remActionFactoryProvider != null;
    this.remActionFactoryProvider = remActionFactoryProvider;
    assert asyncCallRunnerProvider != null;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    assert iamAgentStateHolderProvider != null;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  @Override
  public void injectMembers(BasRegActivity instance) {
    // Rejects a null activity before any provider is called, so no get() side effects happen for a
    // bad target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one at a time; if a provider throws partway through, the fields before
    // it are set and the ones after keep their old values, which is null for a new activity.
    instance.store = storeProvider.get();
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.actionCreator = actionCreatorProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    // Set last but read first: BasRegActivity's onCreate uses it for the locale lookup as soon as
    // injection returns, so this provider must return a non-null holder.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static MembersInjector<BasRegActivity> create(
      Provider<Store<AppAction, State>> storeProvider,
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<ActionCreator> actionCreatorProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    // Each call to create builds a new injector that holds the seven providers; it does not call
    // them until injection time.
    return new BasRegActivity_MembersInjector(
        storeProvider,
        accessTokenSerializerProvider,
        authCodeSerializerProvider,
        actionCreatorProvider,
        remActionFactoryProvider,
        asyncCallRunnerProvider,
        iamAgentStateHolderProvider);
  }

  /**
   * Unlike injectMembers, this helper and the six below do not check instance for null; a null
   * target throws a NullPointerException on the field write, after the provider has already been
   * called.
   */
  public static void injectStore(
      BasRegActivity instance, Provider<Store<AppAction, State>> storeProvider) {
    instance.store = storeProvider.get();
  }

  public static void injectAccessTokenSerializer(
      BasRegActivity instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectAuthCodeSerializer(
      BasRegActivity instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectActionCreator(
      BasRegActivity instance, Provider<ActionCreator> actionCreatorProvider) {
    instance.actionCreator = actionCreatorProvider.get();
  }

  public static void injectRemActionFactory(
      BasRegActivity instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectAsyncCallRunner(
      BasRegActivity instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectIamAgentStateHolder(
      BasRegActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
