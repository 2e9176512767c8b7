/*
 * Fills the Context and IAMAgentStateHolder fields of a NativePinActivity from Dagger providers.
 * injectMembers sets both fields from the providers kept since construction and rejects a null
 * target. The static inject methods each set one field from a provider passed in per call.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativePinActivity_MembersInjector implements MembersInjector<NativePinActivity> {
   private final Provider<Context> contextProvider;
   private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

   public NativePinActivity_MembersInjector(Provider<Context> contextProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
      this.contextProvider = contextProvider;
      this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
   }

   public static MembersInjector<NativePinActivity> create(Provider<Context> contextProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
      return new NativePinActivity_MembersInjector(contextProvider, iamAgentStateHolderProvider);
   }

   @Override
   public void injectMembers(NativePinActivity instance) {
      // The null check comes before any provider is queried, so a null target fails without
      // calling get() on either provider.
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         instance.context = this.contextProvider.get();
         instance.iamAgentStateHolder = this.iamAgentStateHolderProvider.get();
      }
   }

   public static void injectContext(NativePinActivity instance, Provider<Context> contextProvider) {
      instance.context = contextProvider.get();
   }

   public static void injectIamAgentStateHolder(NativePinActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
      instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
   }
}
