/*
 * Injects a NativePinPresenter's Context, RxUtils, AsyncCallRunner, AndroidUtils and
 * RemActionFactory fields from Dagger providers. The presenter's constructor triggers this through
 * its component, so these fields are set before the constructor's later steps run. injectMembers
 * sets all five fields from the providers held since construction, while each static inject method
 * sets a single field from a provider passed per call. The fields are written directly, so they
 * must stay non-private and in this package.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativePinPresenter_MembersInjector implements MembersInjector<NativePinPresenter> {
   private final Provider<Context> contextProvider;
   private final Provider<RxUtils> rxUtilsProvider;
   private final Provider<AsyncCallRunner> asyncCallRunnerProvider;
   private final Provider<AndroidUtils> androidUtilsProvider;
   private final Provider<RemActionFactory> remActionFactoryProvider;

   public NativePinPresenter_MembersInjector(Provider<Context> contextProvider, Provider<RxUtils> rxUtilsProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider, Provider<AndroidUtils> androidUtilsProvider, Provider<RemActionFactory> remActionFactoryProvider) {
      this.contextProvider = contextProvider;
      this.rxUtilsProvider = rxUtilsProvider;
      this.asyncCallRunnerProvider = asyncCallRunnerProvider;
      this.androidUtilsProvider = androidUtilsProvider;
      this.remActionFactoryProvider = remActionFactoryProvider;
   }

   public static MembersInjector<NativePinPresenter> create(Provider<Context> contextProvider, Provider<RxUtils> rxUtilsProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider, Provider<AndroidUtils> androidUtilsProvider, Provider<RemActionFactory> remActionFactoryProvider) {
      return new NativePinPresenter_MembersInjector(contextProvider, rxUtilsProvider, asyncCallRunnerProvider, androidUtilsProvider, remActionFactoryProvider);
   }

   /**
    * Provider.get() is called once per field on each injection. Whether the presenter receives a
    * shared or a new instance depends on how the component binds each type.
    */
   @Override
   public void injectMembers(NativePinPresenter instance) {
      if(instance == null) {
         // A null target is rejected before any provider is queried, so no dependency is created
         // for it.
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         instance.context = this.contextProvider.get();
         instance.rxUtils = this.rxUtilsProvider.get();
         instance.asyncCallRunner = this.asyncCallRunnerProvider.get();
         instance.androidUtils = this.androidUtilsProvider.get();
         instance.remActionFactory = this.remActionFactoryProvider.get();
      }
   }

   public static void injectContext(NativePinPresenter instance, Provider<Context> contextProvider) {
      instance.context = contextProvider.get();
   }

   public static void injectRxUtils(NativePinPresenter instance, Provider<RxUtils> rxUtilsProvider) {
      instance.rxUtils = rxUtilsProvider.get();
   }

   public static void injectAsyncCallRunner(NativePinPresenter instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
      instance.asyncCallRunner = asyncCallRunnerProvider.get();
   }

   public static void injectAndroidUtils(NativePinPresenter instance, Provider<AndroidUtils> androidUtilsProvider) {
      instance.androidUtils = androidUtilsProvider.get();
   }

   public static void injectRemActionFactory(NativePinPresenter instance, Provider<RemActionFactory> remActionFactoryProvider) {
      instance.remActionFactory = remActionFactoryProvider.get();
   }
}
