/*
 * Fills all six injected fields of the NAL auth code callback. Three come from its base class:
 * serializer, REM action factory and SSO manager. Three are its own: context, agent state holder
 * and Android utils. injectMembers sets every field directly, using package access. The static
 * helpers cover only the subclass's own three fields. The static helpers of the base class's
 * injector set the inherited three.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NalLoginAuthCodeTaskCallBack_MembersInjector implements MembersInjector<NalLoginAuthCodeTaskCallBack> {
  /**
   * The first three providers match the base class fields and the last three match the subclass
   * fields. The constructor and create take them in that same order.
   */
  private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<SsoManager> ssoManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<AndroidUtils> utilsProvider;

  public  NalLoginAuthCodeTaskCallBack_MembersInjector(Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider, Provider<Context> contextProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider, Provider<AndroidUtils> utilsProvider) {
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.contextProvider = contextProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(NalLoginAuthCodeTaskCallBack instance) {
    // A null callback is rejected before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set here directly instead of through the base injector. The
    // assignment order is the constructor's parameter order.
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.ssoManager = ssoManagerProvider.get();
    instance.context = contextProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.utils = utilsProvider.get();
  }

  /**
   * The static factory only wraps the constructor, with the six providers in the same order.
   */
  public static MembersInjector<NalLoginAuthCodeTaskCallBack> create(Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider, Provider<Context> contextProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider, Provider<AndroidUtils> utilsProvider) {
    return new NalLoginAuthCodeTaskCallBack_MembersInjector(authCodeSerializerProvider, remActionFactoryProvider, ssoManagerProvider, contextProvider, iamAgentStateHolderProvider, utilsProvider);
  }

  /**
   * Each helper resolves its provider once and replaces the field. These helpers do not touch the
   * inherited fields.
   */
  public static void injectContext(NalLoginAuthCodeTaskCallBack instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamAgentStateHolder(NalLoginAuthCodeTaskCallBack instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectUtils(NalLoginAuthCodeTaskCallBack instance, Provider<AndroidUtils> utilsProvider) {
    instance.utils = utilsProvider.get();
  }
}
